/*
 * Wraps an item frame stack of count one as the monitor item. Its setters replace the lore with a
 * single line and set the display name, and each returns this so calls can be chained.
 */
package me.pelnoria.securitycams.items;

import java.util.Collections;

import me.pelnoria.securitycams.items.interfaces.IItem;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MonitorItem implements IItem {

    public ItemStack item;
    public ItemMeta meta;

    public MonitorItem() {
        item = new ItemStack(Material.ITEM_FRAME,1);
        meta = item.getItemMeta();
    }

    @Override
    public ItemStack getItem() {
        return this.item;
    }

    @Override
    public IItem setLore(String lore) {
        ItemMeta meta = item.getItemMeta();
        meta.setLore(Collections.singletonList(lore));
        item.setItemMeta(meta);
        return this;
    }

    @Override
    public IItem setDisplayname(String displayname) {
        ItemMeta meta = item.getItemMeta();
        // Unlike CamItem, the text is stored as given, with no '&' translation. A name meant to
        // match the translated configured monitor name must therefore already be translated.
        meta.setDisplayName(displayname);
        item.setItemMeta(meta);
        return this;
    }
}
