/*
 * Stops a player who is connected to a cam from leaving it through spectator teleports. Only
 * teleports with the SPECTATE cause, made by a player in spectator mode whose cam entry reports
 * connected, are cancelled. All other teleports go through.
 */
package me.pelnoria.securitycams.events;

import me.pelnoria.securitycams.models.PlayerCamsManager;

import org.bukkit.GameMode;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerTeleportEvent;

public class OnPlayerTeleportEvent implements Listener {
    private final PlayerCamsManager playerCamsManager;

    public OnPlayerTeleportEvent(PlayerCamsManager playerCamsManager) {
        this.playerCamsManager = playerCamsManager;
    }
    @EventHandler
    public void OnPlayerTeleport(PlayerTeleportEvent event) {
        if (!event.getCause().equals(PlayerTeleportEvent.TeleportCause.SPECTATE)) {
            return;
        }
        if (!event.getPlayer().getGameMode().equals(GameMode.SPECTATOR)) {
            return;
        }
        // Spectators who are not watching a cam keep the normal spectator teleport.
        if (!playerCamsManager.getPlayerCamsFromPlayer(event.getPlayer()).isConnected()) {
            return;
        }
        event.setCancelled(true);
    }

}
