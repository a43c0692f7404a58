// Stand-in for the Minecraft server (Bukkit API 1.16.5): written from the plug-in's calls, not the server's code.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.Recipe;

/** Fired when a crafting grid changes; a listener may clear its result. */
public class PrepareItemCraftEvent extends Event {

    private final InventoryView view;
    private final Recipe recipe;

    public PrepareItemCraftEvent(InventoryView view, Recipe recipe) {
        this.view = view;
        this.recipe = recipe;
    }

    public CraftingInventory getInventory() { return (CraftingInventory) view.getTopInventory(); }

    public InventoryView getView() { return view; }

    /** Null when the grid matches no recipe. */
    public Recipe getRecipe() { return recipe; }
}
