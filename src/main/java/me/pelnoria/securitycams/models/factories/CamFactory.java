/*
 * Builds Cam instances from an id and a location through one factory method.
 */
package me.pelnoria.securitycams.models.factories;

import me.pelnoria.securitycams.models.Cam;

import org.bukkit.Location;

public class CamFactory {

    public Cam createCam(int id, Location location){
        return new Cam(id, location);
    }
}
