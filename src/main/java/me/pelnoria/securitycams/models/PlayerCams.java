/*
 * Keeps one player's cams in a fixed-size array where slot i holds cam id i+1, mirrored in
 * data.yml under "<player name>.Cams.<id>" and in a monitor inventory with one item per slot.
 * setPlayer must come before initializeCams, which sizes the array and inventory and then calls
 * loadCams, and loadCams builds its paths from the player's name. addCam and removeCam write every
 * slot back through saveCams, which saves the file at once. disconnectCam restores the game mode
 * and location stored by saveLocationAndGamemode.
 */
package me.pelnoria.securitycams.models;

import me.pelnoria.securitycams.configuration.MessagesConfiguration;
import me.pelnoria.securitycams.items.factories.CamItemFactory;
import me.pelnoria.securitycams.main.Main;
import me.pelnoria.securitycams.models.factories.CamFactory;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class PlayerCams {

    private Player mPlayer;

    private Cam[] mCams;
    private int camsLimit;

    private Inventory monitorInventory;

    private int lastCamId;

    private Location lastLocation;
    private GameMode lastGamemode;

    /**
     * Set only through setConnected; connectCam refuses while true, and disconnectCam acts only
     * while true.
     */
    private boolean isConnected;

    public PlayerCams()
    {
    }

    /**
     * Takes the first empty slot, and getLastId returns that same slot plus one, so the id matches
     * the index: slots [cam 1, empty, cam 3] give slot 1 and id 2. When the array is full,
     * lastCamId becomes 0 and nothing is saved.
     */
    public boolean addCam(Location location) {

        for (int i = 0; i < mCams.length; i++) {
            if (mCams[i] == null) {
                CamFactory camFactory = new CamFactory();
                Cam cam = camFactory.createCam(getLastId(), location);
                mCams[i] = cam;
                lastCamId = cam.getId();
                saveCams();

                return true;
            }
        }

        lastCamId = 0;
        return false;
    }

    /**
     * After the slot is cleared and saved, reloading turns its monitor slot into air.
     */
    public boolean removeCam(int camID) {

        for (Cam cam : mCams)
        {
            if (cam != null && cam.getId() == camID)
            {
                mCams[cam.getArrayIndex()] = null;
                saveCams();
                loadCams();
                return true;
            }
        }

        return false;
    }

    /**
     * Returns 0 when full, and camExists rejects 0.
     */
    public int getLastId() {

        for (int i = 0; i < mCams.length; i++)
        {
            if (mCams[i] == null)
            {
                return i + 1;
            }
        }

        return 0;
    }

    /**
     * Does not set isConnected; the caller does that through setConnected.
     */
    public Cam connectCam(int id) {

        if (!isConnected() && camExists(id))
        {
            return mCams[id - 1];
        }

        return null;
    }

    public void disconnectCam(Player player) {

        if (isConnected())
        {
            isConnected = false;

            player.setGameMode(lastGamemode);
            player.teleport(lastLocation);
        }
    }

    public void saveLocationAndGamemode(Player player) {
        lastGamemode = player.getGameMode();
        lastLocation = player.getLocation();
    }

    /**
     * Valid ids run from 1 to the array length: with a limit of 9, ids 0 and 10 both give false.
     */
    public boolean camExists(int id) {
        if (id < 1 || id > mCams.length)
        {
            return false;
        }

        return mCams[id - 1] != null;
    }

    public boolean isConnected()
    {
        return isConnected;
    }

    /**
     * Reloads first so the items match data.yml.
     */
    public void openMonitor(Player player) {
        loadCams();
        player.openInventory(monitorInventory);
    }

    public Cam[] getCams() {
        return mCams;
    }

    public Player getPlayer() {

        return mPlayer;
    }

    public Cam getCam(int id) {

        if (camExists(id))
        {
            return mCams[id - 1];
        }

        return null;
    }

    public void setPlayer(Player player) {

        mPlayer = player;
    }

    /**
     * Bukkit accepts only multiples of 9, up to 54, for this inventory size.
     */
    public void initializeCams(int size) {

        camsLimit = size;
        mCams = new Cam[size];

        monitorInventory = Bukkit.createInventory(null, camsLimit, ChatColor.translateAlternateColorCodes('&', MessagesConfiguration.monitorGUITitle));

        loadCams();
    }

    /**
     * Each stored location becomes a cam with id k, for example "Alex.Cams.3" fills slot 2. The
     * name and lore formats must match an int id and three double coordinates, or String.format
     * throws.
     */
    public void loadCams() {

        for (int k = 1; k <= camsLimit; k++) {

            final String path = getPlayer().getName() + ".Cams." + k;

            if (Main.dFile.get(path) != null)
            {
                Location camLocation = Main.dFile.getLocation(path);

                CamFactory camFactory = new CamFactory();
                Cam cam = camFactory.createCam(k, camLocation);

                mCams[cam.getArrayIndex()] = cam;

                String camName = String.format(MessagesConfiguration.camGUIDisplayName, cam.getId());
                String camLore = String.format(MessagesConfiguration.camGUIDisplayLore, cam.getLocation().getX(), cam.getLocation().getY(), cam.getLocation().getZ());

                monitorInventory.setItem(cam.getArrayIndex(), new CamItemFactory().createItem()
                        .setDisplayname(camName)
                        .setLore(camLore).getItem());

            }
            else
            {
                // Clears the monitor slot of a removed cam.
                monitorInventory.setItem(k-1, new ItemStack(Material.AIR));
            }
        }
    }

    /**
     * A null slot sets its path to null, which removes the key from data.yml.
     */
    public void saveCams() {

        for (int i = 0; i < mCams.length; i++) {
            int id = i + 1;

            final String path = getPlayer().getName() + ".Cams." + id;

            if (mCams[i] != null)
            {
                Main.dFile.set(path, mCams[i].getLocation());
            }
            else
            {
                Main.dFile.set(path, null);
            }
        }

        Main.saveData();
    }

    public int getLastCamId() {

        return lastCamId;
    }

    public int getCamsLimit() {

        return camsLimit;
    }

    public void setConnected(boolean connected)
    {
        isConnected = connected;
    }
}
