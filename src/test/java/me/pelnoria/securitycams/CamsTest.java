/*
 * Checks placing and removing cams on a running server: each test joins players with chosen
 * permission nodes, places cams at x 64 0 and reads back chat, blocks and the saved data file.
 * Cases cover refused and over-limit placements, tiered limits, id reuse, breaking with and
 * without ownership rules, and liquid.
 */
package me.pelnoria.securitycams;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class CamsTest extends PluginTest {

    static final String PLACE = "securitycams.place.cam";
    static final String DESTROY = "securitycams.destroy.cam";

    @Test
    void placingACamInstallsAndStoresIt() {
        CraftPlayer bob = join("Bob", PLACE);

        placeCam(bob, 3);

        assertEquals("§6[SecurityCams] §bCam 1 installed!", lastMessage(bob));
        // A cam is saved under its owner's name and id, so Bob's first cam is Bob.Cams.1, holding
        // the head's coordinates.
        assertEquals("world 3.0 64.0 0.0", data().getLocation("Bob.Cams.1").toString());
        assertEquals(Material.PLAYER_HEAD, server.getWorld().getBlockAt(3, 64, 0).getType());
    }

    @Test
    void placingACamWithoutPermissionOrPastTheLimitIsCancelled() {
        CraftPlayer carl = join("Carl");
        placeCam(carl, 0);
        assertTrue(lastMessage(carl).endsWith("You don't have permission to do this!"));
        assertEquals(Material.AIR, server.getWorld().getBlockAt(0, 64, 0).getType());

        CraftPlayer bob = join("Bob", PLACE);
        // Ten placements at x 1 to 10: ids 1 to 9 fill the limit of 9, so the tenth is cancelled,
        // leaving air at x 10 and no key 10.
        for (int x = 1; x <= 10; x++) {
            placeCam(bob, x);
        }
        assertEquals("§6[SecurityCams] §cYou can't have more than 9 cams!", lastMessage(bob));
        assertEquals(Material.AIR, server.getWorld().getBlockAt(10, 64, 0).getType());
        assertNull(data().get("Bob.Cams.10"));
        assertEquals(9, data().getConfigurationSection("Bob.Cams").getKeys(false).size());
    }

    @Test
    void theHighestGrantedTierSetsTheCamsLimit() {
        for (int tier : List.of(9, 18, 27, 36)) {
            // Each player also holds the .9 node, yet the monitor's size equals the higher tier,
            // so the highest granted tier wins; having no tier node gives 9.
            CraftPlayer player = join("P" + tier, "securitycams.use.monitor", "securitycams.max.cams." + tier, "securitycams.max.cams.9");
            useMonitor(player);
            assertEquals(tier, player.getOpenInventory().getTopInventory().getSize());
        }
        useMonitor(join("Plain", "securitycams.use.monitor"));
        assertEquals(9, ((CraftPlayer) server.getPlayer("Plain")).getOpenInventory().getTopInventory().getSize());
    }

    @Test
    void aNewCamTakesTheLowestFreeId() {
        CraftPlayer bob = join("Bob", PLACE, DESTROY);
        placeCam(bob, 1);
        placeCam(bob, 2);
        placeCam(bob, 3);

        // Freeing id 2 makes the next cam take 2, not 4, at its new place.
        bob.breakBlock(2, 64, 0);
        placeCam(bob, 4);

        assertEquals("§6[SecurityCams] §bCam 2 installed!", lastMessage(bob));
        assertEquals("world 4.0 64.0 0.0", data().getLocation("Bob.Cams.2").toString());
    }

    @Test
    void breakingACamRemovesItAndTellsItsOwner() {
        CraftPlayer bob = join("Bob", PLACE);
        CraftPlayer alice = join("Alice", DESTROY);
        placeCam(bob, 1);

        // Alice is not the owner; with ownership not enforced her destroy node is enough, and Bob
        // as owner is told.
        alice.breakBlock(1, 64, 0);

        assertEquals("§6[SecurityCams] §cCam 1 removed!", lastMessage(bob));
        assertNull(data().get("Bob.Cams.1"));
        assertEquals(Material.AIR, server.getWorld().getBlockAt(1, 64, 0).getType());
    }

    @Test
    void breakingAHeadNeedsPermissionAndWhenConfiguredOwnership() throws Exception {
        // Turns ownership on in the written config; the restart loads it.
        edit("config.yml", "player_can_only_destroy_their_cams: false", "player_can_only_destroy_their_cams: true");
        restart();
        CraftPlayer bob = join("Bob", PLACE, DESTROY);
        CraftPlayer alice = join("Alice", DESTROY);
        CraftPlayer carl = join("Carl");
        placeCam(bob, 1);

        carl.breakBlock(1, 64, 0);
        assertTrue(lastMessage(carl).endsWith("You don't have permission to do this!"));
        // Alice has the destroy node but not the cam, so she is refused and the head and its data
        // stay.
        alice.breakBlock(1, 64, 0);
        assertTrue(lastMessage(alice).endsWith("You don't have permission to do this!"));
        assertEquals(Material.PLAYER_HEAD, server.getWorld().getBlockAt(1, 64, 0).getType());
        assertEquals("world 1.0 64.0 0.0", data().getLocation("Bob.Cams.1").toString());

        bob.breakBlock(1, 64, 0);
        assertNull(data().get("Bob.Cams.1"));
    }

    @Test
    void breakingAHeadWithNoCamIsAllowed() {
        // A plain player head that was never placed as a cam breaks normally and sends no message.
        CraftPlayer bob = join("Bob", DESTROY);
        bob.getInventory().addItem(new ItemStack(Material.PLAYER_HEAD));
        bob.placeHeldItem(1, 64, 0);

        bob.breakBlock(1, 64, 0);

        assertEquals(Material.AIR, server.getWorld().getBlockAt(1, 64, 0).getType());
        assertTrue(bob.getMessages().isEmpty());
    }

    @Test
    void liquidFlowingIntoACamRemovesIt() {
        CraftPlayer bob = join("Bob", PLACE);
        placeCam(bob, 1);

        // Liquid removes the cam with no breaking player, yet the owner is still told.
        server.getWorld().flowInto(1, 64, 0);

        assertEquals("§6[SecurityCams] §cCam 1 removed!", lastMessage(bob));
        assertNull(data().get("Bob.Cams.1"));
    }
}
