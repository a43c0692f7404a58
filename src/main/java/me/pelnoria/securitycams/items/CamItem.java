/*
 * Wraps a player head stack of count one as the cam item. Its setters for lore and display name
 * translate '&' colour codes before storing, and each returns the same object so calls can be
 * chained.
 */
package me.pelnoria.securitycams.items;

import java.util.Collections;

import me.pelnoria.securitycams.items.interfaces.IItem;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class CamItem implements IItem {

    public ItemStack item;
    public SkullMeta meta;

    public CamItem() {
        item = new ItemStack(Material.PLAYER_HEAD,1);
        // This field is a snapshot taken at construction. The setters fetch fresh meta, change it
        // and write it back to the stack, so their changes do not show in this field.
        meta = (SkullMeta) item.getItemMeta();
    }

    @Override
    public ItemStack getItem() {
        return this.item;
    }

    @Override
    public IItem setLore(String lore) {
        ItemMeta meta = item.getItemMeta();
        meta.setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&',lore)));
        item.setItemMeta(meta);
        return this;
    }

    @Override
    public IItem setDisplayname(String displayname) {
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&',displayname));
        item.setItemMeta(meta);
        return this;
    }
}
