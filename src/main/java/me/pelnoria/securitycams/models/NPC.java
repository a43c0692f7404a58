package me.pelnoria.securitycams.models;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import me.pelnoria.securitycams.main.Main;
import me.pelnoria.server.HTTPClient;

import net.minecraft.server.v1_16_R3.EntityPlayer;
import net.minecraft.server.v1_16_R3.MinecraftServer;
import net.minecraft.server.v1_16_R3.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_16_R3.PacketPlayOutNamedEntitySpawn;
import net.minecraft.server.v1_16_R3.PacketPlayOutPlayerInfo;
import net.minecraft.server.v1_16_R3.PlayerConnection;
import net.minecraft.server.v1_16_R3.PlayerInteractManager;
import net.minecraft.server.v1_16_R3.WorldServer;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.craftbukkit.v1_16_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Player copies shown through packets only. They are kept in npcs and are never added to the world
 * here.
 */
public class NPC {

    /**
     * Shared static lists: npcs is filled on the main thread, skins from the lookups off it.
     */
    public static ArrayList<EntityPlayer> npcs = new ArrayList<EntityPlayer>();
    public static List<NPCSkin> skins = new CopyOnWriteArrayList<NPCSkin>();

    /**
     * Shows a copy of the player at location, named after them but with a random UUID. The skin
     * is looked up off the main thread, so waiting for Mojang does not stall the server tick; the
     * server objects are then built and shown on a later tick of the main thread.
     */
    public static void generateNpc(final Player player, final Location location) {

        Bukkit.getServer().getScheduler().runTaskAsynchronously(Main.getPlugin(Main.class), new Runnable() {

            @Override
            public void run() {
                try {
                    GameProfile gameProfile = new GameProfile(UUID.randomUUID(), player.getName());

                    NPCSkin npcSkin = null;

                    // The loop does not stop at a match, so the last matching entry wins.
                    for (int i = 0; i < skins.size(); i++) {
                        if (skins.get(i).playerUniqueID.equals(player.getUniqueId())) {
                            npcSkin = skins.get(i);
                        }
                    }

                    // No cached skin yet: fetch the player's textures from Mojang and cache them
                    if (npcSkin == null) {
                        // An empty response leaves the profile without textures and caches
                        // nothing, so the lookup repeats on the next spawn.
                        String uuid = HTTPClient.sendGET("https://api.mojang.com/users/profiles/minecraft/" + player.getName());

                        if (!uuid.equals("")) {
                            JSONObject uuidResponse = new JSONObject(uuid);
                            String playerUUID = uuidResponse.getString("id");

                            // unsigned=false asks the session server to include the signature that
                            // is read below.
                            String profileUrl = "https://sessionserver.mojang.com/session/minecraft/profile/" + playerUUID + "?unsigned=false";
                            String profileResponse = HTTPClient.sendGET(profileUrl);
                            JSONObject response = new JSONObject(profileResponse);
                            JSONArray array = response.getJSONArray("properties");
                            // Only the first property is read, and it is used as the textures.
                            JSONObject obj = array.getJSONObject(0);
                            String value = obj.getString("value");
                            String signature = obj.getString("signature");

                            gameProfile.getProperties().put("textures", new Property("textures", value, signature));

                            skins.add(new NPCSkin(player.getUniqueId(), value, signature));
                        }
                    } else {
                        gameProfile.getProperties().put("textures", new Property("textures", npcSkin.value, npcSkin.signature));
                    }

                    Bukkit.getServer().getScheduler().runTask(Main.getPlugin(Main.class), () -> {
                        // A player who left the cam during the lookup gets no copy, as none would
                        // be removed.
                        if (player.getGameMode() != GameMode.SPECTATOR) {
                            return;
                        }
                        MinecraftServer server = ((CraftServer) Bukkit.getServer()).getServer();
                        WorldServer world = ((CraftWorld) player.getWorld()).getHandle();
                        EntityPlayer npc = new EntityPlayer(server, world, gameProfile, new PlayerInteractManager(world));

                        // The position and rotation are set before the spawn packets so clients see
                        // the copy in place.
                        npc.setLocation(location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());

                        npcs.add(npc);

                        // Only players online right now are sent the copy. The info packets come
                        // before the spawn so the client knows the profile and skin first.
                        for (Player p : Bukkit.getOnlinePlayers()) {
                            PlayerConnection connection = ((CraftPlayer) p).getHandle().playerConnection;
                            connection.sendPacket(new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.ADD_PLAYER, npc));
                            connection.sendPacket(new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.UPDATE_GAME_MODE, npc));
                            connection.sendPacket(new PacketPlayOutNamedEntitySpawn(npc));
                        }
                    });

                } catch (Exception ex) {
                    // Any failure, including HTTP or JSON errors, is printed and stops the spawn
                    // at the failing step.
                    ex.printStackTrace();
                }
            }

        });
    }

    /**
     * Hides every copy whose name matches the player's, ignoring case, from all online players,
     * and drops those entries from npcs.
     */
    public static void removeNpc(Player player) {

        for (EntityPlayer npc : npcs) {
            if (npc.getName().equalsIgnoreCase(player.getName())) {
                for (Player p : Bukkit.getOnlinePlayers()) {
                    PlayerConnection connection = ((CraftPlayer) p).getHandle().playerConnection;
                    connection.sendPacket(new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.REMOVE_PLAYER, npc));
                    connection.sendPacket(new PacketPlayOutEntityDestroy(npc.getId()));
                }
            }
        }
        npcs.removeIf(n -> n.getName().equalsIgnoreCase(player.getName()));
    }

}
