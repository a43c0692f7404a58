// Stand-in for the Minecraft server (Bukkit API 1.16.5): written from the plug-in's calls, not the server's code.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/** Only handlers of this type receive it, not those of PlayerMoveEvent. */
public class PlayerTeleportEvent extends PlayerMoveEvent {

    public enum TeleportCause {
        /** A spectator going to the entity it picked. */
        SPECTATE
    }

    private final TeleportCause cause;

    public PlayerTeleportEvent(Player player, Location from, Location to, TeleportCause cause) {
        super(player, from, to);
        this.cause = cause;
    }

    public TeleportCause getCause() { return cause; }
}
