// Stand-in for the Minecraft server (NMS v1_16_R3): written from the plug-in's calls, not the server's code.
package net.minecraft.server.v1_16_R3;

/** Shows a player entity to the client. */
public class PacketPlayOutNamedEntitySpawn implements Packet {

    private final EntityPlayer entity;

    public PacketPlayOutNamedEntitySpawn(EntityPlayer entity) { this.entity = entity; }

    @Override
    public String toString() {
        return "spawn " + entity;
    }
}
