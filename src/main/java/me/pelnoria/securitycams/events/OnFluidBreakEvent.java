package me.pelnoria.securitycams.events;

import me.pelnoria.securitycams.models.PlayerCamsManager;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockFromToEvent;

public class OnFluidBreakEvent implements Listener {
    private final PlayerCamsManager playerCamsManager;

    public OnFluidBreakEvent(PlayerCamsManager playerCamsManager) {
        this.playerCamsManager = playerCamsManager;
    }
    @EventHandler
    public void OnFluidBreak(BlockFromToEvent event) {
        // Only liquid flowing into a player head, on the floor or on a wall, can wash off a camera.
        if (!event.getToBlock().getType().equals(Material.PLAYER_WALL_HEAD) && !event.getToBlock().getType().equals(Material.PLAYER_HEAD)) {
            return;
        }
        // No player breaks it, so the ownership check does not apply.
        playerCamsManager.removeCam(null, event.getToBlock().getLocation());
    }
}
