// Stand-in for the Minecraft server (Bukkit API 1.16.5): written from the plug-in's calls, not the server's code.
package org.bukkit.event.entity;

import org.bukkit.entity.Item;
import org.bukkit.event.Event;

public class EntityPickupItemEvent extends Event {

    private final Item item;

    public EntityPickupItemEvent(Item item) {
        this.item = item;
    }

    public Item getItem() { return item; }
}
