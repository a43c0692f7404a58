// Stand-in for the Minecraft server (Bukkit API 1.16.5): written from the plug-in's calls, not the server's code.
package org.bukkit.inventory;

/** A 3x3 crafting grid and its result. */
public class CraftingInventory extends Inventory {

    private ItemStack result;

    public CraftingInventory(InventoryHolder holder, ItemStack result) {
        super(holder, 9, "Crafting");
        this.result = result;
    }

    public ItemStack getResult() { return result; }

    public void setResult(ItemStack result) { this.result = result; }
}
