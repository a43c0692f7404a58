// Stand-in for the Minecraft server (NMS v1_16_R3): written from the plug-in's calls, not the server's code.
package net.minecraft.server.v1_16_R3;

import java.util.Arrays;

/** Removes entities from the client by their ids. */
public class PacketPlayOutEntityDestroy implements Packet {

    private final int[] ids;

    public PacketPlayOutEntityDestroy(int... ids) { this.ids = ids; }

    @Override
    public String toString() {
        return "destroy " + Arrays.toString(ids);
    }
}
