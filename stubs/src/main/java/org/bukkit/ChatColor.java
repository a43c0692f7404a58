// Stand-in for the Minecraft server (Bukkit API 1.16.5): written from the plug-in's calls, not the server's code.
package org.bukkit;

/** The colours the plug-in names; BungeeCord's chat library gives their codes. */
public enum ChatColor {
    GOLD, GREEN;

    @Override
    public String toString() { return net.md_5.bungee.api.ChatColor.of(name()).toString(); }

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, text);
    }
}
