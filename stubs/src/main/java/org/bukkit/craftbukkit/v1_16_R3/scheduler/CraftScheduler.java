// Stand-in for the Minecraft server (Bukkit API 1.16.5): written from the plug-in's calls, not the server's code.
package org.bukkit.craftbukkit.v1_16_R3.scheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * Runs tasks on the server's ticks, which advance only by tick(); an asynchronous task runs at once on a thread of its
 * own.
 */
public class CraftScheduler implements BukkitScheduler {

    private record Task(Plugin plugin, Runnable runnable, long dueTick) implements BukkitTask {
    }

    private final List<Task> tasks = Collections.synchronizedList(new ArrayList<>());
    private final List<Thread> asyncThreads = Collections.synchronizedList(new ArrayList<>());
    private volatile long currentTick;

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return runTaskLater(plugin, task, 1);
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        Task scheduled = new Task(plugin, task, currentTick + Math.max(1, delay));
        tasks.add(scheduled);
        return scheduled;
    }

    @Override
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        Thread thread = new Thread(task, plugin.getName() + " task");
        thread.setDaemon(true);
        asyncThreads.add(thread);
        thread.start();
        return new Task(plugin, task, currentTick);
    }

    @Override
    public void cancelTasks(Plugin plugin) {
        tasks.removeIf(task -> task.plugin() == plugin);
    }

    /** Waits for the asynchronous tasks still running, as a server does when it stops. */
    public void awaitAsyncTasks() {
        for (Thread thread : new ArrayList<>(asyncThreads)) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            asyncThreads.remove(thread);
        }
    }

    /** One tick: runs each task that is due; a failing task is printed. */
    public void tick() {
        currentTick++;
        List<Task> due = new ArrayList<>(tasks);
        due.removeIf(task -> task.dueTick() > currentTick);
        tasks.removeAll(due);
        for (Task task : due) {
            try {
                task.runnable().run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}
