// Stand-in for the Minecraft server (Bukkit API 1.16.5): written from the plug-in's calls, not the server's code.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.event.block.Action;

/**
 * Starts the stand-in server in the working folder with the plug-in jar it is given, then reads console lines
 * until "stop" or the end of input; each line is one server tick.
 */
public final class Main {

    private static final String HELP = "join NAME [op] | quit NAME | grant NAME NODE | cmd NAME LINE | console LINE | tab NAME LINE"
            + " | hold NAME SLOT | place NAME X Y Z | break NAME X Y Z | flow X Y Z | click NAME [left] | slot NAME SLOT"
            + " | move NAME X Y Z | sneak NAME | spectate NAME TARGET | pickup NAME | craft NAME 9xMATERIAL | inv NAME | wait TICKS | stop";

    /**
     * Unlike CraftBukkit's Main, which parses launch options and needs none, this takes the
     * plug-in jar's path as its first argument and fails with ArrayIndexOutOfBoundsException
     * without one.
     */
    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer(new File("."));
        server.start(new File(args[0]));
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = console.readLine()) != null && !line.trim().equals("stop")) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            try {
                run(server, line);
            } catch (RuntimeException e) {
                System.out.println("? " + line + " (" + e + ")\n" + HELP);
            }
            server.tick(1);
        }
        server.stop();
    }

    private static void run(CraftServer server, String line) {
        String[] words = line.trim().split(" +");
        String[] parts = line.split(" ", 3);
        CraftPlayer player = words.length > 1 ? (CraftPlayer) server.getPlayer(words[1]) : null;
        switch (words[0]) {
            case "join" -> server.join(words[1], words.length > 2 && words[2].equals("op"));
            case "quit" -> server.quit(player);
            case "grant" -> server.grant(words[1], words[2]);
            case "cmd" -> player.performCommand(parts[2].replaceFirst("^/", ""));
            case "console" -> server.dispatchCommand(server.getConsoleSender(), line.split(" ", 2)[1].replaceFirst("^/", ""));
            case "tab" -> player.tabComplete(parts[2].replaceFirst("^/", ""));
            case "hold" -> player.getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
            case "place" -> player.placeHeldItem(number(words[2]), number(words[3]), number(words[4]));
            case "break" -> player.breakBlock(number(words[2]), number(words[3]), number(words[4]));
            case "flow" -> server.getWorld().flowInto(number(words[1]), number(words[2]), number(words[3]));
            case "click" -> player.interact(words.length > 2 && words[2].equals("left") ? Action.LEFT_CLICK_AIR : Action.RIGHT_CLICK_AIR);
            case "slot" -> player.clickSlot(Integer.parseInt(words[2]));
            case "move" -> player.moveTo(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
            case "sneak" -> player.sneak();
            case "spectate" -> player.spectate(server.getPlayer(words[2]));
            case "pickup" -> player.pickUpItems();
            case "craft" -> player.craft(Arrays.stream(words, 2, words.length).map(Material::valueOf).toArray(Material[]::new));
            case "inv" -> player.listInventory();
            case "wait" -> server.tick(Integer.parseInt(words[1]));
            default -> System.out.println(HELP);
        }
    }

    private static int number(String word) {
        return Integer.parseInt(word);
    }
}
