/*
 * Writes plugin start-up progress to the server console; each public method builds one line of
 * text and hands it to send, which puts the plugin prefix in front.
 */
package me.pelnoria.utils.console;

import me.pelnoria.securitycams.main.Main;

import org.bukkit.Bukkit;

/**
 * Start-up lines for the server console, behind the plugin's prefix.
 */
public class Logger {

    public static void enablingClass(String className) {
        send("Enabling " + className + "...");
    }

    public static void enabledClass(String className) {
        send(className + " enabled!");
    }

    public static void pluginEnabled() {
        send("Plugin Enabled!");
    }

    private static void send(String message) {
        Bukkit.getServer().getConsoleSender().sendMessage(Main.securityCams + message);
    }
}
