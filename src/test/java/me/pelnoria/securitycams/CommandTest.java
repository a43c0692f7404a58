/*
 * Drives the /sc command as an op and as plain players through performCommand and tabComplete,
 * checking chat replies, inventories, game mode and location. Steve joins as an op, so he passes
 * every permission check; other players get only the nodes passed to join. The last test calls the
 * static isNumeric directly.
 */
package me.pelnoria.securitycams;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import me.pelnoria.securitycams.commands.CommandListener;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

class CommandTest extends PluginTest {

    @Test
    void giveHandsTheItemsToOneselfOrToAnotherPlayer() {
        CraftPlayer steve = server.join("Steve", true);
        CraftPlayer bob = join("Bob");

        steve.performCommand("sc give cam");
        // The full command name and the sc alias both reach the same handler; giving to another
        // player sends the confirmation to the giver.
        steve.performCommand("securitycams give monitor Bob");

        assertEquals(Material.PLAYER_HEAD, steve.getInventory().getItem(0).getType());
        assertEquals("§6Security Camera", steve.getInventory().getItem(0).getItemMeta().getDisplayName());
        assertEquals("§6Monitor", bob.getInventory().getItem(0).getItemMeta().getDisplayName());
        assertEquals("§6[SecurityCams] §aGave a monitor to Bob", lastMessage(steve));
    }

    @Test
    void giveRefusesAnUnknownPlayerAndAPlayerWithoutItsPermission() {
        CraftPlayer steve = server.join("Steve", true);
        CraftPlayer bob = join("Bob", "securitycams.give.monitor");

        steve.performCommand("sc give cam Nobody");
        assertEquals("§6[SecurityCams] §cThis player does not exist", lastMessage(steve));

        // Bob holds only the monitor's give node, so the cam is refused and his slot stays empty,
        // while the monitor, an item frame, is given.
        bob.performCommand("sc give cam");
        assertEquals("§6[SecurityCams] §cYou don't have permission to do this!", lastMessage(bob));
        assertNull(bob.getInventory().getItem(0));
        bob.performCommand("sc give monitor");
        assertEquals(Material.ITEM_FRAME, bob.getInventory().getItem(0).getType());
    }

    @Test
    void reloadDisablesAndEnablesThePluginForOpsOnly() {
        CraftPlayer steve = server.join("Steve", true);
        CraftPlayer bob = join("Bob");

        bob.performCommand("sc reload");
        assertTrue(lastMessage(bob).endsWith("You don't have permission to do this!"));

        // Reload disables and enables the plugin again: the console then holds two enabled lines,
        // and the listener count stays at 12, so nothing is registered twice.
        steve.performCommand("sc reload");
        assertEquals("§6[SecurityCams] §aReload complete!", lastMessage(steve));
        assertTrue(plugin.isEnabled());
        assertEquals(2, server.getConsoleSender().getMessages().stream().filter(line -> line.endsWith("Plugin Enabled!")).count());
        assertEquals(12, server.getPluginManager().getListeners(plugin).size());
    }

    @Test
    void connectTakesAPlayerToAnotherPlayersCam() {
        CraftPlayer bob = join("Bob", "securitycams.place.cam");
        // This is Bob's first cam, id 1, so id 2 does not exist.
        placeCam(bob, 10);
        CraftPlayer steve = server.join("Steve", true);

        steve.performCommand("sc connect Bob 2");
        assertEquals("§6[SecurityCams] §cThis cam doesn't exists!", lastMessage(steve));

        steve.performCommand("sc connect Bob 1");
        assertEquals(GameMode.SPECTATOR, steve.getGameMode());
        assertEquals("§aConnected to Cam 1 | Shift to disconnect (10/30/10 ticks)", last(steve.getTitles()));
        // Connecting puts the viewer in spectator mode at the centre of the block below the head:
        // a cam at 10 64 0 gives 10.5 63.0 0.5.
        assertEquals("world 10.5 63.0 0.5", steve.getLocation().toString());

        steve.performCommand("sc connect Bob 1");
        assertEquals("§6[SecurityCams] §cYou already are connected!", lastMessage(steve));
    }

    @Test
    void connectNeedsItsPermissionAnOnlinePlayerAndANumericId() {
        CraftPlayer bob = join("Bob", "securitycams.place.cam");
        placeCam(bob, 10);
        CraftPlayer steve = server.join("Steve", true);

        // Bob holds no connect node, so he is refused.
        bob.performCommand("sc connect Steve 1");
        assertTrue(lastMessage(bob).endsWith("You don't have permission to do this!"));
        steve.performCommand("sc connect Nobody 1");
        assertTrue(lastMessage(steve).endsWith("This player does not exist"));
        // A non-numeric id leaves the player as he was, without connecting.
        steve.performCommand("sc connect Bob one");
        assertEquals(GameMode.SURVIVAL, steve.getGameMode());
    }

    @Test
    void noOrWrongArgumentsGetTheUsage() {
        CraftPlayer steve = server.join("Steve", true);
        // The usage line goes out alone for a missing subcommand, a missing or unknown item, a
        // connect without an id and an unknown subcommand.
        String usage = "§6[SecurityCams] §aUse: /sc give (cam | monitor | connect ) [player]";

        for (String line : List.of("sc", "sc give", "sc give sword", "sc connect Steve", "sc fly")) {
            steve.getMessages().clear();
            steve.performCommand(line);
            assertEquals(List.of(usage), steve.getMessages(), line);
        }
    }

    @Test
    void tabCompletionOffersWhatThePlayerMayType() {
        CraftPlayer steve = server.join("Steve", true);
        CraftPlayer bob = join("Bob", "securitycams.place.cam");
        placeCam(bob, 10);
        placeCam(bob, 11);

        // Suggestions follow the player's permissions: Bob, without reload or connect rights, sees
        // only give. Cam ids come from the named player's cams, 1 and 2 here.
        assertEquals(List.of("give", "reload", "connect"), steve.tabComplete("sc "));
        assertEquals(List.of("give"), bob.tabComplete("sc "));
        assertEquals(List.of("reload"), steve.tabComplete("sc re"));
        assertEquals(List.of("cam", "monitor"), steve.tabComplete("sc give "));
        assertEquals(List.of("1", "2"), steve.tabComplete("sc connect Bob "));
        assertEquals(List.of("Bob"), steve.tabComplete("sc connect B"));
    }

    @Test
    void isNumericTakesWhatParsesAsADouble() {
        // Whatever Double parsing accepts counts as numeric, so a decimal such as 1.5 passes; a
        // word or the empty string fails.
        assertTrue(CommandListener.isNumeric("12"));
        assertTrue(CommandListener.isNumeric("1.5"));
        assertFalse(CommandListener.isNumeric("one"));
        assertFalse(CommandListener.isNumeric(""));
    }
}
