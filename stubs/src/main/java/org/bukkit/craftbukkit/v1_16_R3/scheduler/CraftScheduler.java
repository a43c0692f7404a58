// Stand-in for the Minecraft server (Bukkit API 1.16.5): written from the plug-in's calls, not the server's code.
package org.bukkit.craftbukkit.v1_16_R3.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/** Runs tasks on the server's ticks, which advance only by tick(). */
public class CraftScheduler implements BukkitScheduler {

    private record Task(Plugin plugin, Runnable runnable, long dueTick) implements BukkitTask {
    }

    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;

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
    public void cancelTasks(Plugin plugin) {
        tasks.removeIf(task -> task.plugin() == plugin);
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
