// Stand-in for the Minecraft server (Mojang's authlib): written from the plug-in's calls, not the server's code.
package com.mojang.authlib.properties;

/** A signed profile property, such as a skin's textures. */
public class Property {

    private final String name;
    private final String value;
    private final String signature;

    public Property(String name, String value, String signature) {
        this.name = name;
        this.value = value;
        this.signature = signature;
    }
}
