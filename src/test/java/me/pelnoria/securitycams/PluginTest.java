package me.pelnoria.securitycams;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.event.block.Action;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server in a new folder with the plug-in's built classes, as it starts a plug-in jar; the tests
 * then act as players and the console do.
 */
abstract class PluginTest {

    @TempDir
    File folder;
    CraftServer server;
    JavaPlugin plugin;

    @BeforeEach
    void startServer() throws Exception {
        start();
    }

    @AfterEach
    void stopServer() {
        server.stop();
    }

    /** A new server on the same folder, as after a restart. */
    void start() throws Exception {
        server = new CraftServer(folder);
        plugin = server.start(new File("target/classes"));
    }

    void restart() throws Exception {
        server.stop();
        start();
    }

    /** A player joining with these permission nodes. */
    CraftPlayer join(String name, String... nodes) {
        for (String node : nodes) {
            server.grant(name, node);
        }
        return server.join(name, false);
    }

    /** An op hands the player the item through /sc give, and the player holds it. */
    void give(CraftPlayer player, String item) {
        int slot = 0;
        while (player.getInventory().getItem(slot) != null) {
            slot++;
        }
        CraftPlayer admin = (CraftPlayer) server.getPlayer("Admin");
        (admin != null ? admin : server.join("Admin", true)).performCommand("sc give " + item + " " + player.getName());
        player.getInventory().setHeldItemSlot(slot);
    }

    /** The player gets a cam and places it at x 64 0. */
    void placeCam(CraftPlayer player, int x) {
        give(player, "cam");
        player.placeHeldItem(x, 64, 0);
    }

    /** The player gets a monitor and clicks with it. */
    void useMonitor(CraftPlayer player) {
        give(player, "monitor");
        player.interact(Action.RIGHT_CLICK_AIR);
    }

    File dataFile(String name) {
        return new File(folder, "plugins/SecurityCams/" + name);
    }

    YamlConfiguration data() {
        return YamlConfiguration.loadConfiguration(dataFile("data.yml"));
    }

    /** Replaces one line of a file of the data folder. */
    void edit(String file, String line, String replacement) throws IOException {
        String text = Files.readString(dataFile(file).toPath());
        Files.writeString(dataFile(file).toPath(), text.replace(line, replacement));
    }

    static String last(List<String> received) {
        return received.isEmpty() ? null : received.get(received.size() - 1);
    }

    static String lastMessage(CraftPlayer player) {
        return last(player.getMessages());
    }
}
