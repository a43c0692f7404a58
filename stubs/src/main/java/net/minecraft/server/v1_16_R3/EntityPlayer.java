// Stand-in for the Minecraft server (NMS v1_16_R3): written from the plug-in's calls, not the server's code.
package net.minecraft.server.v1_16_R3;

import com.mojang.authlib.GameProfile;

/** A player entity: an entity id, its profile and where it stands. */
public class EntityPlayer {

    private static int lastId;

    private final int id = ++lastId;
    private final GameProfile profile;
    private double x, y, z;
    public PlayerConnection playerConnection;

    public EntityPlayer(MinecraftServer server, WorldServer world, GameProfile profile, PlayerInteractManager manager) {
        this.profile = profile;
    }

    public int getId() { return id; }

    public String getName() { return profile.getName(); }

    public void setLocation(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public String toString() {
        return getName() + " #" + id + " at " + x + " " + y + " " + z;
    }
}
