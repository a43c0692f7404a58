// Stand-in for the Minecraft server (Bukkit API 1.16.5): written from the plug-in's calls, not the server's code.
package org.bukkit.command;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/** A command of a plug-in's plugin.yml. */
public class PluginCommand extends Command {

    private final Plugin plugin;
    private CommandExecutor executor;
    private TabCompleter completer;

    public PluginCommand(String name, Plugin plugin) {
        super(name);
        this.plugin = plugin;
    }

    public Plugin getPlugin() { return plugin; }

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }

    public void setTabCompleter(TabCompleter completer) { this.completer = completer; }

    public boolean execute(CommandSender sender, String label, String[] args) {
        // Bukkit also checks the permission and that the plug-in is enabled, and sends the usage
        // message when the executor returns false; this stub does none of these.
        return executor != null && executor.onCommand(sender, this, label, args);
    }

    public List<String> tabComplete(CommandSender sender, String label, String[] args) {
        List<String> completions = completer == null ? null : completer.onTabComplete(sender, this, label, args);
        if (completions != null) {
            return completions;
        }
        String last = args[args.length - 1].toLowerCase();
        return Bukkit.getOnlinePlayers().stream().map(CommandSender::getName)
                .filter(name -> name.toLowerCase().startsWith(last)).collect(Collectors.toList());
    }
}
