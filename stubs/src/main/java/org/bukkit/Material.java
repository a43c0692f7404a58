// Stand-in for the Minecraft server (Bukkit API 1.16.5): written from the plug-in's calls, not the server's code.
package org.bukkit;

/** The materials that the plug-in, its configs and the stand-in's world name. */
public enum Material {
    AIR, WATER, BARRIER, IRON_INGOT, REDSTONE_BLOCK, REDSTONE_TORCH, ITEM_FRAME, PLAYER_HEAD, PLAYER_WALL_HEAD;

    /** The material of exactly this name, or null. */
    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
