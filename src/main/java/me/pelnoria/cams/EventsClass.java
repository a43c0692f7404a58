/*
 * Listens to server events to track the camera heads each player places and to let them look
 * through those cameras with a monitor item. The shared playerList holds PlayerList entries. Most
 * handlers match entries by Player reference, and a few match them by name. Entries are built from
 * data.yml through readConfigFile and addPlayerFromConfig at construction, on join and on server
 * load. onBlockPlace adds cams, and the break and flow handlers remove them. Clicking a camera
 * head in the monitor inventory connects the player, and the move, teleport, interact and quit
 * handlers then hold them in place or take them out.
 */
package me.pelnoria.cams;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.Scanner;

import me.pelnoria.securitycams.models.NPC;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.server.ServerLoadEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.Plugin;

@SuppressWarnings("BooleanMethodIsAlwaysInverted")
public class EventsClass implements Listener {
    private Plugin plugin = Main.getPlugin(Main.class);
    Cams cam;
    ArrayList<PlayerList> playerList;
    /**
     * Chat prefix put in front of every message this class sends.
     */
    static String sc = ChatColor.GOLD + "[SecurityCams] ";
    /**
     * These messages are built once at construction, so CustomMessageController must already hold
     * its messages, and later changes to them are not seen here.
     */
    String nocam = sc + ChatColor.RED + CustomMessageController.anyCamMessage;
    String cantMove = sc + ChatColor.RED + CustomMessageController.cantMoveMessage;
    String noPerms = sc + ChatColor.DARK_RED + CustomMessageController.dontHavePermission;
    ItemStack scHead = new ItemStack(Material.PLAYER_HEAD, 1);
    /**
     * Defaults to true, but the constructor overwrites it from player-can-only-destroy-their-cams;
     * when true, a player who is not op can break only heads they own.
     */
    boolean playerOnlyCanBreakTheirCams = true;
    SkullMeta camMeta = (SkullMeta) scHead.getItemMeta();
    /**
     * Nine ingredients: index 0 to 8 stands for recipe slots 1 to 9, and the constructor
     * overwrites every entry from the config.
     */
    Material[] camCraftMatrix = {Material.IRON_INGOT, Material.IRON_INGOT, Material.IRON_INGOT, Material.REDSTONE_BLOCK, Material.REDSTONE_TORCH, Material.REDSTONE_BLOCK, Material.IRON_INGOT, Material.IRON_INGOT, Material.IRON_INGOT};
    Material[] monitorCraftMatrix = {Material.IRON_INGOT, Material.IRON_INGOT, Material.IRON_INGOT, Material.IRON_INGOT, Material.REDSTONE_BLOCK, Material.IRON_INGOT, Material.IRON_INGOT, Material.IRON_INGOT, Material.IRON_INGOT};

    /**
     * Builds entries for players who are already online, which covers a plugin reload. A missing
     * recipe slot key makes requireNonNull throw, and the exception goes to the caller.
     */
    public EventsClass(){
        //Делаем список игроков
        plugin.getConfig().getDefaults();
        camMeta.setDisplayName(ChatColor.YELLOW + "SecurityCamera's Head");
        scHead.setItemMeta(camMeta);
        playerList = new ArrayList<>();
        for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
            readConfigFile(onlinePlayer);
        }
        for (int i = 0; i < camCraftMatrix.length; i++) {
            int slot = i+1;
            // Keys run from Recipes.Cam.slot-1-craft to slot-9-craft; Material.getMaterial gives
            // null for a name it does not know, and that null is stored as is.
            camCraftMatrix[i] = Material.getMaterial(Objects.requireNonNull(plugin.getConfig().getString("Recipes.Cam.slot-"+slot+"-craft")));
        }
        for (int i = 0; i < monitorCraftMatrix.length; i++) {
            int slot = i+1;
            monitorCraftMatrix[i] = Material.getMaterial(Objects.requireNonNull(plugin.getConfig().getString("Recipes.Monitor.slot-" + slot + "-craft")));
        }
        playerOnlyCanBreakTheirCams = plugin.getConfig().getBoolean("player-can-only-destroy-their-cams");
    }

    /**
     * Fired when a block flows or moves into another block. If the destination is a player head at
     * a stored cam location, that cam is removed from its owner's entry.
     */
    @EventHandler
    public void onWaterMove(BlockFromToEvent e) {
        if (e.getToBlock().getType().equals(Material.PLAYER_WALL_HEAD) || e.getToBlock().getType().equals(Material.PLAYER_HEAD)) {
            // Each line of data.yml, with its colons stripped, is tried as an owner name, so a
            // top-level key line such as name: becomes name; other lines are tried the same way.
            try (Scanner scanner = new Scanner(Main.dataFile)) {
                scanLbl:
                //Проверяет все камеры (чужие)
                while (scanner.hasNextLine()) {
                    String playerName = scanner.nextLine();
                    playerName = playerName.replace(":", "");
                    Player player = Bukkit.getPlayer(playerName);
                    if (player == null) {
                        OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(playerName);
                        if (offlinePlayer == null) {
                            continue;
                        }

                    }

                    // Checks slots 0 to MAX_CAMS-1 under name.Cams.i and skips empty ones, so the
                    // index given to removeCam is the slot number of the data key.
                    int i = 0;
                    while (i < PlayerList.MAX_CAMS) {
                        if (Main.dFile.get(playerName + ".Cams." + i) == null) {
                            i++;
                            continue;
                        }
                        Location loc = (Location) Main.dFile.get(playerName + ".Cams." + i);
                        // Other worlds are filtered out first, because Location.distance throws
                        // for locations in different worlds.
                        if (loc.getWorld().equals(e.getToBlock().getWorld())) {
                            //Проверяет, стоит ли блок на месте этой камеры
                            if (e.getToBlock().getLocation().distance(loc) < 0.5) {
                                // When the stored location is this block's own location the
                                // distance is 0, and any neighbouring block is at least 1 away, so
                                // the 0.5 limit means the same block only.
                                for (PlayerList list : playerList) {
                                    if (list.getPlayer().getName().equalsIgnoreCase(playerName)) {
                                        list.removeCam(i);
                                        // Only the first matching camera is handled. Entries are
                                        // matched to owners by account name, ignoring case.
                                        break scanLbl;
                                    }
                                }
                            }
                        }
                        i++;
                    }
                }

            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            }
        }
    }


    /**
     * Runs the same data.yml scan as onWaterMove, but checks the ownership rule before it removes
     * the cam.
     */
    @EventHandler
    public void onBlockDestroy(BlockBreakEvent e) {
        if (e.getBlock().getType().equals(Material.PLAYER_WALL_HEAD) || e.getBlock().getType().equals(Material.PLAYER_HEAD)) {
            try (Scanner scanner = new Scanner(Main.dataFile)) {
                scanLbl:
                //Проверяет все камеры (чужие)
                while (scanner.hasNextLine()) {
                    String playerName = scanner.nextLine();
                    playerName = playerName.replace(":", "");
                    Player player = Bukkit.getPlayer(playerName);
                    if (player == null) {
                        OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(playerName);
                        if (offlinePlayer == null) {
                            continue;
                        }

                    }

                    int i = 0;
                    while (i < PlayerList.MAX_CAMS) {
                        if (Main.dFile.get(playerName + ".Cams." + i) == null) {
                            i++;
                            continue;
                        }
                        Location loc = (Location) Main.dFile.get(playerName + ".Cams." + i);
                        if (loc.getWorld().equals(e.getBlock().getWorld())) {
                            //Проверяет, стоит ли блок на месте этой камеры
                            if (e.getBlock().getLocation().distance(loc) < 0.5) {
                                for (PlayerList list : playerList) {
                                    if (list.getPlayer().getName().equalsIgnoreCase(playerName)) {
                                        // With the rule on, the owner (the same Player reference
                                        // as the entry holds) removes the cam, and anyone else has
                                        // the break cancelled with the entry untouched; ops and
                                        // everyone with the rule off always remove it.
                                        if (playerOnlyCanBreakTheirCams && !e.getPlayer().isOp()) {
                                            if (e.getPlayer() == list.getPlayer()) {
                                                list.removeCam(i);
                                            } else {
                                                e.setCancelled(true);
                                            }
                                        } else {
                                            list.removeCam(i);
                                        }
                                    }
                                }
                                // Stops at the first stored location that matches this block,
                                // whether or not an entry was found for its owner; without an
                                // entry the break goes ahead uncancelled.
                                break scanLbl;
                            }
                        }
                        i++;
                    }
                }

            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Restyles a picked-up player head whose skull owner is SecurityCamera, in any letter case,
     * into the configured camera item: gold display name, localized name and one line of lore.
     */
    @EventHandler
    public void onPickUp(EntityPickupItemEvent e) {
        // A head with no owner makes getOwner return null; the resulting exception, like any other
        // here, is swallowed and the item is left unchanged.
        try {
            if (e.getItem().getItemStack().getType() == Material.PLAYER_HEAD) {
                SkullMeta sk = (SkullMeta) e.getItem().getItemStack().getItemMeta();
                if (sk.getOwner().equalsIgnoreCase("SecurityCamera")) {
                    sk.setOwner("SecurityCamera");
                    sk.setDisplayName(ChatColor.GOLD + CustomMessageController.securityCamDisplayName);
                    sk.setLocalizedName("SecurityCamera");
                    ArrayList<String> camLore = new ArrayList<>();
                    camLore.add(ChatColor.AQUA + CustomMessageController.securityCamDisplayLore);
                    sk.setLore(camLore);
                    // getItemMeta hands back a copy, so the edited meta only takes effect once it
                    // is set back on the stack.
                    e.getItem().getItemStack().setItemMeta(sk);
                }
            }
        }
        catch (Exception ignored) {}
    }

    /**
     * Stores the location of a placed camera head in the placer's entry, creating the entry on the
     * first placement and refusing placements beyond PlayerList.MAX_CAMS.
     */
    @EventHandler
    public void onBlockPlace(BlockPlaceEvent e)
    {
        Player pl = e.getPlayer();
        // The camera item is recognised only by its gold display name, ignoring case; any
        // exception is swallowed and the event is left as it stands.
        try {
            //If a security camera is placed
            if (!e.isCancelled() && e.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GOLD + CustomMessageController.securityCamDisplayName)) {


                // Without the permission or op the placement is cancelled with a message; the next
                // condition is the exact opposite, so only one of the two branches runs.
                if (!pl.hasPermission("securitycams.use.cam") && !pl.isOp()) {
                    pl.sendMessage(noPerms);
                    e.setCancelled(true);
                }
                if (pl.hasPermission("securitycams.use.cam") || pl.isOp()) {

                    //If the playerslist isn't empty
                    if (playerList.size() != 0) {
                        // Entries are matched by Player reference, and a missing entry is only
                        // settled at the last index: with three entries and no match, i reaches 2,
                        // a new entry is appended and the loop stops.
                        for (int i = 0; i < playerList.size(); i++) {
                            //If a player is in the list
                            if (playerList.get(i).getPlayer() == pl) {
                                // A full entry, with camList size equal to MAX_CAMS, cancels the
                                // placement, so the head is not placed and no cam is stored.
                                if (playerList.get(i).camList.size() < PlayerList.MAX_CAMS) {
                                    playerList.get(i).addCam(e.getBlockPlaced().getLocation());
                                    break;
                                } else {
                                    e.setCancelled(true);
                                    pl.sendMessage(sc + ChatColor.RED + CustomMessageController.cantHaveMoreCamsMessage);
                                    break;
                                }
                            }
                            //If the player isn't in a list
                            else if (i == playerList.size() - 1) {
                                PlayerList pll = new PlayerList(pl);
                                pll.setPlayer(pl);
                                pll.addCam(e.getBlockPlaced().getLocation());
                                playerList.add(pll);
                                break;
                            }
                        }
                    } else {
                        //If the playerslist is empty
                        PlayerList pll = new PlayerList(pl);
                        pll.setPlayer(pl);
                        pll.addCam(e.getBlockPlaced().getLocation());
                        playerList.add(pll);
                    }
                }
            }
        }
        catch (Exception ignored){}
    }

    /**
     * A left or right click, on air or a block, while holding the monitor (gold display name,
     * exact case) is always cancelled. Players with permission or op get their cam list through
     * getCams, and a connected spectator is taken out of the camera.
     */
    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent e) {
        Player pl = e.getPlayer();
        try {
            if ((e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.LEFT_CLICK_BLOCK) && e.getPlayer().getInventory().getItemInMainHand().getItemMeta().getDisplayName().equals(ChatColor.GOLD + CustomMessageController.monitorDisplayName)) {
                if (!pl.hasPermission("securitycams.use.monitor") && !pl.isOp()) {
                    pl.sendMessage(noPerms);
                    e.setCancelled(true);
                }
                if (pl.hasPermission("securitycams.use.monitor") || pl.isOp()) {


                    e.setCancelled(true);
                    //Shows the player's cams, if the player has any
                    if (playerList.size() != 0) {
                        // A player without an entry gets the no-cam message; as in onBlockPlace,
                        // this is settled at the last index.
                        for (int i = 0; i < playerList.size(); i++) {
                            if (playerList.get(i).getPlayer() == pl) {
                                playerList.get(i).getCams();
                                break;
                            } else if (i == playerList.size() - 1) {
                                pl.sendMessage(nocam);
                            }
                        }

                    } else pl.sendMessage(nocam);
                }
                //if the player has entered his camera
                if (e.getPlayer().getGameMode().equals(GameMode.SPECTATOR)) {
                    // This check runs after the permission branch whatever its result, so any
                    // connected spectator holding the monitor leaves the camera by clicking.
                    for (int i = 0; i < playerList.size(); i++) {
                        if (playerList.get(i).isConnected() && playerList.get(i).getPlayer() == e.getPlayer()) {
                            //Exiting the camera
                            playerList.get(i).exitCam();
                            break;
                        }

                    }
                }
            }
        }
        catch (Exception ignored) {}
    }

    /**
     * Teleports with cause SPECTATE are cancelled while any entry is connected, not only the
     * teleporting player's; when no entry is connected they go through.
     */
    @EventHandler
    public void onTeleport(PlayerTeleportEvent event) {
        if (event.getCause().equals(PlayerTeleportEvent.TeleportCause.SPECTATE)) {
            for (int i = 0; i < playerList.size(); i++) {
                if (playerList.get(i).isConnected()) {
                    event.setCancelled(true);
                    break;
                }
            }
        }
    }
    /**
     * Cancels every click in a window whose title is the monitor GUI title. A plain left or right
     * click on a camera head there connects the clicking player to that camera.
     */
    @SuppressWarnings("deprecation")
    @EventHandler
    public void onPlayerClickInventory(InventoryClickEvent e) {
        try {
            if (e.getView().getTitle().equalsIgnoreCase(ChatColor.DARK_GREEN + CustomMessageController.monitorGUITitle))
                e.setCancelled(true);

            // A click on an empty slot gives a null current item; the exception that follows is
            // swallowed after the cancel above has already been applied.
            if (e.getCurrentItem().getType().equals(Material.PLAYER_HEAD)) {

                ItemStack clickedItem = e.getCurrentItem();

                // Matches a fragment of the configured name with %d removed: for a name of Cam %d,
                // the gold code followed by Cam and a space must appear, so a head named Cam 3
                // matches.
                if (clickedItem.getItemMeta().getDisplayName().contains(ChatColor.GOLD + CustomMessageController.camGUIDisplayName.replace("%d", ""))) {

                    InventoryAction action = e.getAction();
                    // Grouped as RIGHT or (LEFT and not a shift move or hotbar swap), so a plain
                    // right or left click enters the camera and any other click goes to the else
                    // branch and is cancelled.
                    if ((e.getClick() == ClickType.RIGHT) || e.getClick() == ClickType.LEFT && !(action.equals(InventoryAction.MOVE_TO_OTHER_INVENTORY) || action.equals(InventoryAction.HOTBAR_MOVE_AND_READD) || action.equals(InventoryAction.HOTBAR_SWAP))) {
                        for (int i = 0; i < playerList.size(); i++) {
                            //Entering a camera
                            if (playerList.get(i).getPlayer() == e.getWhoClicked() && !playerList.get(i).isConnected()) {
                                playerList.get(i).savePosAndGamemode();
                                NPC.generateNpc((Player) e.getWhoClicked(), e.getWhoClicked().getLocation());
                                playerList.get(i).connectCam(e.getSlot());
                                e.setCancelled(true);
                            }
                        }
                    } else
                        e.setCancelled(true);

                }
            }
        }
        catch (Exception ignored) {}
    }

    /**
     * Keeps a connected spectator inside the block they stand in: moving within the block or
     * turning is allowed, but crossing into another block sends them back to the centre of the old
     * one.
     */
    @EventHandler
    public void onPlayerMove(PlayerMoveEvent e){
        try {
            if (e.getPlayer().getGameMode() == GameMode.SPECTATOR) {
                for (int i = 0; i < playerList.size(); i++) {
                    if (playerList.get(i).getPlayer() == e.getPlayer() && playerList.get(i).isConnected()) {
                        Location from = e.getFrom();
                        Location to = e.getTo();
                        double x = Math.floor(from.getX());
                        double z = Math.floor(from.getZ());
                        double y = Math.floor(from.getY());
                        // For example, a move from (10.3, 64.2, -3.7) to (11.1, 64.2, -3.7) floors
                        // to 10, 64 and -4, x changes, and the player is teleported to (10.5, 64,
                        // -3.5) with the old yaw and pitch.
                        if (Math.floor(to.getX()) != x || Math.floor(to.getZ()) != z || Math.floor(to.getY()) != y) {
                            x += .5;
                            z += .5;
                            e.getPlayer().sendMessage(cantMove);
                            e.getPlayer().teleport(new Location(from.getWorld(), x, y, z, from.getYaw(), from.getPitch()));
                        }
                    }
                }
            }
        }
        catch (Exception ignored) {}
    }
    /**
     * When a spectator quits, every connected entry is taken out of its camera, not only the
     * quitting player's; a quit in any other game mode changes nothing.
     */
    @EventHandler
    void onExit(PlayerQuitEvent e) {
        if (e.getPlayer().getGameMode() == GameMode.SPECTATOR) {
            for (int i = 0; i < playerList.size(); i++) {
                if (playerList.get(i).isConnected()) {
                    playerList.get(i).exitCam();
                }
            }
        }
    }

    /**
     * An entry whose player name equals the joiner's is dropped and rebuilt, so it holds this
     * session's Player object, which the reference comparisons in the other handlers need; a
     * joiner without an entry is loaded the same way.
     */
    @EventHandler
    public void onJoin(PlayerJoinEvent e){
        if(playerList.size()>0) {
            for (int i = 0; i < playerList.size(); i++) {
                if (playerList.get(i).getPlayer().getName().equals(e.getPlayer().getName())) {
                    playerList.remove(i);
                    readConfigFile(e.getPlayer());
                    break;
                }
                else{
                    if (i == playerList.size() - 1)
                        readConfigFile(e.getPlayer());
                }

            }
        }
        else readConfigFile(e.getPlayer());
    }

    /**
     * Clears the crafting result when the matched recipe makes the camera or the monitor (matched
     * by gold display name) and the viewer lacks that craft permission and is not op. With no
     * matching recipe, getRecipe is null and the exception is swallowed.
     */
    @EventHandler
    public void onCraft(PrepareItemCraftEvent e) {
        HumanEntity human = e.getView().getPlayer();
        if (human instanceof Player) {
            Player player = (Player) human;
            if (!(player.hasPermission("securitycams.craft.cam") || player.isOp())) {
                try {
                    if (e.getRecipe().getResult().getItemMeta().getDisplayName().equals(ChatColor.GOLD + CustomMessageController.securityCamDisplayName))
                        e.getInventory().setResult(null);
                }
                catch (Exception ignored) {}
            }
            if (!(player.hasPermission("securitycams.craft.monitor") || player.isOp())) {
                try {
                    if (e.getRecipe().getResult().getItemMeta().getDisplayName().equals(ChatColor.GOLD + CustomMessageController.monitorDisplayName))
                        e.getInventory().setResult(null);
                }
                catch (Exception ignored) {}
            }
        }
    }
    /**
     * Rebuilds entries for everyone online, and switches every non-op player who is in spectator
     * mode to survival.
     */
    @EventHandler
    public void onReload(ServerLoadEvent e) {
        for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
            readConfigFile(onlinePlayer);
            if (onlinePlayer.getGameMode().equals(GameMode.SPECTATOR)){
                if (!onlinePlayer.isOp()) {
                    onlinePlayer.setGameMode(GameMode.SURVIVAL);
                }
            }
        }
    }

    /**
     * Builds or replaces a player's entry only when data.yml has at least one cam under
     * name.Cams.0 to MAX_CAMS-1; a player with none keeps any existing entry and gets no new one.
     */
    public void readConfigFile(Player player) {
        //If there is a cam
        Object storedCam = null;
        // Stops at the first filled slot, so storedCam is still null afterwards only when every
        // slot is empty.
        for (int camId = 0; camId < PlayerList.MAX_CAMS; camId++) {
            storedCam = Main.dFile.get(player.getPlayer().getName() + ".Cams." + camId);
            if (storedCam != null) {
                break;
            }
        }
        if (storedCam != null) {
            //If the playerslist isn't empty
            if (playerList.size() > 0) {
                // A matching entry is found by name and removed before the new one is appended, so
                // it is replaced rather than duplicated; with no match, the new entry is appended
                // once the last index is reached.
                for (int i = 0; i < playerList.size(); i++) {
                    //If a player is in the list
                    if (playerList.get(i).getPlayer().getName().equals(player.getPlayer().getName())) {
                        playerList.remove(i);
                        addPlayerFromConfig(player);
                        break;
                    }
                    //If the player isn't in a list
                    else if (i == playerList.size() - 1) {
                        addPlayerFromConfig(player);
                        break;
                    }
                }
            } else {
                //If there is no playerslist
                addPlayerFromConfig(player);
            }
        }
    }

    /**
     * Passes every slot index from 0 to MAX_CAMS-1 to loadCam, filled or not; an empty slot gets a
     * null location and the flag true.
     */
    void addPlayerFromConfig(Player player) {
        PlayerList pll = new PlayerList(player.getPlayer());
        pll.setPlayer(player.getPlayer());
        for (int j = 0; j < PlayerList.MAX_CAMS; j++) {
            Object storedCam = Main.dFile.get(player.getPlayer().getName() + ".Cams." + j);
            if (storedCam != null) {
                pll.loadCam((Location) storedCam, j, false);
            } else pll.loadCam(null, j, true);
        }
        // Called only once the loop has loaded every slot.
        pll.setNullItems();
        playerList.add(pll);
    }
}
