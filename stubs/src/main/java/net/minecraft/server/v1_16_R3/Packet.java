// Stand-in for the Minecraft server (NMS v1_16_R3): written from the plug-in's calls, not the server's code.
package net.minecraft.server.v1_16_R3;

/** What the server sends a player's client; its toString says what it carries. */
public interface Packet {
}
