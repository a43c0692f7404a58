/*
 * Plugin entry point: onEnable copies the default config, creates one PlayerCamsManager and hands
 * it to each event listener, the command executor and the tab completer. It then loads data.yml,
 * messages.yml and the config, registers the listeners and the securitycams command, runs
 * loadCraftings, and schedules a delayed task that adds players already online to the manager.
 * data.yml stays in static fields that PlayerCams reads and changes and that saveData writes back
 * to disk.
 */
package me.pelnoria.securitycams.main;

import java.io.File;
import java.io.IOException;

import me.pelnoria.securitycams.commands.CommandListener;
import me.pelnoria.securitycams.commands.TabCompleter;
import me.pelnoria.securitycams.configuration.LoadConfiguration;
import me.pelnoria.securitycams.events.OnBlockBreakEvent;
import me.pelnoria.securitycams.events.OnBlockPlaceEvent;
import me.pelnoria.securitycams.events.OnCraftEvent;
import me.pelnoria.securitycams.events.OnFluidBreakEvent;
import me.pelnoria.securitycams.events.OnInventoryClickEvent;
import me.pelnoria.securitycams.events.OnJoinEvent;
import me.pelnoria.securitycams.events.OnPickupItemEvent;
import me.pelnoria.securitycams.events.OnPlayerInteractEvent;
import me.pelnoria.securitycams.events.OnPlayerMoveEvent;
import me.pelnoria.securitycams.events.OnPlayerTeleportEvent;
import me.pelnoria.securitycams.events.OnQuitEvent;
import me.pelnoria.securitycams.events.OnServerLoadEvent;
import me.pelnoria.securitycams.models.PlayerCamsManager;
import me.pelnoria.utils.console.Logger;

import org.bstats.bukkit.Metrics;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * Chat prefix in gold; text appended after it stays gold until another color code appears.
     */
    public static final String securityCams = ChatColor.GOLD + "[SecurityCams] ";

    /**
     * Set by loadDataFile; PlayerCams reads and writes cam locations through dFile, and saveData
     * writes it to dataFile.
     */
    public static File dataFile = null;
    public static FileConfiguration dFile;

    /**
     * Set by loadMessagesFile before LoadConfiguration.loadMessages runs.
     */
    public static File messagesFile = null;
    public static FileConfiguration mFile;

    /**
     * Plugin id passed to the bStats Metrics constructor.
     */
    private final static int PLUGIN_ID = 7129;

    @Override
    public void onEnable() {

        // copyDefaults fills keys missing from config.yml with the bundled defaults in memory;
        // saveDefaultConfig writes the bundled file only when none exists.
        this.getConfig().options().copyDefaults(true);
        this.saveDefaultConfig();

        Logger.enablingClass("Player Cams");
        PlayerCamsManager playerCamsManager = new PlayerCamsManager();
        Logger.enabledClass("Player Cams");

        new Metrics(this, PLUGIN_ID);

        Logger.enablingClass("EventHandler");
        OnJoinEvent joinEvent = new OnJoinEvent(playerCamsManager);
        OnQuitEvent quitEvent = new OnQuitEvent(playerCamsManager);
        OnBlockPlaceEvent blockPlaceEvent = new OnBlockPlaceEvent(playerCamsManager);
        OnBlockBreakEvent blockBreakEvent = new OnBlockBreakEvent(playerCamsManager);
        OnFluidBreakEvent breakFluidEvent = new OnFluidBreakEvent(playerCamsManager);
        OnPickupItemEvent pickupItemEvent = new OnPickupItemEvent(playerCamsManager);
        OnPlayerTeleportEvent playerTeleportEvent = new OnPlayerTeleportEvent(playerCamsManager);
        OnPlayerInteractEvent playerInteractEvent = new OnPlayerInteractEvent(playerCamsManager);
        OnInventoryClickEvent inventoryClickEvent = new OnInventoryClickEvent(playerCamsManager);
        OnPlayerMoveEvent playerMoveEvent = new OnPlayerMoveEvent(playerCamsManager);
        OnCraftEvent craftEvent = new OnCraftEvent(playerCamsManager);
        OnServerLoadEvent serverLoadEvent = new OnServerLoadEvent(playerCamsManager);
        Logger.enabledClass("EventHandler");

        Logger.enabledClass("EventHandler");
        CommandListener commandListener = new CommandListener(playerCamsManager);
        TabCompleter tabCompleter = new TabCompleter(playerCamsManager);

        // The files load after the listeners are built but before they and the command are
        // registered, so no handler runs before dFile and the messages are set.
        loadDataFile();
        loadMessagesFile();
        loadConfigFile();

        getServer().getPluginManager().registerEvents(joinEvent, this);
        getServer().getPluginManager().registerEvents(quitEvent, this);
        getServer().getPluginManager().registerEvents(blockPlaceEvent, this);
        getServer().getPluginManager().registerEvents(blockBreakEvent, this);
        getServer().getPluginManager().registerEvents(breakFluidEvent, this);
        getServer().getPluginManager().registerEvents(pickupItemEvent, this);
        getServer().getPluginManager().registerEvents(playerTeleportEvent, this);
        getServer().getPluginManager().registerEvents(playerInteractEvent, this);
        getServer().getPluginManager().registerEvents(inventoryClickEvent, this);
        getServer().getPluginManager().registerEvents(playerMoveEvent, this);
        getServer().getPluginManager().registerEvents(craftEvent, this);
        getServer().getPluginManager().registerEvents(serverLoadEvent, this);
        getCommand("securitycams").setExecutor(commandListener);
        getCommand("securitycams").setTabCompleter(tabCompleter);
        Logger.pluginEnabled();

        loadCraftings();
        addPlayersToPlayerCams(playerCamsManager);
    }

    /**
     * A missing data.yml gives an empty configuration; the file first appears on disk when
     * saveData runs.
     */
    private void loadDataFile() {

        dataFile = new File(getDataFolder(), "data.yml");
        dFile = YamlConfiguration.loadConfiguration(dataFile);
    }

    private void loadConfigFile() {

        LoadConfiguration.loadConfig();
    }

    private void loadMessagesFile() {

        messagesFile = new File(getDataFolder(), "messages.yml");

        // Copies the bundled messages.yml only when none exists, so edits on disk are kept.
        if (!messagesFile.exists()) {
            saveResource("messages.yml", false);
        }
        mFile = YamlConfiguration.loadConfiguration(messagesFile);

        LoadConfiguration.loadMessages();
    }

    private void loadCraftings() {

        LoadConfiguration.loadCraftings();
    }

    /**
     * The delay is 50 ticks, about 2.5 seconds at the normal 20 ticks per second, and the task
     * runs on the main thread.
     */
    public void addPlayersToPlayerCams(PlayerCamsManager playerCamsManager) {

        // Registers players already online (e.g. after a reload) once the server has settled
        Bukkit.getScheduler().runTaskLater(this, new Runnable() {

            @Override
            public void run() {

                for (Player player : getServer().getOnlinePlayers()) {

                    playerCamsManager.addPlayerToPlayerCams(player);
                }
            }
        }, 50L);

    }

    /**
     * Needs loadDataFile to have run, since dFile is null before it. A failed write is only
     * printed, so the changes stay in memory and the caller is not told.
     */
    public static void saveData() {

        try {
            dFile.save(dataFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
