package me.pelnoria.securitycams.configuration;

// Here we put the data loaded from the plugin config file
public class PluginConfiguration {

    // Title messages data
    public static int titleFadeIn = 10;
    /**
     * These values stay in force until loadConfig overwrites them from the config file.
     */
    public static int titleStay = 30;
    public static int titleFadeOut = 10;

    // Cams destruction
    public static boolean playerCanOnlyDestroyTheirCams = false;
}
