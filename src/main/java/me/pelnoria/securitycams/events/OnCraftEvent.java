/*
 * Hides the crafting result of the cam and monitor recipes from players who may not craft them. On
 * each crafting preview, a result whose display name equals the configured cam name (after '&'
 * codes are translated) is cleared unless the player has the cam craft permission or is an
 * operator. The monitor name and its permission are checked the same way.
 */
package me.pelnoria.securitycams.events;

import me.pelnoria.securitycams.configuration.MessagesConfiguration;
import me.pelnoria.securitycams.models.PlayerCamsManager;
import me.pelnoria.securitycams.permissions.Permissions;

import org.bukkit.ChatColor;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareItemCraftEvent;

public class OnCraftEvent implements Listener {
    private final PlayerCamsManager playerCamsManager;

    public OnCraftEvent(PlayerCamsManager playerCamsManager) {
        this.playerCamsManager = playerCamsManager;
    }
    @EventHandler
    public void CraftEvent(PrepareItemCraftEvent event) {
        HumanEntity human = event.getView().getPlayer();
        // Only players carry permissions, so for other human entities the preview is left as it
        // is.
        if (!(human instanceof Player)) {
            return;
        }
        Player player = (Player) human;
        if (!player.hasPermission(Permissions.craftCam) && !player.isOp() && event.getRecipe() != null) {
            // Unlike the check on placing, this name comparison is case-sensitive.
            if (event.getRecipe().getResult().getItemMeta().getDisplayName().equals(ChatColor.translateAlternateColorCodes('&',MessagesConfiguration.securityCamDisplayName))) {
                // Clearing the result leaves the ingredients in the grid but offers nothing to
                // take.
                event.getInventory().setResult(null);
            }
        }
        if (!player.hasPermission(Permissions.craftMonitor) && !player.isOp() && event.getRecipe() != null) {
            if (event.getRecipe().getResult().getItemMeta().getDisplayName().equals(ChatColor.translateAlternateColorCodes('&',MessagesConfiguration.monitorDisplayName))) {
                event.getInventory().setResult(null);
            }
        }
    }
}
