/*
 * Adds each joining player to the shared PlayerCamsManager, so that later handlers, such as the
 * teleport check, can look up that player's cam entry.
 */
package me.pelnoria.securitycams.events;

import me.pelnoria.securitycams.models.PlayerCamsManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class OnJoinEvent implements Listener {
    private final PlayerCamsManager playerCamsManager;

    public OnJoinEvent(PlayerCamsManager playerCamsManager) {
        this.playerCamsManager = playerCamsManager;
    }
    @EventHandler
    public void OnPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        playerCamsManager.addPlayerToPlayerCams(player);
    }
}
