/*
 * Builds the security camera item: a new CamItem whose meta gets a fixed owner and localized name,
 * plus a display name and one-line lore from MessagesConfiguration with '&' color codes
 * translated, before the meta is written back to the stack.
 */
package me.pelnoria.securitycams.items.factories;

import java.util.Collections;

import me.pelnoria.securitycams.configuration.MessagesConfiguration;
import me.pelnoria.securitycams.items.CamItem;
import me.pelnoria.securitycams.items.interfaces.IItem;
import me.pelnoria.securitycams.items.interfaces.IItemFactory;

import org.bukkit.ChatColor;

public class CamItemFactory implements IItemFactory {

    @Override
    public IItem createItem() {

        CamItem camItem = new CamItem();
        camItem.meta.setOwner("SecurityCamera");
        camItem.meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', MessagesConfiguration.securityCamDisplayName));
        camItem.meta.setLocalizedName("SecurityCamera");
        camItem.meta.setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', MessagesConfiguration.securityCamDisplayLore)));
        // The meta edits reach the stack only through setItemMeta.
        camItem.item.setItemMeta(camItem.meta);

        return camItem;
    }
}
