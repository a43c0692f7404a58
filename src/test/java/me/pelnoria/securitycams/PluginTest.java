package me.pelnoria.securitycams;

import java.io.File;
import java.util.List;

import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Starts the stand-in server in a new folder with the plug-in's built classes, as it starts a plug-in jar. */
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

    File dataFile(String name) {
        return new File(folder, "plugins/SecurityCams/" + name);
    }

    static String last(List<String> received) {
        return received.isEmpty() ? null : received.get(received.size() - 1);
    }

    static String lastMessage(CraftPlayer player) {
        return last(player.getMessages());
    }
}
