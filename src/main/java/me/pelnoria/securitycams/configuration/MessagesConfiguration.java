/*
 * Default chat and item texts kept in mutable static fields; LoadConfiguration.loadMessages
 * overwrites them from the messages file, unless the file lacks a monitorDisplayName entry, in
 * which case these defaults stay. Texts use '&' colour codes, which senders such as
 * CommandListener turn into colours with ChatColor.translateAlternateColorCodes.
 */
package me.pelnoria.securitycams.configuration;

/**
 * Here we have all the default messages *
 */
public class MessagesConfiguration {

    // Items display data
    public static String monitorDisplayName = "&6Monitor";
    public static String securityCamDisplayName = "&6Security Camera";
    public static String monitorDisplayLore = "&a(Right Click) - See all your cameras!";
    public static String securityCamDisplayLore = "&aWatch your belongings!";

    // Give messages
    public static String giveMonitorMessage = "&aGave a monitor to ";
    /**
     * The trailing space matters because giveItem appends the receiver's display name right after
     * this text, giving for example "Gave a cam to Steve".
     */
    public static String giveCamMessage = "&aGave a cam to ";

    // Commands messages
    public static String useCommandMessage = "&aUse: /sc give (cam | monitor | connect ) [player]";
    public static String playerDoesntExist = "&cThis player does not exist";
    public static String dontHavePermission = "&cYou don't have permission to do this!";


    // Player interactions messages
    public static String cantMoveMessage = "&cYou can't move while connected to a cam!";
    /**
     * Holds a %d placeholder, so a number must be formatted into it before sending; the same holds
     * for the other %d and %s texts below.
     */
    public static String cantHaveMoreCamsMessage = "&cYou can't have more than %d cams!";
    public static String camInstalledMessage = "&bCam %d installed!";
    public static String camRemovedMessage = "&cCam %d removed!";
    public static String camDoesntExists = "&cThis cam doesn't exists!";
    public static String alreadyConnected = "&cYou already are connected!";

    // Monitor GUI
    public static String monitorGUITitle = "&8Your &2ONLINE &8cams";
    public static String howToDisconnectMessage = "Shift to disconnect";
    public static String connectedToCamMessage = "&aConnected to Cam %d";
    public static String disconnectedFromCamMessage = "&cDisconnected from Cam";
    public static String camGUIDisplayName = "&bCam %d";
    public static String camGUIDisplayLore = "&a- Location: %s, %s, %s";
}
