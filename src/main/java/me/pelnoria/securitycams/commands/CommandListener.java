package me.pelnoria.securitycams.commands;

import me.pelnoria.securitycams.configuration.MessagesConfiguration;
import me.pelnoria.securitycams.items.factories.CamItemFactory;
import me.pelnoria.securitycams.items.factories.MonitorItemFactory;
import me.pelnoria.securitycams.main.Main;
import me.pelnoria.securitycams.models.PlayerCams;
import me.pelnoria.securitycams.models.PlayerCamsManager;
import me.pelnoria.securitycams.permissions.Permissions;
import me.pelnoria.utils.MessageSender;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Listener of the command *
 */
public class CommandListener implements CommandExecutor {

    /**
     * We need the data of the players and their cams for connecting operations *
     */
    private PlayerCamsManager playersCamsManager;

    /**
     * Let's define the two types of items to give *
     */
    private enum ITEM_TYPE {
        CAM,
        MONITOR
    }

    /**
     * The actual constructor of the listener *
     */
    public CommandListener(PlayerCamsManager playersCamsManager) {
        this.playersCamsManager = playersCamsManager;
    }

    /**
     * When a command is executed *
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Check if it's a player
        if (sender instanceof Player) {
            Player player = (Player) sender;

            // if there is at least 1 arguments (/sc [something]
            if (args.length > 0) {
                // give
                if (args[0].equalsIgnoreCase(Commands.give)) {
                    // A bare "give" or an unknown item type skips every return below and ends at
                    // the usage message.
                    if(args.length > 1){
                        // cam
                        if (args[1].equalsIgnoreCase(Commands.Arguments.cam)) {
                            // Op status alone also grants this, without the permission node.
                            if(player.hasPermission(Permissions.giveCam) || player.isOp())
                                commandGiveItem(player, args, ITEM_TYPE.CAM);
                            else
                                MessageSender.dontHavePermission(player);
                            // Returning here keeps the usage message below from also being sent.
                            return true;
                        }
                        // monitor
                        if (args[1].equalsIgnoreCase(Commands.Arguments.monitor)) {
                            if(player.hasPermission(Permissions.giveMonitor) || player.isOp())
                                commandGiveItem(player, args, ITEM_TYPE.MONITOR);
                            else
                                MessageSender.dontHavePermission(player);
                            return true;
                        }
                    }
                } else
                // reload (only OPs can do this)
                if (args[0].equalsIgnoreCase(Commands.reload)) {
                    // Reload checks only op status, and no permission node unlocks it.
                    if(player.isOp()) {
                        // reload the plugin
                        Bukkit.getServer().getPluginManager().disablePlugin(Main.getPlugin(Main.class));
                        Bukkit.getServer().getPluginManager().enablePlugin(Main.getPlugin(Main.class));
                        // send this player a message
                        player.sendMessage(Main.securityCams + ChatColor.GREEN + "Reload complete!");
                        return true;
                    } else {
                        MessageSender.dontHavePermission(player);
                        return true;
                    }
                } else
                // connect
                if (args[0].equalsIgnoreCase(Commands.connect)) {
                    // Permission is checked before any argument, so a player without it is refused
                    // even for a malformed command.
                    if(player.hasPermission(Permissions.connectToOthers)|| player.isOp()){
                        if(args.length > 1){
                            // is there someone with this name?
                            Player playerToConnect = Bukkit.getPlayer(args[1]);
                            // Bukkit.getPlayer looks only at online players and can match a name
                            // prefix, so an offline target counts as missing.
                            if(playerToConnect != null){
                                // A target without a cam id falls through to the usage message.
                                if(args.length > 2){
                                    // let's check if the player has any cams
                                    PlayerCams playerCams = playersCamsManager.getPlayerCamsFromPlayer(playerToConnect);
                                    // A target with no cams ends the command without any reply.
                                    if(playerCams == null) return true;
                                    // check for argument type - Should be int *
                                    if(CommandListener.isNumeric(args[2])) {
                                        try {
                                            // connect the player to the cam
                                            playersCamsManager.connectToCam(player, playerToConnect, Integer.parseInt(args[2]));
                                        } catch (NumberFormatException ignored) {
                                            // numeric but not an int (e.g. decimal or too large)
                                        }
                                    }
                                    return true;
                                }
                            }
                            else {
                                MessageSender.playerDoesntExists(player);
                                return true;
                            }
                        }
                    }
                    else {
                        MessageSender.dontHavePermission(player);
                        return true;
                    }
                }
            }
            // Send to the sender a message on how to use the command
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.securityCams + MessagesConfiguration.useCommandMessage));
            return true;
        }
        // if is a console
        Bukkit.getServer().getConsoleSender().sendMessage(Main.securityCams + "Console cannot use commands!");
        // Returning true even here stops Bukkit from also printing the usage text from plugin.yml.
        return true;
    }

    /**
     * Here we decide of which item to give and to who *
     */
    private void commandGiveItem(Player player, String[] args, ITEM_TYPE item_type) {

        // count the arguments
        if(args.length > 2) {
            // The third argument names the receiver. Without it the sender gets the item.
            String playerNameToGive = args[2];
            // is there someone with this name?
            Player playerToGive = Bukkit.getPlayer(playerNameToGive);
            if (playerToGive != null) {
                giveItem(player, playerToGive, item_type);
            } else MessageSender.playerDoesntExists(player);
        }
        else {
            giveItem(player, player, item_type);
        }
    }

    /**
     * This function simply give the item to the specified player *
     */
    private void giveItem(Player sender, Player playerToGive, ITEM_TYPE item_type) {

        // if it's a CAM
        if(item_type.equals(ITEM_TYPE.CAM)){
            // A new factory builds a fresh item for each give. Whatever doesn't fit is returned by
            // addItem and not used, and the message below is still sent.
            playerToGive.getInventory().addItem(new CamItemFactory().createItem().getItem());
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.securityCams + MessagesConfiguration.giveCamMessage + playerToGive.getDisplayName()));
        }

        // if it's a MONITOR
        else {
            playerToGive.getInventory().addItem(new MonitorItemFactory().createItem().getItem());
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.securityCams + MessagesConfiguration.giveMonitorMessage + playerToGive.getDisplayName()));
        }
    }

    /**
     * Return true if a String is actually a number (int, float, double)
     * @param str the string to check
     * @return true if it's a number, false otherwise
     */
    public static boolean isNumeric(String str)
    {
        // Anything Double.parseDouble takes counts, including "NaN", "Infinity" and text with
        // surrounding spaces. A null argument throws NullPointerException instead of returning
        // false.
        try
        {
            Double.parseDouble(str);
        }
        catch(NumberFormatException nfe)
        {
            return false;
        }
        return true;
    }
}
