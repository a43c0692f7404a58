/*
 * Plugin entry point: onEnable loads config.yml defaults, the messages file and data.yml. It then
 * registers the securitycams command, bStats metrics, the event listener, and two shaped recipes
 * whose ingredients come from the config. The static dataFile and dFile are shared with the
 * listener, and saveData writes dFile back to disk. The order matters, because the EventsClass
 * constructor and fields read the messages, the config and dFile.
 */
package me.pelnoria.cams;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import org.bstats.bukkit.Metrics;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    private static final String messageFilePath = "plugins/SecurityCams/messages.txt";
    /**
     * Identifier under which bStats reports this plugin's metrics.
     */
    private static final int PLUGIN_ID = 7129;

    /**
     * Null until onEnable sets it; EventsClass reads this file line by line, so it must be set
     * before the listener exists.
     */
    public static File dataFile = null;
    public static FileConfiguration dFile;
    /**
     * Same layout as in EventsClass: index 0 to 8 stands for recipe slots 1 to 9, and every entry
     * is overwritten from the config before the recipes are built.
     */
    Material[] camCraftMatrix = {Material.IRON_INGOT, Material.IRON_INGOT, Material.IRON_INGOT, Material.REDSTONE_BLOCK, Material.REDSTONE_TORCH, Material.REDSTONE_BLOCK, Material.IRON_INGOT, Material.IRON_INGOT, Material.IRON_INGOT};
    Material[] monitorCraftMatrix = {Material.IRON_INGOT, Material.IRON_INGOT, Material.IRON_INGOT, Material.IRON_INGOT, Material.REDSTONE_BLOCK, Material.IRON_INGOT, Material.IRON_INGOT, Material.IRON_INGOT, Material.IRON_INGOT};

    /**
     * Any exception ends startup at that step: it is printed and the plugin is disabled, since every
     * later step, such as listener or recipe registration, is then skipped.
     */
    public void onEnable() {
        //If the plugin can read data from the config file
        try {
            //Loads the config file
            loadDefaultConfig();
            if (!CustomMessageController.existsFile(messageFilePath)) {
                //Loads default messages
                CustomMessageController.generateNewMessagesFile(messageFilePath);
            }
            else {
                //If messages.txt exists, grab data from it
                CustomMessageController.loadMessagesFile(messageFilePath);
            }
            // Set and loaded into dFile before the listener is created, because its constructor
            // reads dFile for players already online.
            dataFile = new File(Main.getPlugin(Main.class).getDataFolder(), "data.yml");
            //Loading data.yml as a FileConfiguration
            dFile = YamlConfiguration.loadConfiguration(dataFile);
            //Registers the securitycams command
            getCommand("securitycams").setExecutor(new Commands());
            //Обрабатываем статистику.
            new Metrics(this, PLUGIN_ID);
            //Sending a message to the console
            getServer().getConsoleSender().sendMessage("[SecurityCams] Plugin Enabled!");
            //Registration of the event
            getServer().getPluginManager().registerEvents(new EventsClass(), this);

            for (int i = 0; i < camCraftMatrix.length; i++) {
                int slot = i+1;
                camCraftMatrix[i] = Material.getMaterial(Objects.requireNonNull(getConfig().getString("Recipes.Cam.slot-" + slot + "-craft")));
            }
            for (int i = 0; i < monitorCraftMatrix.length; i++) {
                int slot = i+1;
                monitorCraftMatrix[i] = Material.getMaterial(Objects.requireNonNull(getConfig().getString("Recipes.Monitor.slot-" + slot + "-craft")));
            }


            // Cams supplies the result items for both recipes: camItem and tvItem.
            Cams cam = new Cams();
            NamespacedKey camMetadata = new NamespacedKey(getProvidingPlugin(Main.class), "SecutityCams-CAM");
            ShapedRecipe camRecipe = new ShapedRecipe(camMetadata, cam.camItem);
            // The rows QWE, ASD and ZXC lay the letters over the 3x3 grid row by row, so matrix
            // index k fills slot k+1; for example, index 4 (slot 5) is S, the centre.
            camRecipe.shape("QWE", "ASD", "ZXC");

            camRecipe.setIngredient('Q', camCraftMatrix[0]);
            camRecipe.setIngredient('W', camCraftMatrix[1]);
            camRecipe.setIngredient('E', camCraftMatrix[2]);
            camRecipe.setIngredient('A', camCraftMatrix[3]);
            camRecipe.setIngredient('S', camCraftMatrix[4]);
            camRecipe.setIngredient('D', camCraftMatrix[5]);
            camRecipe.setIngredient('Z', camCraftMatrix[6]);
            camRecipe.setIngredient('X', camCraftMatrix[7]);
            camRecipe.setIngredient('C', camCraftMatrix[8]);
            getServer().addRecipe(camRecipe);

            NamespacedKey monitorMetadata = new NamespacedKey(getProvidingPlugin(Main.class), "SecutityCams-MONITOR");
            ShapedRecipe tvRecipe = new ShapedRecipe(monitorMetadata, cam.tvItem);
            tvRecipe.shape("QWE", "ASD", "ZXC");

            tvRecipe.setIngredient('Q', monitorCraftMatrix[0]);
            tvRecipe.setIngredient('W', monitorCraftMatrix[1]);
            tvRecipe.setIngredient('E', monitorCraftMatrix[2]);
            tvRecipe.setIngredient('A', monitorCraftMatrix[3]);
            tvRecipe.setIngredient('S', monitorCraftMatrix[4]);
            tvRecipe.setIngredient('D', monitorCraftMatrix[5]);
            tvRecipe.setIngredient('Z', monitorCraftMatrix[6]);
            tvRecipe.setIngredient('X', monitorCraftMatrix[7]);
            tvRecipe.setIngredient('C', monitorCraftMatrix[8]);
            getServer().addRecipe(tvRecipe);
        }

            //If it failed to read configs
        catch (Exception ex) {
            ex.printStackTrace();
            getServer().getPluginManager().disablePlugin(this);
        }
    }
    
    public void onDisable(){
        //Sending a message to the console
        getServer().getConsoleSender().sendMessage("[SecurityCams] Plugin Disabled!");
    }
    
    //Loading the configuration
    public void loadDefaultConfig() {
        // copyDefaults makes keys from the bundled default config show up in getConfig, and
        // saveConfig writes them to config.yml, so the recipe slot keys read later exist as long
        // as the defaults contain them.
        getConfig().options().copyDefaults(true);
        saveConfig();
    }

    /**
     * Writes the in-memory data.yml back to dataFile; an IOException is printed and not rethrown,
     * so callers are not told that a write failed.
     */
    public static void saveData() {
        try {
            dFile.save(dataFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
