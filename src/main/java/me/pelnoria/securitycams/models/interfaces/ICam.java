/*
 * Contract for a single camera: its location, its id, an array index and a connected flag.
 */
package me.pelnoria.securitycams.models.interfaces;

import me.pelnoria.securitycams.models.Cam;

import org.bukkit.Location;

public interface ICam {

    Location getLocation();
    void setLocation(Location location);
    int getId();
    void setId(int id);
    int getArrayIndex();
    boolean isConnected();
    Cam setConnected(boolean connected);
}
