// Stand-in of Bukkit's BukkitRunnable (no registry serves the API): a task that schedules itself.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

    private int taskId;

    /** Runs this task after delay ticks, then every period ticks. */
    public void runTaskTimer(Plugin plugin, long delay, long period) {
        taskId = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, this, delay, period);
    }

    /** This task runs no more. */
    public void cancel() {
        Bukkit.getServer().getScheduler().cancelTask(taskId);
    }
}
