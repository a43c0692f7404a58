package me.pelnoria.securitycams.events;

import me.pelnoria.securitycams.configuration.MessagesConfiguration;
import me.pelnoria.securitycams.models.PlayerCamsManager;
import me.pelnoria.securitycams.permissions.Permissions;
import me.pelnoria.utils.MessageSender;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.meta.ItemMeta;

public class OnPlayerInteractEvent implements Listener {
    private final PlayerCamsManager playerCamsManager;

    public OnPlayerInteractEvent(PlayerCamsManager playerCamsManager) {
        this.playerCamsManager = playerCamsManager;
    }
    @EventHandler
    public void OnPlayerInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        // Any left or right click counts.
        if (event.getAction() != Action.RIGHT_CLICK_BLOCK && event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.LEFT_CLICK_AIR && event.getAction() != Action.LEFT_CLICK_BLOCK) {
            return;
        }
        // The monitor is recognised by the exact configured name with '&' codes translated. An empty
        // hand has no meta.
        ItemMeta meta = player.getInventory().getItemInMainHand().getItemMeta();
        if (meta == null || !meta.getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', MessagesConfiguration.monitorDisplayName))) {
            return;
        }
        // The use is cancelled either way, so the held monitor does nothing else in the world.
        event.setCancelled(true);
        if (!player.hasPermission(Permissions.useMonitor)) {
            MessageSender.dontHavePermission(player);
            return;
        }
        playerCamsManager.openMonitor(player, player);
    }
}
