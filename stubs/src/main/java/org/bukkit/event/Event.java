// Stand-in of Bukkit's Event (no registry serves the API). Every stand-in event carries the cancel
// flag; the server heeds it where the real event can be cancelled.
package org.bukkit.event;

public abstract class Event {

    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
