// Stand-in for the Minecraft server (Bukkit API 1.16.5): written from the plug-in's calls, not the server's code.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** A click on a slot of the inventory a player has open. */
public class InventoryClickEvent extends Event {

    private final InventoryView view;
    private final int slot;
    private final ClickType click;
    private final InventoryAction action;

    public InventoryClickEvent(InventoryView view, int slot, ClickType click, InventoryAction action) {
        this.view = view;
        this.slot = slot;
        this.click = click;
        this.action = action;
    }

    public InventoryView getView() { return view; }

    public HumanEntity getWhoClicked() { return view.getPlayer(); }

    public ItemStack getCurrentItem() { return view.getTopInventory().getItem(slot); }

    public int getSlot() { return slot; }

    public ClickType getClick() { return click; }

    public InventoryAction getAction() { return action; }
}
