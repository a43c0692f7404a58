/*
 * Gives an ItemStack plus lore and name setters that return the item for chaining.
 */
package me.pelnoria.securitycams.items.interfaces;

import org.bukkit.inventory.ItemStack;

public interface IItem {
    ItemStack getItem();
    IItem setLore(String lore);
    IItem setDisplayname(String displayName);
}
