// Stand-in of Bukkit's BukkitScheduler (no registry serves the API): repeating tasks, run as the
// caller lets ticks pass.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private static final class Task {
        private final Runnable runnable;
        private final long period;
        private long next;

        private Task(Runnable runnable, long next, long period) {
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }
    }

    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;

    /** The task runs delay ticks from now (the next tick at the soonest), then every period ticks. */
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        tasks.add(new Task(task, currentTick + Math.max(delay, 1), period));
        return tasks.size();
    }

    /** The task with that id is never due again. */
    public void cancelTask(int taskId) {
        tasks.get(taskId - 1).next = -1;
    }

    /** Lets the ticks pass one by one, running each task that is due. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            currentTick++;
            for (Task task : new ArrayList<>(tasks)) {
                if (task.next == currentTick) {
                    task.next += task.period;
                    task.runnable.run();
                }
            }
        }
    }
}
