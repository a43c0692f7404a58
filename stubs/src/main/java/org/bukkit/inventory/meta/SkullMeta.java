// Stand-in for the Minecraft server (Bukkit API 1.16.5): written from the plug-in's calls, not the server's code.
package org.bukkit.inventory.meta;

/** A head's meta: the name of the player whose skin it shows. */
public class SkullMeta extends ItemMeta {

    private String owner;

    public String getOwner() { return owner; }

    public boolean setOwner(String name) {
        owner = name;
        return true;
    }

    @Override
    public String toString() {
        return super.toString() + (owner == null ? "" : " (skull of " + owner + ")");
    }
}
