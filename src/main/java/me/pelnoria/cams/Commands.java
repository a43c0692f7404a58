/*
 * Handles the securitycams command. A player can give the camera or monitor item to themselves or
 * to a named online player, gated by a permission node or op status, and an op can reload the
 * plugin by disabling and re-enabling it. Any other sender reaches a second block that only
 * understands reload. Items come from one Cams instance created along with this executor, so their
 * names and lore match the message strings as they stood at that moment.
 */
package me.pelnoria.cams;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Commands implements CommandExecutor {

    /*
        Getting cam class
     */
    Cams cam = new Cams();

    /*
        Getting plugin
     */
    private Plugin plugin = Main.getPlugin(Main.class);

    /**
     * Always returns true, so Bukkit never prints the command's usage text; every error reply is
     * sent by this method itself.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {

        // Player senders are handled here and return at the end of this block when the command
        // matches, so a player never reaches the console branch for securitycams.
        if (sender instanceof Player) {
            Player player = (Player) sender;
            if (cmd.getName().equalsIgnoreCase("securitycams")) {

                /*
                    Command check
                 */
                if (args.length > 0) {

                    /*
                        Cam or Monitor?
                     */
                    if (args[0].equalsIgnoreCase("give")) {
                        // With only "give", or with a second argument other than cam or monitor,
                        // no branch matches and no message is sent.
                        if (args.length > 1) {
                            if (args[1].equalsIgnoreCase("cam")) {

                                /*
                                    Permission Check
                                 */
                                if (player.hasPermission("securitycams.give.cam") || player.isOp()) {
                                    // Two arguments mean there is no target, so the sender gets
                                    // the item: for "/sc give cam", args is [give, cam] with
                                    // length 2.
                                    if (args.length < 3) {
                                        player.sendMessage(
                                                EventsClass.sc + ChatColor.AQUA + CustomMessageController.giveCamMessage
                                                        + player.getName()
                                        );
                                        player.getInventory().addItem(cam.camItem);
                                    } else if (Bukkit.getPlayer(args[2]) != null) {
                                        // The confirmation goes to the sender and names the
                                        // target, e.g. "- Gave a cam to " followed by the name;
                                        // the target gets no message.
                                        player.sendMessage(
                                                EventsClass.sc + ChatColor.AQUA + CustomMessageController.giveCamMessage
                                                        + Bukkit.getPlayer(args[2]).getName()
                                        );
                                        Bukkit.getPlayer(args[2]).getInventory().addItem(cam.camItem);
                                    } else {
                                        player.sendMessage(
                                                EventsClass.sc + ChatColor.AQUA + CustomMessageController.playerDoesntExist
                                        );
                                    }
                                } else {
                                    player.sendMessage(EventsClass.sc + ChatColor.DARK_RED + CustomMessageController.dontHavePermission);
                                    }
                                }
                            else if (args[1].equalsIgnoreCase("monitor")) {

                                /*
                                    Permission Check
                                 */
                                if (player.hasPermission("securitycams.give.monitor") || player.isOp()) {
                                    // Same shape as the cam branch: the sender when args has
                                    // length 2, otherwise the named online player, else the
                                    // not-found reply.
                                    if (args.length < 3) {
                                        player.sendMessage(
                                                EventsClass.sc + ChatColor.AQUA + CustomMessageController.giveMonitorMessage
                                                        + player.getName()
                                        );
                                        player.getInventory().addItem(cam.tvItem);
                                    } else if (Bukkit.getPlayer(args[2]) != null) {
                                        player.sendMessage(
                                                EventsClass.sc + ChatColor.AQUA + CustomMessageController.giveMonitorMessage
                                                        + Bukkit.getPlayer(args[2]).getName()
                                        );
                                        Bukkit.getPlayer(args[2]).getInventory().addItem(cam.tvItem);
                                    } else {
                                        player.sendMessage(
                                                EventsClass.sc + ChatColor.AQUA + CustomMessageController.playerDoesntExist
                                        );
                                    }
                                } else {
                                    player.sendMessage(EventsClass.sc + ChatColor.DARK_RED + CustomMessageController.dontHavePermission);
                                    }
                                }
                            }
                        } else if (args[0].equalsIgnoreCase("reload")) {

                        /*
                            In-game reloader
                         */
                        if (player.isOp()) {

                            // Reached only by ops; a non-op player sending reload gets no reply.
                            // Disabling comes first, so enabling starts the plugin again from a
                            // disabled state.
                            try {

                                Bukkit.getServer().getPluginManager().disablePlugin(plugin);
                                Bukkit.getServer().getPluginManager().enablePlugin(plugin);

                                player.sendMessage(EventsClass.sc + ChatColor.GREEN + "Reload Complete!");

                            } catch (Exception ex) {

                                // The exception's text goes to the player in red, and its stack
                                // trace goes to the server log.
                                player.sendMessage(EventsClass.sc + ChatColor.RED + ex);
                                ex.printStackTrace();

                            }
                        }
                    } else {

                        /*
                            Command error
                         */
                        player.sendMessage(EventsClass.sc + ChatColor.AQUA + CustomMessageController.useCommandMessage);
                    }
                } else {

                    /*
                        Command error
                     */
                    player.sendMessage(EventsClass.sc + ChatColor.AQUA + CustomMessageController.useCommandMessage);
                }
                return true;
            }
        }


        // Reached by senders that are not players, such as the console; the command name is
        // checked again because the player block above did not run.
        if (cmd.getName().equalsIgnoreCase("securitycams")) {

            /*
                Command check
             */
            if (args.length > 0) {

                // There is no op check here: only non-player senders arrive, and reload is the
                // only argument accepted.
                if (args[0].equalsIgnoreCase("reload")) {

                    /*
                        Console reloader
                     */
                    try {

                        Bukkit.getServer().getPluginManager().disablePlugin(plugin);
                        Bukkit.getServer().getPluginManager().enablePlugin(plugin);

                        // Replies go to standard output, not to the sender, so a sender other than
                        // the console sees nothing.
                        System.out.println("[SecurityCams] Reload Complete!");

                    } catch (Exception ex) {

                        ex.printStackTrace();

                    }

                } else {

                    /*
                        Console command error
                     */
                    System.out.println("[SecurityCams] Use /sc reload");

                }
            } else {

                /*
                    Console command error
                 */
                System.out.println("[SecurityCams] Use /sc reload");

            }
        }

        return true;
    }
}
