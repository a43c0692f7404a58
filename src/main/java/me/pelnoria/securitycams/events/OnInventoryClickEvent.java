package me.pelnoria.securitycams.events;

import me.pelnoria.securitycams.configuration.MessagesConfiguration;
import me.pelnoria.securitycams.models.PlayerCamsManager;
import me.pelnoria.securitycams.permissions.Permissions;
import me.pelnoria.utils.MessageSender;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class OnInventoryClickEvent implements Listener {
    private final PlayerCamsManager playerCamsManager;

    public OnInventoryClickEvent(PlayerCamsManager playerCamsManager) {
        this.playerCamsManager = playerCamsManager;
    }
    @EventHandler
    public void OnInventoryClick(InventoryClickEvent event) {
        // The monitor GUI is recognised only by its title, compared case-insensitively after '&'
        // codes are translated.
        if (!event.getView().getTitle().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&',MessagesConfiguration.monitorGUITitle))) {
            return;
        }

        Player player = (Player) event.getWhoClicked();
        // Every click in this GUI is cancelled, even on empty slots, so no item can be moved in or
        // out.
        event.setCancelled(true);
        // Only the monitor's own slots hold cams; the player's inventory below it does not.
        if (event.getCurrentItem() == null || event.getClickedInventory() != event.getView().getTopInventory()) {
            return;
        }
        if (player.hasPermission(Permissions.connect)) {
            if (event.getCurrentItem().getType().equals(Material.PLAYER_HEAD) || event.getCurrentItem().getType().equals(Material.PLAYER_WALL_HEAD)) {
                // The player's location and game mode are saved before connecting. While a cam is
                // connected they hold the way back, so a second click keeps them.
                if (!playerCamsManager.getPlayerCamsFromPlayer(player).isConnected()) {
                    playerCamsManager.getPlayerCamsFromPlayer(player).saveLocationAndGamemode(player);
                }
                // Slots count from zero and cameras from one, so slot 0 connects to camera 1.
                playerCamsManager.connectToCam(player,player,event.getSlot()+1);

        }
    } else {
        // Without the permission, any click on an item only sends the permission message.
        MessageSender.dontHavePermission(player);
        }
    }
}
