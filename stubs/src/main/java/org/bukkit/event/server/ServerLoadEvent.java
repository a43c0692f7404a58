// Stand-in for the Minecraft server (Bukkit API 1.16.5): written from the plug-in's calls, not the server's code.
package org.bukkit.event.server;

import org.bukkit.event.Event;

/** Fired once the server has started and enabled its plug-ins. */
public class ServerLoadEvent extends Event {
}
