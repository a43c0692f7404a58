// Stand-in for the Minecraft server (Bukkit API 1.16.5): written from the plug-in's calls, not the server's code.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.OfflinePlayer;

public interface Player extends HumanEntity, OfflinePlayer {

    UUID getUniqueId();

    String getDisplayName();

    boolean isSneaking();

    void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut);
}
