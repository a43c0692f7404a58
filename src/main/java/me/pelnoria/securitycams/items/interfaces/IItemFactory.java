/*
 * Creates one configured IItem; CamItemFactory and MonitorItemFactory both implement it.
 */
package me.pelnoria.securitycams.items.interfaces;

public interface IItemFactory {
    IItem createItem();
}
