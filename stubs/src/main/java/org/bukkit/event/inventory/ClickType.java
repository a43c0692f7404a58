// Stand-in for the Minecraft server (Bukkit API 1.16.5): written from the plug-in's calls, not the server's code.
package org.bukkit.event.inventory;

public enum ClickType {
    LEFT, RIGHT
}
