// Stand-in for the Minecraft server (NMS v1_16_R3): written from the plug-in's calls, not the server's code.
package net.minecraft.server.v1_16_R3;

/** The server behind CraftServer. */
public class MinecraftServer {
}
