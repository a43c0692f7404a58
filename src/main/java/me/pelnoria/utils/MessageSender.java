/*
 * Sends fixed chat replies for a missing permission, an unknown player and an unknown cam, each
 * text read from MessagesConfiguration.
 */
package me.pelnoria.utils;

import me.pelnoria.securitycams.configuration.MessagesConfiguration;
import me.pelnoria.securitycams.main.Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class MessageSender {

    /**
     * The plugin prefix is joined before the '&' codes are translated, so color codes inside the
     * prefix are translated as well.
     */
    public static void dontHavePermission(Player player){
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.securityCams + MessagesConfiguration.dontHavePermission));
    }
    public static void playerDoesntExists(Player player){
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.securityCams + MessagesConfiguration.playerDoesntExist));
    }
    public static void camDoesntExists(Player player){
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.securityCams + MessagesConfiguration.camDoesntExists));
    }

}
