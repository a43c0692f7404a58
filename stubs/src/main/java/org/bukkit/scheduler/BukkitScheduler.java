// Stand-in for the Minecraft server (Bukkit API 1.16.5): written from the plug-in's calls, not the server's code.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {

    /** Runs the task on the next server tick. */
    BukkitTask runTask(Plugin plugin, Runnable task);

    /** Runs the task once this many ticks have passed, at least one. */
    BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay);

    /** Runs the task on a thread other than the server's. */
    BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task);

    void cancelTasks(Plugin plugin);
}
