// Stand-in for the Minecraft server (Bukkit API 1.16.5): written from the plug-in's calls, not the server's code.
package org.bukkit;

import java.util.Locale;

import org.bukkit.plugin.Plugin;

public final class NamespacedKey {

    private final String key;

    public NamespacedKey(Plugin plugin, String key) {
        this.key = (plugin.getName() + ":" + key).toLowerCase(Locale.ROOT);
    }

    @Override
    public String toString() { return key; }
}
