// Stand-in for the Minecraft server (Mojang's authlib): written from the plug-in's calls, not the server's code.
package com.mojang.authlib.properties;

/** A profile's properties by name. */
public class PropertyMap extends java.util.HashMap<String, Property> {
}
