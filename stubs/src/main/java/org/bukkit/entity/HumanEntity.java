// Stand-in for the Minecraft server (Bukkit API 1.16.5): written from the plug-in's calls, not the server's code.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity extends Entity, CommandSender, InventoryHolder {

    PlayerInventory getInventory();

    InventoryView openInventory(Inventory inventory);

    GameMode getGameMode();

    void setGameMode(GameMode mode);
}
