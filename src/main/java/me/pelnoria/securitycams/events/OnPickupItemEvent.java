/*
 * Restores cam items that are picked up as plain player heads. When any entity picks up a head
 * whose skull owner is named SecurityCamera, ignoring case, its meta is replaced with the meta of
 * a newly built cam item from CamItemFactory. This gives the head back the cam item's name and
 * other meta.
 */
package me.pelnoria.securitycams.events;

import me.pelnoria.securitycams.items.factories.CamItemFactory;
import me.pelnoria.securitycams.models.PlayerCamsManager;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.inventory.meta.SkullMeta;

public class OnPickupItemEvent implements Listener {
    private final PlayerCamsManager playerCamsManager;

    public OnPickupItemEvent(PlayerCamsManager playerCamsManager) {
        this.playerCamsManager = playerCamsManager;
    }
    @EventHandler
    public void OnPlayerPickUp(EntityPickupItemEvent event) {
        if (!event.getItem().getItemStack().getType().equals(Material.PLAYER_HEAD)) {
            return;
        }
        SkullMeta skullMeta = (SkullMeta) event.getItem().getItemStack().getItemMeta();
        // A head without meta has no owner to check, so it is left alone.
        if (skullMeta == null) {
            return;
        }
        if ("SecurityCamera".equalsIgnoreCase(skullMeta.getOwner())) {
            event.getItem().getItemStack().setItemMeta(new CamItemFactory().createItem().getItem().getItemMeta());
        }
    }
}
