package me.pelnoria.securitycams.models;

import me.pelnoria.securitycams.models.interfaces.ICam;

import org.bukkit.Location;

/**
 * One camera: its id, counted from 1, and the location of its head.
 */
public class Cam implements ICam {

    private int id;
    private Location location;
    private boolean isConnected;

    public Cam()
    {
    }

    public Cam(int id, Location location)
    {
        this.id = id;
        this.location = location;
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public void setLocation(Location location) {
        this.location = location;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Cam id k sits at index k-1 of PlayerCams.
     */
    @Override
    public int getArrayIndex() {
        return id - 1;
    }

    @Override
    public boolean isConnected() {
        return isConnected;
    }

    @Override
    public Cam setConnected(boolean connected) {
        isConnected = connected;
        return this;
    }
}
