/*
 * Guards the breaking of player heads, the blocks used as cams. Other blocks pass untouched, a
 * player without the destroy permission is refused, and otherwise the shared PlayerCamsManager is
 * asked to remove the cam at that location. A refused or failed removal cancels the break and
 * sends the no-permission message.
 */
package me.pelnoria.securitycams.events;

import me.pelnoria.securitycams.models.PlayerCamsManager;
import me.pelnoria.securitycams.permissions.Permissions;
import me.pelnoria.utils.MessageSender;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class OnBlockBreakEvent implements Listener {
    private final PlayerCamsManager playerCamsManager;

    public OnBlockBreakEvent(PlayerCamsManager playerCamsManager) {
        this.playerCamsManager = playerCamsManager;
    }
    @EventHandler
    public void OnPlayerBreak(BlockBreakEvent event) {
        if (!event.getBlock().getType().equals(Material.PLAYER_WALL_HEAD) && !event.getBlock().getType().equals(Material.PLAYER_HEAD)) {
            return;
        }
        if (!event.getPlayer().hasPermission(Permissions.destroyCam)) {
            event.setCancelled(true);
            MessageSender.dontHavePermission(event.getPlayer());
            return;
        }
        // A false result from removeCam also counts as a refusal, so the head stays in place.
        if (!playerCamsManager.removeCam(event.getPlayer(), event.getBlock().getLocation())) {
            MessageSender.dontHavePermission(event.getPlayer());
            event.setCancelled(true);
        }
    }
}
