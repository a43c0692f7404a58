// Stand-in for the Minecraft server (NMS v1_16_R3): written from the plug-in's calls, not the server's code.
package net.minecraft.server.v1_16_R3;

public class PlayerInteractManager {

    public PlayerInteractManager(WorldServer world) {
    }
}
