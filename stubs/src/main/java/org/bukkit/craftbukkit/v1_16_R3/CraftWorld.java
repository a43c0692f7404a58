// Stand-in for the Minecraft server (Bukkit API 1.16.5): written from the plug-in's calls, not the server's code.
package org.bukkit.craftbukkit.v1_16_R3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.v1_16_R3.WorldServer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.inventory.ItemStack;

/** The stand-in's world: its blocks by position, all air until set, and the items lying in it. */
public class CraftWorld implements World {

    private final String name;
    private final WorldServer handle = new WorldServer();
    private final Map<String, Block> blocks = new HashMap<>();
    private final List<Item> droppedItems = new ArrayList<>();

    public CraftWorld(String name) { this.name = name; }

    @Override
    public String getName() { return name; }

    public WorldServer getHandle() { return handle; }

    @Override
    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + "," + y + "," + z, key -> new Block(this, x, y, z));
    }

    @Override
    public Item dropItem(Location location, ItemStack item) {
        Item dropped = new Item(item);
        droppedItems.add(dropped);
        return dropped;
    }

    public List<Item> getDroppedItems() { return droppedItems; }

    /** Water flows into the block; unless a listener cancels it, it washes off what stood there. */
    public void flowInto(int x, int y, int z) {
        Block to = getBlockAt(x, y, z);
        BlockFromToEvent event = new BlockFromToEvent(to);
        Bukkit.getServer().getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            to.breakNaturally();
            to.setType(Material.WATER);
        }
    }
}
