// Stand-in for the Minecraft server (NMS v1_16_R3): written from the plug-in's calls, not the server's code.
package net.minecraft.server.v1_16_R3;

import java.util.ArrayList;
import java.util.List;

/** The link to one player's client: each packet sent is kept and printed. */
public class PlayerConnection {

    private final EntityPlayer player;
    private final List<Packet> sentPackets = new ArrayList<>();

    public PlayerConnection(EntityPlayer player) { this.player = player; }

    public void sendPacket(Packet packet) {
        sentPackets.add(packet);
        System.out.println("[" + player.getName() + "] packet: " + packet);
    }

    public List<Packet> getSentPackets() { return sentPackets; }
}
