// Stand-in for the Minecraft server (Bukkit API 1.16.5): written from the plug-in's calls, not the server's code.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * A click on a slot of the inventory a player has open. Raw slots number the open inventory first, then the player's
 * own below it: its 27 storage slots (9 to 35), then its hotbar (0 to 8).
 */
public class InventoryClickEvent extends Event {

    private final InventoryView view;
    private final int rawSlot;
    private final ClickType click;
    private final InventoryAction action;

    public InventoryClickEvent(InventoryView view, int rawSlot, ClickType click, InventoryAction action) {
        this.view = view;
        this.rawSlot = rawSlot;
        this.click = click;
        this.action = action;
    }

    public InventoryView getView() { return view; }

    public HumanEntity getWhoClicked() { return view.getPlayer(); }

    public Inventory getClickedInventory() {
        return rawSlot < view.getTopInventory().getSize() ? view.getTopInventory() : view.getPlayer().getInventory();
    }

    public ItemStack getCurrentItem() { return getClickedInventory().getItem(getSlot()); }

    /** The slot within the clicked inventory. */
    public int getSlot() {
        int below = rawSlot - view.getTopInventory().getSize();
        return below < 0 ? rawSlot : below < 27 ? below + 9 : below - 27;
    }

    public ClickType getClick() { return click; }

    public InventoryAction getAction() { return action; }
}
