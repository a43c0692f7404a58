// Stand-in for the Minecraft server (Bukkit API 1.16.5): written from the plug-in's calls, not the server's code.
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {

    /** Null lets the server offer the names of the online players. */
    List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args);
}
