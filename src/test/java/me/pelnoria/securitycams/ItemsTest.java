/*
 * Tests the two custom items beyond placing: a broken cam head picked up again, and crafting by
 * the configured recipes, which depends on the crafter's permissions.
 */
package me.pelnoria.securitycams;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.jupiter.api.Test;

class ItemsTest extends PluginTest {

    /**
     * Short names keep the nine-ingredient crafting grids readable, row by row.
     */
    static final Material I = Material.IRON_INGOT;
    static final Material R = Material.REDSTONE_BLOCK;

    @Test
    void pickingUpABrokenCamHeadMakesItACamItemAgain() {
        CraftPlayer bob = join("Bob", "securitycams.place.cam", "securitycams.destroy.cam");
        placeCam(bob, 1);
        bob.breakBlock(1, 64, 0);
        ItemStack dropped = server.getWorld().getDroppedItems().get(0).getItemStack();
        // The dropped head has no display name but keeps its skull owner; picking it up restores
        // the cam name, and it can be placed as a cam again.
        assertEquals("", dropped.getItemMeta().getDisplayName());
        assertEquals("SecurityCamera", ((SkullMeta) dropped.getItemMeta()).getOwner());

        bob.pickUpItems();

        ItemStack head = bob.getInventory().getItem(0);
        assertEquals("§6Security Camera", head.getItemMeta().getDisplayName());
        bob.getInventory().setHeldItemSlot(0);
        bob.placeHeldItem(3, 64, 0);
        assertEquals("§6[SecurityCams] §bCam 1 installed!", lastMessage(bob));
    }

    @Test
    void theConfiguredRecipesCraftTheItemsForPlayersAllowedTo() {
        CraftPlayer bob = join("Bob", "securitycams.craft.cam");

        // Bob holds only the cam craft node: the cam grid gives a cam in slot 0, while the monitor
        // grid gives nothing; the op Steve can craft the monitor.
        bob.craft(I, I, I, R, Material.REDSTONE_TORCH, R, I, I, I);
        bob.craft(I, I, I, I, R, I, I, I, I);

        assertEquals("§6Security Camera", bob.getInventory().getItem(0).getItemMeta().getDisplayName());
        assertNull(bob.getInventory().getItem(1));

        CraftPlayer steve = server.join("Steve", true);
        steve.craft(I, I, I, I, R, I, I, I, I);
        assertEquals("§6Monitor", steve.getInventory().getItem(0).getItemMeta().getDisplayName());
    }
}
