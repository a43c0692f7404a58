package me.pelnoria.securitycams.events;

import me.pelnoria.securitycams.configuration.MessagesConfiguration;
import me.pelnoria.securitycams.main.Main;
import me.pelnoria.securitycams.models.PlayerCamsManager;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class OnPlayerMoveEvent implements Listener {
    private final PlayerCamsManager playerCamsManager;

    public OnPlayerMoveEvent(PlayerCamsManager playerCamsManager) {
        this.playerCamsManager = playerCamsManager;
    }
    @EventHandler
    public void OnPlayerMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        if (!playerCamsManager.getPlayerCamsFromPlayer(player).isConnected()) {
            return;
        }
        // Sneaking is the way out of a camera, as the connect subtitle tells.
        if (player.isSneaking()) {
            playerCamsManager.disconnectCam(player);
            return;
        }
        // A connected player may turn the view but not change block. Leaving the block puts them back
        // in the centre of the block they came from, with Y floored.
        Location from = event.getFrom();
        Location to = event.getTo();
        double x = Math.floor(from.getX());
        double y = Math.floor(from.getY());
        double z = Math.floor(from.getZ());
        if (Math.floor(to.getX()) != x || Math.floor(to.getY()) != y || Math.floor(to.getZ()) != z) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.securityCams + MessagesConfiguration.cantMoveMessage));
            player.teleport(new Location(from.getWorld(), x + .5, y, z + .5, from.getYaw(), from.getPitch()));
        }
    }
}
