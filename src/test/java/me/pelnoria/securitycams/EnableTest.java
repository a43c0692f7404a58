/*
 * Checks the state right after the plugin starts: both configuration files written, twelve
 * distinct listener classes registered, the console refused by the command, and two recipes added,
 * the cam head before the monitor frame.
 */
package me.pelnoria.securitycams;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Recipe;
import org.junit.jupiter.api.Test;

class EnableTest extends PluginTest {

    @Test
    void enablingWritesTheFilesAndRegistersListenersCommandAndRecipes() {
        assertTrue(plugin.isEnabled());
        assertTrue(dataFile("config.yml").isFile());
        assertTrue(dataFile("messages.yml").isFile());

        List<Listener> listeners = plugin.getServer().getPluginManager().getListeners(plugin);
        // Counts distinct listener classes, so twelve different listeners are registered.
        assertEquals(12, listeners.stream().map(Object::getClass).distinct().count());

        server.dispatchCommand(server.getConsoleSender(), "sc");
        assertTrue(last(server.getConsoleSender().getMessages()).endsWith("Console cannot use commands!"));

        List<Material> results = server.getRecipes().stream().map(Recipe::getResult).map(item -> item.getType()).toList();
        assertEquals(List.of(Material.PLAYER_HEAD, Material.ITEM_FRAME), results);
    }
}
