/*
 * Builds the plugin's two custom items, a player-head camera and an item-frame monitor, giving
 * each a gold display name and aqua lore taken from CustomMessageController's static strings as
 * they stand when the constructor runs. Field initializers create the stacks and their meta before
 * the constructor edits them. Any exception while customizing is swallowed, so the items keep
 * whatever was set before it.
 */
package me.pelnoria.cams;

import java.util.ArrayList;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.Plugin;

public class Cams implements Listener {

    /*
        Creating items ItemStack
     */
    public ItemStack camItem = new ItemStack(Material.PLAYER_HEAD, 1);
    /**
     * The cast holds because a player-head stack yields skull meta.
     */
    SkullMeta camMeta = (SkullMeta) camItem.getItemMeta();
    public ItemStack tvItem = new ItemStack(Material.ITEM_FRAME, 1);
    ItemMeta tvMeta = tvItem.getItemMeta();

    /*
        Getting plugin main
     */
    private Plugin plugin = Main.getPlugin(Main.class);

    public Cams () {

        /*
            Customizing items ItemStack
         */
        try {

            camMeta.setOwner("SecurityCamera");
            camMeta.setDisplayName(ChatColor.GOLD + CustomMessageController.securityCamDisplayName);
            camMeta.setLocalizedName("SecurityCamera");
            ArrayList<String> camLore = new ArrayList<>();
            camLore.add(ChatColor.AQUA + CustomMessageController.securityCamDisplayLore);
            camMeta.setLore(camLore);

            // Edits to the meta reach the stack only when written back here; the monitor meta is
            // written back the same way below.
            camItem.setItemMeta(camMeta);

            tvMeta.setDisplayName(ChatColor.GOLD + CustomMessageController.monitorDisplayName);
            ArrayList<String> tvLore = new ArrayList<>();
            tvLore.add(ChatColor.AQUA + CustomMessageController.monitorDisplayLore);
            tvMeta.setLore(tvLore);
            tvItem.setItemMeta(tvMeta);

    } catch (Exception ignored) {
        }
    }
}
