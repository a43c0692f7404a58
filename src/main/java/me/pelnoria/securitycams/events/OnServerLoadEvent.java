/*
 * When the server finishes loading, puts every online player who is in spectator mode and is not
 * an operator back into survival. On a reload this keeps non-operators from staying in spectator
 * mode, which they could otherwise be left in.
 */
package me.pelnoria.securitycams.events;

import me.pelnoria.securitycams.models.PlayerCamsManager;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerLoadEvent;

public class OnServerLoadEvent implements Listener {
    private final PlayerCamsManager playerCamsManager;

    public OnServerLoadEvent(PlayerCamsManager playerCamsManager) {
        this.playerCamsManager = playerCamsManager;
    }

    @EventHandler
    public void OnServerLoad(ServerLoadEvent event) {
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (player.getGameMode().equals(GameMode.SPECTATOR)) {
                if (!player.isOp()) {
                    player.setGameMode(GameMode.SURVIVAL);
                }
            }

        }
    }
}
