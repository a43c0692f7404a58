// Stand-in for the Minecraft server (NMS v1_16_R3): written from the plug-in's calls, not the server's code.
package net.minecraft.server.v1_16_R3;

import java.util.Arrays;

/** Adds players to, updates or removes them from the client's player list. */
public class PacketPlayOutPlayerInfo implements Packet {

    public enum EnumPlayerInfoAction {
        ADD_PLAYER, UPDATE_GAME_MODE, REMOVE_PLAYER
    }

    private final EnumPlayerInfoAction action;
    private final EntityPlayer[] players;

    public PacketPlayOutPlayerInfo(EnumPlayerInfoAction action, EntityPlayer... players) {
        this.action = action;
        this.players = players;
    }

    @Override
    public String toString() {
        return "player info " + action + " " + Arrays.toString(players);
    }
}
