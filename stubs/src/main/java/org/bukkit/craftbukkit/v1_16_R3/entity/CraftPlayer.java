// Stand-in for the Minecraft server (Bukkit API 1.16.5): written from the plug-in's calls, not the server's code.
package org.bukkit.craftbukkit.v1_16_R3.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.v1_16_R3.EntityPlayer;
import net.minecraft.server.v1_16_R3.PlayerConnection;
import net.minecraft.server.v1_16_R3.PlayerInteractManager;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;

/**
 * The stand-in's player. What it receives (chat lines, titles, inventories, game modes, teleports) is kept and
 * printed; its other public methods are what a player does, each firing the event a server fires for it.
 */
public class CraftPlayer implements Player {

    private final CraftServer server;
    private final String name;
    private final UUID uniqueId;
    private final boolean op;
    private final EntityPlayer handle;
    private final PlayerInventory inventory;
    private final List<String> messages = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private Location location;
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean sneaking;
    private InventoryView openInventory;

    /** Joins at the world's spawn, 0.5 64 0.5, with an offline-mode UUID. */
    public CraftPlayer(CraftServer server, String name, boolean op) {
        this.server = server;
        this.name = name;
        this.op = op;
        uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        location = new Location(server.getWorld(), 0.5, 64, 0.5);
        handle = new EntityPlayer(server.getServer(), server.getWorld().getHandle(), new GameProfile(uniqueId, name),
                new PlayerInteractManager(server.getWorld().getHandle()));
        handle.playerConnection = new PlayerConnection(handle);
        inventory = new PlayerInventory(this);
    }

    private void show(String what) {
        System.out.println("[" + name + "] " + what);
    }

    private PluginManager events() { return server.getPluginManager(); }

    public EntityPlayer getHandle() { return handle; }

    @Override
    public String getName() { return name; }

    @Override
    public String getDisplayName() { return name; }

    @Override
    public UUID getUniqueId() { return uniqueId; }

    @Override
    public Player getPlayer() { return this; }

    @Override
    public boolean isOp() { return op; }

    /** True for an op, or for a node granted to this player's name. */
    @Override
    public boolean hasPermission(String node) { return op || server.isGranted(name, node); }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        show("chat: " + message);
    }

    public List<String> getMessages() { return messages; }

    @Override
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        String shown = title + " | " + subtitle + " (" + fadeIn + "/" + stay + "/" + fadeOut + " ticks)";
        titles.add(shown);
        show("title: " + shown);
    }

    public List<String> getTitles() { return titles; }

    @Override
    public PlayerInventory getInventory() { return inventory; }

    @Override
    public InventoryView openInventory(Inventory opened) {
        openInventory = new InventoryView(this, opened);
        show("opens " + opened);
        return openInventory;
    }

    /** The inventory this player has open, or null. */
    public InventoryView getOpenInventory() { return openInventory; }

    @Override
    public Location getLocation() { return location.clone(); }

    @Override
    public World getWorld() { return location.getWorld(); }

    @Override
    public boolean teleport(Location to) {
        location = to.clone();
        show("teleported to " + to);
        return true;
    }

    @Override
    public GameMode getGameMode() { return gameMode; }

    @Override
    public void setGameMode(GameMode mode) {
        gameMode = mode;
        show("game mode " + mode);
    }

    @Override
    public boolean isSneaking() { return sneaking; }

    @Override
    public void setCustomNameVisible(boolean visible) {
    }

    /** Types a command line, without its slash. */
    public boolean performCommand(String line) {
        return server.dispatchCommand(this, line);
    }

    /** Asks for the completions of a command line, without its slash. */
    public List<String> tabComplete(String line) {
        List<String> completions = server.tabComplete(this, line);
        show("completions: " + completions);
        return completions;
    }

    /** Places the held item as a block; a head keeps its skull owner. Unless cancelled, one item is used up. */
    public void placeHeldItem(int x, int y, int z) {
        ItemStack held = inventory.getItemInMainHand();
        if (held.getType() == Material.AIR) {
            return;
        }
        Block block = getWorld().getBlockAt(x, y, z);
        block.setType(held.getType());
        if (held.getItemMeta() instanceof org.bukkit.inventory.meta.SkullMeta skull) {
            block.setSkullOwner(skull.getOwner());
        }
        BlockPlaceEvent event = new BlockPlaceEvent(block, held, this);
        events().callEvent(event);
        if (event.isCancelled()) {
            block.setType(Material.AIR);
        } else if (held.getAmount() > 1) {
            held.setAmount(held.getAmount() - 1);
        } else {
            inventory.setItem(inventory.getHeldItemSlot(), null);
        }
    }

    public void breakBlock(int x, int y, int z) {
        Block block = getWorld().getBlockAt(x, y, z);
        BlockBreakEvent event = new BlockBreakEvent(block, this);
        events().callEvent(event);
        if (!event.isCancelled()) {
            block.breakNaturally();
        }
    }

    /** Clicks with the held item. */
    public void interact(Action action) {
        events().callEvent(new PlayerInteractEvent(this, action));
    }

    /** Left-clicks a raw slot of the open inventory: past its own slots come this player's storage, then hotbar. */
    public void clickSlot(int rawSlot) {
        if (openInventory != null) {
            events().callEvent(new InventoryClickEvent(openInventory, rawSlot, ClickType.LEFT, InventoryAction.PICKUP_ALL));
        }
    }

    /** Unless cancelled, or a listener teleported the player meanwhile, the player ends up there. */
    public void moveTo(double x, double y, double z) {
        move(new PlayerMoveEvent(this, getLocation(), new Location(getWorld(), x, y, z, location.getYaw(), location.getPitch())));
    }

    /** Presses and releases sneak, a move where it stands. */
    public void sneak() {
        sneaking = true;
        move(new PlayerMoveEvent(this, getLocation(), getLocation()));
        sneaking = false;
    }

    /** A spectator going to another player. */
    public void spectate(Player target) {
        move(new PlayerTeleportEvent(this, getLocation(), target.getLocation(), PlayerTeleportEvent.TeleportCause.SPECTATE));
    }

    private void move(PlayerMoveEvent event) {
        Location before = location;
        events().callEvent(event);
        if (!event.isCancelled() && location == before) {
            location = event.getTo().clone();
        }
    }

    /** Picks up every item lying in the world that no listener stops it from. */
    public void pickUpItems() {
        List<Item> lying = server.getWorld().getDroppedItems();
        for (Item item : new ArrayList<>(lying)) {
            EntityPickupItemEvent event = new EntityPickupItemEvent(item);
            events().callEvent(event);
            if (!event.isCancelled()) {
                lying.remove(item);
                inventory.addItem(item.getItemStack());
            }
        }
    }

    /** Fills a 3x3 crafting grid row by row and takes the result, unless a listener cleared it. */
    public void craft(Material... grid) {
        Recipe match = null;
        for (Recipe recipe : server.getRecipes()) {
            if (recipe instanceof ShapedRecipe shaped && matches(shaped, grid)) {
                match = recipe;
                break;
            }
        }
        CraftingInventory crafting = new CraftingInventory(this, match == null ? null : match.getResult());
        for (int i = 0; i < grid.length; i++) {
            crafting.setItem(i, new ItemStack(grid[i]));
        }
        events().callEvent(new PrepareItemCraftEvent(new InventoryView(this, crafting), match));
        if (crafting.getResult() == null) {
            show("crafts nothing");
        } else {
            inventory.addItem(crafting.getResult());
        }
    }

    private static boolean matches(ShapedRecipe recipe, Material[] grid) {
        String symbols = String.join("", recipe.getShape());
        Map<Character, Material> ingredients = recipe.getIngredientMap();
        if (symbols.length() != grid.length) {
            return false;
        }
        for (int i = 0; i < grid.length; i++) {
            if (ingredients.get(symbols.charAt(i)) != grid[i]) {
                return false;
            }
        }
        return true;
    }

    /** Prints what the player carries. */
    public void listInventory() {
        show("has " + inventory);
    }
}
