package me.pelnoria.securitycams.configuration;

import me.pelnoria.securitycams.items.factories.CamItemFactory;
import me.pelnoria.securitycams.items.factories.MonitorItemFactory;
import me.pelnoria.securitycams.main.Main;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.Plugin;

// This class loads all the data in the config file *
public class LoadConfiguration {

    /**
     * We need this plugin *
     */
    private static Plugin plugin = Main.getPlugin(Main.class);

    /**
     * We load the general plugin config *
     */
    public static void loadConfig() {

        // Loading the variables simply
        PluginConfiguration.titleFadeIn = plugin.getConfig().getInt("titles_fade_in");
        PluginConfiguration.titleStay = plugin.getConfig().getInt("titles_stay");
        PluginConfiguration.titleFadeOut = plugin.getConfig().getInt("titles_fade_out");
        // Each call overwrites the PluginConfiguration defaults with what the config file gives.
        PluginConfiguration.playerCanOnlyDestroyTheirCams = plugin.getConfig().getBoolean("player_can_only_destroy_their_cams");
    }

    /**
     * Here we load the item craftings *
     */
    public static void loadCraftings() {

        // I need these temporary items to get the metadata *
        CamItemFactory camItemFactory = new CamItemFactory();
        MonitorItemFactory monitorItemFactory = new MonitorItemFactory();

        // To have two different keys I will get a random number
        double rand = Math.random() * 99987;

        // namespace keys
        NamespacedKey camMetadata = new NamespacedKey(plugin, "SecurityCams-CAM" + (int) rand);
        // The random suffix runs from 0 to 99986 after the int cast, so each load uses new keys.
        // For example, 0.5 gives "SecurityCams-CAM49993". Both keys share the suffix and differ
        // only by prefix.
        ShapedRecipe camRecipe = new ShapedRecipe(camMetadata, camItemFactory.createItem().getItem());

        NamespacedKey monitorMetadata = new NamespacedKey(plugin, "SecurityCams-MONITOR" + (int) rand);
        ShapedRecipe monitorRecipe = new ShapedRecipe(monitorMetadata, monitorItemFactory.createItem().getItem());

        // three by three matrix
        camRecipe.shape("123", "456", "789");
        // Shape characters '1' to '9' run row by row, left to right, so "slot-1" is the top left
        // cell and "slot-9" the bottom right.
        monitorRecipe.shape("123", "456", "789");

        // for each slot we get the name from the config;
        for (int i = 1; i < 10; i++) {

            // setting the matrix positions
            String matrixPos = String.valueOf(i);
            // i stays between 1 and 9, so the string has exactly one character, the matching shape
            // symbol.
            char[] matrixPosArray = matrixPos.toCharArray();

            // setting the items in the correct positions
            camRecipe.setIngredient(matrixPosArray[0], Material.getMaterial(plugin.getConfig().getString("cam_crafting.slot-" + matrixPos)));
            // Material.getMaterial expects an exact material name such as "IRON_INGOT" and returns
            // null for an unknown one.
            monitorRecipe.setIngredient(matrixPosArray[0], Material.getMaterial(plugin.getConfig().getString("monitor_crafting.slot-" + matrixPos)));
        }

        // Add the recipe to the server's recipes
        plugin.getServer().addRecipe(camRecipe);
        // Recipes go to the server only after all nine ingredients of both are set.
        plugin.getServer().addRecipe(monitorRecipe);
    }

    /**
     * Here we load the messages in the message config *
     */
    public static void loadMessages() {

        // If the messages are there - to be sure the user hasn't deleted them
        if (Main.mFile.getString("monitorDisplayName") == null) return;

        // All the raw textual data
        MessagesConfiguration.monitorDisplayName = Main.mFile.getString("monitorDisplayName");
        // Reaching here means monitorDisplayName exists. The other keys are not checked one by
        // one.
        MessagesConfiguration.securityCamDisplayName = Main.mFile.getString("securityCamDisplayName");
        MessagesConfiguration.monitorDisplayLore = Main.mFile.getString("monitorDisplayLore");
        MessagesConfiguration.securityCamDisplayLore = Main.mFile.getString("securityCamDisplayLore");
        MessagesConfiguration.giveMonitorMessage = Main.mFile.getString("giveMonitorMessage");
        MessagesConfiguration.giveCamMessage = Main.mFile.getString("giveCamMessage");
        MessagesConfiguration.useCommandMessage = Main.mFile.getString("useCommandMessage");
        MessagesConfiguration.playerDoesntExist = Main.mFile.getString("playerDoesntExist");
        MessagesConfiguration.dontHavePermission = Main.mFile.getString("dontHavePermission");
        MessagesConfiguration.cantMoveMessage = Main.mFile.getString("cantMoveMessage");
        MessagesConfiguration.cantHaveMoreCamsMessage = Main.mFile.getString("cantHaveMoreCamsMessage");
        MessagesConfiguration.camInstalledMessage = Main.mFile.getString("camInstalledMessage");
        MessagesConfiguration.camRemovedMessage = Main.mFile.getString("camRemovedMessage");
        MessagesConfiguration.camDoesntExists = Main.mFile.getString("camDoesntExists");
        MessagesConfiguration.alreadyConnected = Main.mFile.getString("alreadyConnected");
        MessagesConfiguration.monitorGUITitle = Main.mFile.getString("monitorGUITitle");
        MessagesConfiguration.howToDisconnectMessage = Main.mFile.getString("howToDisconnectMessage");
        MessagesConfiguration.connectedToCamMessage = Main.mFile.getString("connectedToCamMessage");
        MessagesConfiguration.disconnectedFromCamMessage = Main.mFile.getString("disconnectedFromCamMessage");
        MessagesConfiguration.camGUIDisplayName = Main.mFile.getString("camGUIDisplayName");
        MessagesConfiguration.camGUIDisplayLore = Main.mFile.getString("camGUIDisplayLore");
    }
}
