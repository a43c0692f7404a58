/*
 * Keeps one player's security-camera state: the player's cams, a menu that shows them as player
 * heads, and the position and game mode to return to after viewing. Cams go into both camList and
 * the menu, either newly placed (and then saved to Main.dFile under the player's name and cam id)
 * or loaded from existing entries. connectCam moves the player into spectator mode at a cam, and
 * exitCam restores what savePosAndGamemode stored, so savePosAndGamemode should run before a
 * connection.
 */
package me.pelnoria.cams;

import java.util.ArrayList;

import me.pelnoria.securitycams.models.Cam;
import me.pelnoria.securitycams.models.NPC;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.Plugin;

public class PlayerList
{

   private Plugin plugin = Main.getPlugin(Main.class);

   /**
    * These are static, so each constructor call overwrites them from the config for every
    * instance.
    */
   public static int INVENTORY_SIZE = 18;
   public static int MAX_CAMS = 18;

   Player player;
   int id;
   ArrayList<Cam> camList = new ArrayList<Cam>();
   Inventory camsInventory;
   /**
    * One shared item serves every cam; createMeta rewrites its meta before each addItem, so its
    * current meta matches the cam added most recently.
    */
   public ItemStack camItem = new ItemStack(Material.PLAYER_HEAD, 1);
   SkullMeta camMeta = (SkullMeta) camItem.getItemMeta();
   public ItemStack nullItem = new ItemStack(Material.BARRIER, 1);
   ItemMeta nullMeta = nullItem.getItemMeta();
   Location lastLoc;
   GameMode lastGamemode;
   int currentCamId;
   boolean connected = false;
   String howToExit = (ChatColor.YELLOW + CustomMessageController.howToDisconnectMessage);

   public PlayerList(Player pl)
   {
      player = pl;

      INVENTORY_SIZE = plugin.getConfig().getInt("inventory-size");
      MAX_CAMS = plugin.getConfig().getInt("max-cams");

      camsInventory = Bukkit.createInventory(null, INVENTORY_SIZE, (ChatColor.DARK_GREEN + CustomMessageController.monitorGUITitle));

   }

   public Player getPlayer()
   {
      return player;
   }

   public void setPlayer(Player pl)
   {
      this.player = pl;
   }

   public boolean isConnected()
   {
      return connected;
   }

   public int getId()
   {
      return id;
   }

   public void setId(int id)
   {
      this.id = id;
   }

   public void addCam(Location l)
   {
      Cam cam = new Cam();
      cam.setLocation(l);
      int c = 0;
      // Picks the lowest id with no saved entry: with ids 0, 1 and 3 saved, the loop stops at c =
      // 2.
      while (Main.dFile.get(player.getName() + ".Cams." + c) != null)
      {
         c++;
      }
      cam.setId(c);
      createMeta(l, cam.getId());
      camList.add(cam);
      camsInventory.addItem(camItem);
      player.sendMessage(String.format(EventsClass.sc + ChatColor.AQUA + CustomMessageController.camInstalledMessage, cam.getId()));
      Main.dFile.set(player.getName() + ".Cams." + cam.getId(), cam.getLocation());
      Main.saveData();
   }

   public void loadCam(Location l, int id, boolean isNull)
   {
      // A null entry only adds a barrier labelled with its id, and camList stays unchanged;
      // setNullItems clears these barriers later.
      if (isNull == false)
      {
         createMeta(l, id);
         Cam cam = new Cam();
         cam.setLocation(l);
         cam.setId(id);
         camList.add(cam);
         camsInventory.addItem(camItem);
      }
      else
      {
         createNullMeta(id);
         camsInventory.addItem(nullItem);
      }

   }

   public void getCams()
   {
      player.openInventory(camsInventory);
   }

   public void removeCam(int id)
   {
      // Matches on the cam id, not the list index, and keeps scanning after a removal.
      for (int i = 0; i < camList.size(); i++)
      {
         if (camList.get(i).getId() == id)
         {
            camList.remove(i);
            player.sendMessage(String.format(EventsClass.sc + ChatColor.AQUA + CustomMessageController.camRemovedMessage, id));
            Main.dFile.set(player.getName() + ".Cams." + id, null);
            // Uses the id as the slot index, so the cleared slot is the cam's slot only when the
            // two match.
            camsInventory.setItem(id, null);
            Main.saveData();

         }
      }
   }

   public void connectCam(int id)
   {
      // The title is sent before the lookup, so it still appears when no cam has this id.
      player.sendTitle(String.format((ChatColor.GREEN + CustomMessageController.connectedToCamMessage), id), ChatColor.WHITE + howToExit, 10, 30, 10);
      for (int i = 0; i < camList.size(); i++)
      {
         if (camList.get(i).getId() == id)
         {
            player.setGameMode(GameMode.SPECTATOR);
            // Centres the player in the block and drops them one block below the cam: a cam at
            // (10, 64, 5) puts the player at (10.5, 63, 5.5).
            player.teleport(new Location(camList.get(i).getLocation().getWorld(), camList.get(i).getLocation().getX() + 0.5, camList.get(i).getLocation().getY() - 1, camList.get(i).getLocation().getZ() + 0.5));
            player.setCustomNameVisible(false);
            currentCamId = camList.get(i).getId();
            connected = true;
            break;
         }
      }

   }

   public void exitCam()
   {
      // Uses currentCamId, the id stored by the last successful connectCam.
      player.sendTitle(String.format((ChatColor.RED + CustomMessageController.disconnectedFromCamMessage), currentCamId), "", 10, 30, 10);
      // Switches to survival before the teleport, then restores the game mode saved by
      // savePosAndGamemode.
      player.setGameMode(GameMode.SURVIVAL);
      player.teleport(lastLoc);
      player.setGameMode(lastGamemode);
      player.setCustomNameVisible(true);
      connected = false;
      NPC.removeNpc(player);
   }

   void createMeta(Location l, int id)
   {
      camMeta.setOwner("SecurityCamera");
      camMeta.setDisplayName((String.format((ChatColor.GOLD + CustomMessageController.camGUIDisplayName), id)));
      ArrayList<String> camLore = new ArrayList<>();
      // Whole-block coordinates are turned into strings and passed into the lore message's three
      // placeholders.
      String lore = (String.format((ChatColor.AQUA + CustomMessageController.camGUIDisplayLore),
            String.valueOf(l.getBlockX()), String.valueOf(l.getBlockY()), String.valueOf(l.getBlockZ())));
      camLore.add(lore);
      camMeta.setLore(camLore);
      camItem.setItemMeta(camMeta);
   }

   void createNullMeta(int id)
   {
      nullMeta.setDisplayName((ChatColor.GOLD + "Not: " + id));
      nullItem.setItemMeta(nullMeta);
   }

   public void savePosAndGamemode()
   {
      lastLoc = player.getLocation();
      lastGamemode = player.getGameMode();
   }

   public void setNullItems()
   {
      // Clears every barrier placeholder and leaves the cam heads in their slots.
      for (int i = 0; i < camsInventory.getSize(); i++)
      {
         ItemStack item = camsInventory.getItem(i);
         if (item != null && item.getType() == Material.BARRIER)
         {
            camsInventory.setItem(i, null);
         }
      }
   }

}
