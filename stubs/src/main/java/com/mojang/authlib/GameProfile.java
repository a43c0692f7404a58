// Stand-in for the Minecraft server (Mojang's authlib): written from the plug-in's calls, not the server's code.
package com.mojang.authlib;

import java.util.UUID;

import com.mojang.authlib.properties.PropertyMap;

public class GameProfile {

    private final UUID id;
    private final String name;
    private final PropertyMap properties = new PropertyMap();

    public GameProfile(UUID id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() { return name; }

    public PropertyMap getProperties() { return properties; }
}
