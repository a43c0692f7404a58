// Stand-in for the Minecraft server (Bukkit API 1.16.5): written from the plug-in's calls, not the server's code.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public interface World {

    String getName();

    Block getBlockAt(int x, int y, int z);

    Item dropItem(Location location, ItemStack item);
}
