package me.pelnoria.securitycams.commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.pelnoria.securitycams.models.Cam;
import me.pelnoria.securitycams.models.PlayerCams;
import me.pelnoria.securitycams.models.PlayerCamsManager;
import me.pelnoria.securitycams.permissions.Permissions;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * This tab-completer listen to the commands and the arguments *
 */
public class TabCompleter implements org.bukkit.command.TabCompleter {

    /** Let's load the data about the players and their cams **/
    private final PlayerCamsManager playerCamsManager;

    /**
     * This is simply the main constructor of the tabCompleter
     * @param playerCamsManager the data needed
     */
    public TabCompleter(PlayerCamsManager playerCamsManager) {
        this.playerCamsManager = playerCamsManager;
    }

    /**
     * When there's a command, we check every options to return the correct completions
     */
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {

        // Returning null lets Bukkit fall back to its default completion, which is the online
        // player names.
        if(!(sender instanceof Player)) return null;
        Player player = (Player) sender;

        // The player is using the command /sc
        if(args.length == 1){
            // all the commands available
            List<String> allCommands;
            // Only ops are offered reload and connect. Everyone else sees just give.
            if(player.isOp())
                allCommands = Arrays.asList(Commands.give, Commands.reload, Commands.connect);
            else
                allCommands = Arrays.asList(Commands.give);
            ArrayList<String> list = new ArrayList<>();
            // startsWith is case-sensitive, unlike the command itself, so "GI" suggests nothing.
            // An empty argument matches every entry.
            for (String cmd : allCommands) {

                // check for the text written
                if(cmd.startsWith(args[0]))
                    list.add(cmd);
            }
            return list;
        }
        // The player is using the command /sc [option]
        if(args.length == 2){
            // give
            if(args[0].equalsIgnoreCase(Commands.give)){
                // Any other option at this position reaches the null return below, so connect gets
                // online player names as its second argument.
                return this.giveArgs(args);
            }
        } else
        // The player is using the command /sc connect [player]
        if(args.length == 3){
            // connect
            if(args[0].equalsIgnoreCase(Commands.connect) && (player.hasPermission(Permissions.connectToOthers) || player.isOp())){
                // args[1] may name no online player, and connectArgs returns null for that.
                return this.connectArgs(Bukkit.getPlayer(args[1]), args);
            }
        }
        // we have nothing to suggest
        return null;
    }

    // the give command args
    private ArrayList<String> giveArgs(String[] args){
        // all the commands available
        List<String> allCommands = Arrays.asList(Commands.Arguments.cam, Commands.Arguments.monitor);
        ArrayList<String> list = new ArrayList<>();
        for (String cmd : allCommands) {
            // check for the text written
            if(cmd.startsWith(args[1]))
                list.add(cmd);

        }
        return list;
    }

    // the connect commands args
    private ArrayList<String> connectArgs(Player player, String[] args){

        if(player == null) return null;
        PlayerCams playerCams = this.playerCamsManager.getPlayerCamsFromPlayer(player);

        ArrayList<String> ids = new ArrayList<>();
        if(playerCams == null) return null;

        // Every cam id is offered whatever was typed, since no prefix filter is applied. Null
        // entries are skipped.
        for (Cam cam : playerCams.getCams()) {
            if(cam == null) continue;
            ids.add(String.valueOf(cam.getId()));
        }
        return ids;
    }
}
