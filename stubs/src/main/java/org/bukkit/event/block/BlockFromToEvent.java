// Stand-in for the Minecraft server (Bukkit API 1.16.5): written from the plug-in's calls, not the server's code.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

/** Liquid flowing into a block. */
public class BlockFromToEvent extends Event {

    private final Block to;

    public BlockFromToEvent(Block to) {
        this.to = to;
    }

    public Block getToBlock() { return to; }
}
