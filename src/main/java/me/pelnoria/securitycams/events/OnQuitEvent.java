/*
 * On disconnect, ends the player's cam connection and then drops their entry from the shared
 * PlayerCamsManager.
 */
package me.pelnoria.securitycams.events;

import me.pelnoria.securitycams.models.PlayerCamsManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class OnQuitEvent implements Listener {
    private final PlayerCamsManager playerCamsManager;

    public OnQuitEvent(PlayerCamsManager playerCamsManager) {
        this.playerCamsManager = playerCamsManager;
    }
    @EventHandler
    public void OnPlayerDisconnect(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        // This runs before the removal, so the player's entry still exists while the connection is
        // ended.
        playerCamsManager.disconnectCam(player);
        playerCamsManager.removePlayerToPlayerCams(player);
    }
}
