package me.pelnoria.securitycams.models;

import java.util.ArrayList;

import me.pelnoria.securitycams.configuration.MessagesConfiguration;
import me.pelnoria.securitycams.configuration.PluginConfiguration;
import me.pelnoria.securitycams.main.Main;
import me.pelnoria.securitycams.models.factories.PlayerCamsFactory;
import me.pelnoria.utils.MessageSender;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Keeps one PlayerCams entry per player, matched by name ignoring case. Every lookup is a linear
 * scan of this list.
 */
public class PlayerCamsManager {
    private final ArrayList<PlayerCams> playersCams;

    public PlayerCamsManager() {
        this.playersCams = new ArrayList<>();
    }

    /**
     * Returns the live list rather than a copy, so changes made by callers change the manager's
     * state.
     */
    public ArrayList<PlayerCams> getPlayersCams() {
        return playersCams;
    }

    /**
     * Adds a cam to the player cams collection.
     *
     * @param player   The player who owns the cams.
     * @param location The location of the cam.
     * @return {@code true} if the cam was added successfully, {@code false} otherwise.
     */
    public boolean addCam(Player player, Location location) {
        // A player with no entry gets no message and the call returns false.
        if (!playerExists(player)) {
            return false;
        }

        final PlayerCams playerCams = getPlayerCamsFromPlayer(player);

        // Attempt to add the cam to the player cams collection.
        if (playerCams.addCam(location)) {
            // The prefix is added after '&' codes are translated, so codes inside the prefix
            // itself are not translated here.
            player.sendMessage(Main.securityCams + ChatColor.translateAlternateColorCodes('&', String.format(MessagesConfiguration.camInstalledMessage, playerCams.getLastCamId())));
            return true;
        }

        player.sendMessage(Main.securityCams + ChatColor.translateAlternateColorCodes('&', String.format(MessagesConfiguration.cantHaveMoreCamsMessage, playerCams.getCamsLimit())));
        return false;
    }

    /**
     * Removes the stored cam at the given location and notifies its online owner.
     *
     * @param player   The player removing the cam, may be {@code null}.
     * @param location The location of the cam.
     * @return {@code false} if the player is not allowed to remove the cam, {@code true} otherwise.
     */
    public boolean removeCam(Player player, Location location) {

        // Walks every key of the data file at all depths. Only keys with exactly three
        // dot-separated parts are treated as cams: the first part is the owner's name and the
        // third is the numeric cam id. For example, "name.x.3" gives owner "name" and id 3.
        for(String camPath : Main.dFile.getConfigurationSection("").getKeys(true)){

            String[] camPathSplit = camPath.split("\\.");

            if(camPathSplit.length != 3) continue;

            Location camLocation = Main.dFile.getLocation(camPath);

            // Worlds are compared first because Location.distance throws IllegalArgumentException
            // for locations in different worlds.
            if(!camLocation.getWorld().equals(location.getWorld())) continue;

            // Matching allows 0.1 blocks of tolerance. The loop keeps going after a match, so
            // every stored entry within range is handled.
            if (!(camLocation.distance(location) <= 0.1f)) continue;

            String playerName = camPathSplit[0];

            // The ownership check is skipped for ops and when no player is given.
            if(PluginConfiguration.playerCanOnlyDestroyTheirCams && player != null) {
                if (!player.isOp()){
                    if (!player.getName().equalsIgnoreCase(playerName)) return false;
                }
            }

            // The entry is cleared and the file saved before the owner is notified, so the file is
            // written once per matching entry.
            Main.dFile.set(camPath, null);
            Main.saveData();
            // Only an online owner receives the message and has their in-memory cams updated.
            Bukkit.getOnlinePlayers().forEach(pl -> {
                if(pl.getName().equalsIgnoreCase(playerName)){
                    int camId = Integer.parseInt(camPathSplit[2]);
                    pl.sendMessage(Main.securityCams + ChatColor.translateAlternateColorCodes('&', String.format(MessagesConfiguration.camRemovedMessage, camId)));
                    PlayerCams playerCams = getPlayerCamsFromPlayer(pl);
                    // The owner is disconnected before the cam id is dropped from memory.
                    if(playerCams.isConnected()) {
                        disconnectCam(pl);
                    }
                    playerCams.removeCam(camId);
                }
            });
        }

        // Also returns true when no stored cam matched.
        return true;
    }

    /**
     * Attempts to connect the player to a specific camera of another player.
     *
     * @param playerExecutor The player requesting the connection.
     * @param targetPlayerCams The target player whose camera will be connected.
     * @param camId The ID of the camera to connect to.
     */
    public void connectToCam(Player playerExecutor, Player targetPlayerCams, int camId) {
        // An unregistered target makes the call return silently, with no message to the executor.
        if (!playerExists(targetPlayerCams)) {
            return;
        }

        if(getPlayerCamsFromPlayer(playerExecutor).isConnected()){
            playerExecutor.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.securityCams + MessagesConfiguration.alreadyConnected));
            return;
        }

        final Cam cam = getPlayerCamsFromPlayer(targetPlayerCams).getCam(camId);

        if(cam != null) {
            // This must run before the game mode change and the teleport, so the saved location
            // and game mode are the ones from before viewing.
            setConnected(playerExecutor);
            final String title = String.format(ChatColor.translateAlternateColorCodes('&', MessagesConfiguration.connectedToCamMessage), cam.getId());
            final String subtitle = ChatColor.translateAlternateColorCodes('&', MessagesConfiguration.howToDisconnectMessage);
            playerExecutor.sendTitle(title, subtitle, PluginConfiguration.titleFadeIn, PluginConfiguration.titleStay, PluginConfiguration.titleFadeOut);
            playerExecutor.setGameMode(GameMode.SPECTATOR);
            // Called before the teleport, so it receives the position the player stood at.
            NPC.generateNpc(playerExecutor, playerExecutor.getLocation());
            // Centers the player on the block and drops them one block. A cam at (10, 64, -3)
            // gives (10.5, 63, -2.5).
            final Location camLocation = new Location(cam.getLocation().getWorld(), cam.getLocation().getX() + 0.5, cam.getLocation().getY() - 1.0, cam.getLocation().getZ() + 0.5);
            playerExecutor.teleport(camLocation);
        }else{
            MessageSender.camDoesntExists(playerExecutor);
        }
    }

    /**
     * Disconnects the player from the connected camera.
     *
     * @param player The player to disconnect from the camera.
     */
    public void disconnectCam(Player player) {
        if (!playerExists(player)) {
            return;
        }

        getPlayerCamsFromPlayer(player).disconnectCam(player);

        final String title = ChatColor.translateAlternateColorCodes('&', MessagesConfiguration.disconnectedFromCamMessage);
        // The subtitle is empty.
        player.sendTitle(title, "", PluginConfiguration.titleFadeIn, PluginConfiguration.titleStay, PluginConfiguration.titleFadeOut);
        NPC.removeNpc(player);
    }

    /**
     * Opens the camera monitor for the specified player.
     *
     * @param player The player to open the camera monitor for.
     * @param targetPlayer The targetPlayer who has cams.
     */
    public void openMonitor(Player player, Player targetPlayer) {
        // Nothing opens for an unregistered target.
        if (playerExists(targetPlayer)) {
            getPlayerCamsFromPlayer(targetPlayer).openMonitor(player);
        }
    }

    /**
     * Adds a player to the player cams collection if they don't already exist.
     *
     * @param player The player to add to the player cams collection.
     */
    public void addPlayerToPlayerCams(Player player) {
        // This guard keeps one entry per name. The cam limit is fixed from the player's
        // permissions at this moment.
        if (!playerExists(player)) {
            PlayerCamsFactory playerCamsFactory = new PlayerCamsFactory();
            playersCams.add(playerCamsFactory.createPlayerCams(player));
        }
    }

    public void removePlayerToPlayerCams(Player player){
        if(playerExists(player)){
            playersCams.remove(getPlayerCamsFromPlayer(player));
        }
    }

    /**
     * Checks if a player exists in the player cams collection.
     *
     * @param player The player to check for.
     * @return {@code true} if the player exists in the collection, {@code false} otherwise.
     */
    private boolean playerExists(Player player) {
        // Matches by name ignoring case, not by object identity, so a new Player object with the
        // same name finds the existing entry.
        for (PlayerCams playerCam : playersCams) {
            if (playerCam.getPlayer().getName().equalsIgnoreCase(player.getName())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Gets the PlayerCams object associated with a player.
     *
     * @param player The player to get the PlayerCams object for.
     * @return The PlayerCams object associated with the player, or {@code null} if the player doesn't exist.
     */
    public PlayerCams getPlayerCamsFromPlayer(Player player) {
        // Returns null for unregistered players.
        for (PlayerCams playerCam : playersCams) {
            if (playerCam.getPlayer().getName().equalsIgnoreCase(player.getName())) {
                return playerCam;
            }
        }

        return null;
    }

    /**
     * Sets the connection status of the player with the camera.
     *
     * @param player The player to set the connection status for.
     */
    public void setConnected(Player player){
        // Does nothing for unregistered players.
        if(getPlayerCamsFromPlayer(player) != null){
            getPlayerCamsFromPlayer(player).saveLocationAndGamemode(player);
            getPlayerCamsFromPlayer(player).setConnected(true);
        }
    }
}
