/*
 * Builds the monitor item: a new MonitorItem whose meta gets a display name and one-line lore from
 * MessagesConfiguration, with '&' color codes translated, then is written back to the stack.
 */
package me.pelnoria.securitycams.items.factories;

import java.util.Collections;

import me.pelnoria.securitycams.configuration.MessagesConfiguration;
import me.pelnoria.securitycams.items.MonitorItem;
import me.pelnoria.securitycams.items.interfaces.IItem;
import me.pelnoria.securitycams.items.interfaces.IItemFactory;

import org.bukkit.ChatColor;

public class MonitorItemFactory implements IItemFactory {

    @Override
    public IItem createItem() {

        MonitorItem monitorItem = new MonitorItem();
        monitorItem.meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', MessagesConfiguration.monitorDisplayName));
        monitorItem.meta.setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', MessagesConfiguration.monitorDisplayLore)));
        // Without this the stack keeps its old name and lore.
        monitorItem.item.setItemMeta(monitorItem.meta);

        return monitorItem;
    }
}
