// Stand-in for the Minecraft server (Bukkit API 1.16.5): written from the plug-in's calls, not the server's code.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

/** One block of a world. A placed head keeps the owner of the skull it was placed from. */
public class Block {

    private final World world;
    private final int x, y, z;
    private Material type = Material.AIR;
    private String skullOwner;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() { return world; }

    public Location getLocation() { return new Location(world, x, y, z); }

    public Material getType() { return type; }

    public void setType(Material type) {
        this.type = type;
        skullOwner = null;
    }

    public void setSkullOwner(String owner) { skullOwner = owner; }

    /** Breaks it as a player's hand would: a head drops as an item with its skull owner, and the block turns to air. */
    public void breakNaturally() {
        if (type == Material.PLAYER_HEAD || type == Material.PLAYER_WALL_HEAD) {
            ItemStack head = new ItemStack(Material.PLAYER_HEAD);
            SkullMeta meta = (SkullMeta) head.getItemMeta();
            meta.setOwner(skullOwner);
            head.setItemMeta(meta);
            world.dropItem(getLocation(), head);
        }
        setType(Material.AIR);
    }
}
