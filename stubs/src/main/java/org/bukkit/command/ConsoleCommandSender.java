// Stand-in for the Minecraft server (Bukkit API 1.16.5): written from the plug-in's calls, not the server's code.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

/** The server's console: it may do everything, and each message it receives is kept and printed. */
public class ConsoleCommandSender implements CommandSender {

    private final List<String> messages = new ArrayList<>();

    @Override
    public String getName() { return "CONSOLE"; }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[console] " + message);
    }

    public List<String> getMessages() { return messages; }

    @Override
    public boolean isOp() { return true; }

    @Override
    public boolean hasPermission(String node) { return true; }
}
