// Stand-in for the Minecraft server (Bukkit API 1.16.5): written from the plug-in's calls, not the server's code.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain class here, unlike Bukkit's ItemMeta interface; it only stores the display name,
 * localized name and lore.
 */
public class ItemMeta implements Cloneable {

    private String displayName;
    private String localizedName;
    private List<String> lore;

    /** "" when it has none. */
    public String getDisplayName() { return displayName == null ? "" : displayName; }

    public void setDisplayName(String name) { displayName = name; }

    public void setLocalizedName(String name) { localizedName = name; }

    public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }

    public void setLore(List<String> lines) { lore = lines == null ? null : new ArrayList<>(lines); }

    @Override
    public ItemMeta clone() {
        try {
            return (ItemMeta) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return (displayName == null ? "" : " \"" + displayName + "\"") + (lore == null ? "" : " " + lore);
    }
}
