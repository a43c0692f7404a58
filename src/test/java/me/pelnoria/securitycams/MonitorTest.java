/*
 * Tests the monitor inventory and connecting to a cam from it, as seen by the connected player and
 * by another player. Opening the monitor lists the owner's cams; clicking one switches the player
 * to spectator at the cam and shows others a copy of his body where he stood, sent as packets the
 * tests read as strings. Moving, sneaking, spectator teleports and quitting are then checked while
 * connected and after.
 */
package me.pelnoria.securitycams;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.GameMode;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;

class MonitorTest extends PluginTest {

    /** Bob, who may place cams, use the monitor and connect to his cams, with a cam at 1 64 0 and his monitor open. */
    CraftPlayer bobWithMonitorOpen() {
        CraftPlayer bob = join("Bob", "securitycams.place.cam", "securitycams.use.monitor", "securitycams.connectTo.mine");
        placeCam(bob, 1);
        useMonitor(bob);
        return bob;
    }

    /**
     * Every packet sent to the player so far, in order, in string form; the tests match on the
     * leading kind word.
     */
    static List<String> packets(CraftPlayer player) {
        return player.getHandle().playerConnection.getSentPackets().stream().map(Object::toString).collect(Collectors.toList());
    }

    static long count(List<String> packets, String kind) {
        return packets.stream().filter(packet -> packet.startsWith(kind)).count();
    }

    /** Runs ticks until the watcher has been shown this many body copies, whose skins are looked up off the main thread. */
    void awaitCopies(CraftPlayer watcher, int copies) {
        // Bounded at 100 ticks, so a copy that never appears makes the test fail on its assertions
        // instead of hanging.
        for (int i = 0; i < 100 && count(packets(watcher), "spawn") < copies; i++) {
            server.tick(1);
        }
    }

    @Test
    void clickingWithTheMonitorOpensThePlayersCams() {
        Inventory monitor = bobWithMonitorOpen().getOpenInventory().getTopInventory();

        assertEquals("§8Your §2ONLINE §8cams", monitor.getTitle());
        assertEquals("§bCam 1", monitor.getItem(0).getItemMeta().getDisplayName());
        assertEquals(List.of("§a- Location: 1.0, 64.0, 0.0"), monitor.getItem(0).getItemMeta().getLore());

        CraftPlayer carl = join("Carl");
        useMonitor(carl);
        assertTrue(lastMessage(carl).endsWith("You don't have permission to do this!"));
        assertNull(carl.getOpenInventory());
    }

    @Test
    void clickingACamInTheMonitorConnectsToIt() {
        CraftPlayer alice = join("Alice");
        CraftPlayer bob = bobWithMonitorOpen();

        // A cam item in his own hotbar slot 1, below the monitor's 9 slots and his 27 storage slots, is no cam.
        give(bob, "cam");
        int messages = bob.getMessages().size();
        // 9 + 27 + 1 = 37 is Bob's own hotbar slot 1, holding a cam item; clicking it changes
        // neither game mode nor messages, so only monitor slots connect.
        bob.clickSlot(9 + 27 + 1);
        assertEquals(GameMode.SURVIVAL, bob.getGameMode());
        assertEquals(messages, bob.getMessages().size());

        bob.clickSlot(0);

        assertEquals(GameMode.SPECTATOR, bob.getGameMode());
        assertEquals("§aConnected to Cam 1 | Shift to disconnect (10/30/10 ticks)", last(bob.getTitles()));
        // A cam at 1 64 0 puts the viewer at 1.5 63.0 0.5, the block centre one below the head.
        assertEquals("world 1.5 63.0 0.5", bob.getLocation().toString());
        awaitCopies(alice, 1);
        // Alice learns of the copy as a player entry, then its game mode, then its spawn; only the
        // part up to the entity id is compared.
        assertEquals(List.of("player info ADD_PLAYER [Bob #", "player info UPDATE_GAME_MODE [Bob #", "spawn Bob #"),
                packets(alice).stream().map(packet -> packet.substring(0, packet.indexOf('#') + 1)).collect(Collectors.toList()));
        // The copy stands where Bob was before connecting.
        assertTrue(packets(alice).get(2).endsWith(" at 0.5 64.0 0.5"));
    }

    @Test
    void clickingACamWithoutPermissionDoesNotConnect() {
        CraftPlayer bob = join("Bob", "securitycams.place.cam", "securitycams.use.monitor");
        placeCam(bob, 1);
        useMonitor(bob);

        bob.clickSlot(0);

        assertTrue(lastMessage(bob).endsWith("You don't have permission to do this!"));
        assertEquals(GameMode.SURVIVAL, bob.getGameMode());
    }

    @Test
    void whileConnectedMovingIsUndoneAndSneakingDisconnects() {
        CraftPlayer alice = join("Alice");
        CraftPlayer bob = bobWithMonitorOpen();
        bob.clickSlot(0);
        // A second click, the monitor still open, leaves the way back as it was.
        bob.clickSlot(0);
        awaitCopies(alice, 1);

        // 1.9 63.5 0.1 is still block 1 63 0, so it stays; moving to another block is undone to
        // the centre of the block left, 1.5 63.0 0.5.
        bob.moveTo(1.9, 63.5, 0.1);
        assertEquals("world 1.9 63.5 0.1", bob.getLocation().toString());
        bob.moveTo(5, 63, 5);
        assertEquals("§6[SecurityCams] §cYou can't move while connected to a cam!", lastMessage(bob));
        assertEquals("world 1.5 63.0 0.5", bob.getLocation().toString());

        // Sneaking restores survival and the place Bob left, and Alice is told to destroy the
        // copy.
        bob.sneak();
        assertEquals(GameMode.SURVIVAL, bob.getGameMode());
        assertEquals("world 0.5 64.0 0.5", bob.getLocation().toString());
        assertEquals("§cDisconnected from Cam |  (10/30/10 ticks)", last(bob.getTitles()));
        assertTrue(last(packets(alice)).startsWith("destroy ["));
        bob.moveTo(5, 64, 5);
        assertEquals("world 5.0 64.0 5.0", bob.getLocation().toString());

        // A second visit destroys only its own copy: the first one is gone already.
        bob.interact(Action.RIGHT_CLICK_AIR);
        bob.clickSlot(0);
        awaitCopies(alice, 2);
        bob.sneak();
        assertEquals(2, count(packets(alice), "destroy"));
    }

    @Test
    void aSpectatorTeleportIsCancelledOnlyWhileConnected() {
        CraftPlayer alice = join("Alice");
        alice.moveTo(9, 64, 9);
        CraftPlayer bob = bobWithMonitorOpen();
        bob.clickSlot(0);

        // While connected, a spectator teleport to Alice is cancelled and Bob stays at the cam;
        // after sneaking, the same teleport as a plain spectator goes through.
        bob.spectate(alice);
        assertEquals("world 1.5 63.0 0.5", bob.getLocation().toString());

        bob.sneak();
        bob.setGameMode(GameMode.SPECTATOR);
        bob.spectate(alice);
        assertEquals("world 9.0 64.0 9.0", bob.getLocation().toString());
    }

    @Test
    void quittingDisconnects() {
        CraftPlayer bob = bobWithMonitorOpen();
        bob.clickSlot(0);

        // Quitting while connected restores survival and the location he left.
        server.quit(bob);

        assertEquals(GameMode.SURVIVAL, bob.getGameMode());
        assertEquals("world 0.5 64.0 0.5", bob.getLocation().toString());
    }
}
