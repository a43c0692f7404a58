// Stand-in for the Minecraft server (Bukkit API 1.16.5): written from the plug-in's calls, not the server's code.
package org.bukkit.inventory;

import java.util.HashMap;

public class Inventory {

    private final InventoryHolder holder;
    private final ItemStack[] items;
    private final String title;

    public Inventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.items = new ItemStack[size];
        this.title = title;
    }

    public InventoryHolder getHolder() { return holder; }

    public String getTitle() { return title; }

    public int getSize() { return items.length; }

    public ItemStack getItem(int index) { return items[index]; }

    public void setItem(int index, ItemStack item) { items[index] = item; }

    /** Each item goes to the first empty slot; what finds none is handed back by its argument index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... added) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < added.length; i++) {
            int slot = java.util.Arrays.asList(items).indexOf(null);
            if (slot < 0) {
                left.put(i, added[i]);
            } else {
                items[slot] = added[i];
            }
        }
        return left;
    }

    /** The title, then each slot that holds an item. */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("\"" + title + "\"");
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null && items[i].getType() != org.bukkit.Material.AIR) {
                text.append(" | ").append(i).append(": ").append(items[i]);
            }
        }
        return text.toString();
    }
}
