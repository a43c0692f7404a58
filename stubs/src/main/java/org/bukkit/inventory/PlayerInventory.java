// Stand-in for the Minecraft server (Bukkit API 1.16.5): written from the plug-in's calls, not the server's code.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;

/** A player's 36 slots; the held one is the main hand. Each item it receives is printed. */
public class PlayerInventory extends Inventory {

    private int heldItemSlot;

    public PlayerInventory(HumanEntity owner) {
        super(owner, 36, owner.getName() + "'s inventory");
    }

    public int getHeldItemSlot() { return heldItemSlot; }

    public void setHeldItemSlot(int slot) { heldItemSlot = slot; }

    /** Air when the hand is empty. */
    public ItemStack getItemInMainHand() {
        ItemStack item = getItem(heldItemSlot);
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... added) {
        for (ItemStack item : added) {
            System.out.println("[" + ((HumanEntity) getHolder()).getName() + "] receives " + item);
        }
        return super.addItem(added);
    }
}
