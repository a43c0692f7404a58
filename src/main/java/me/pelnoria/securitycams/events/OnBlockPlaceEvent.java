/*
 * Registers a cam when a player places an item whose display name matches the configured cam name,
 * compared ignoring case after '&' colour codes are translated. A player lacking the place
 * permission is refused with a message. A false result from PlayerCamsManager.addCam cancels the
 * placement, so the block never appears.
 */
package me.pelnoria.securitycams.events;

import me.pelnoria.securitycams.configuration.MessagesConfiguration;
import me.pelnoria.securitycams.models.PlayerCamsManager;
import me.pelnoria.securitycams.permissions.Permissions;
import me.pelnoria.utils.MessageSender;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class OnBlockPlaceEvent implements Listener {
    private final PlayerCamsManager playerCamsManager;

    public OnBlockPlaceEvent(PlayerCamsManager playerCamsManager) {
        this.playerCamsManager = playerCamsManager;
    }
    @EventHandler
    public void OnBlockPlace(BlockPlaceEvent event) {
        Player player = event.getPlayer();
        // Checked before the name so that a placement another listener already vetoed is never
        // recorded as a cam.
        if (event.isCancelled()) {
            return;
        }
        if (!event.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&',MessagesConfiguration.securityCamDisplayName))) {
            return;
        }
        if (!player.hasPermission(Permissions.placeCam)) {
            event.setCancelled(true);
            MessageSender.dontHavePermission(player);
            return;
        }
        if (!playerCamsManager.addCam(player, event.getBlockPlaced().getLocation())) {
            event.setCancelled(true);
        }


    }
}
