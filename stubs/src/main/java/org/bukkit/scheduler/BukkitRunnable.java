// Stand-in for the Bukkit API (org.bukkit.scheduler.BukkitRunnable): only what NightVision calls.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_20_R3.CraftServer;
import org.bukkit.plugin.Plugin;

/**
 * A task that a plug-in hands to the server's scheduler.
 */
public abstract class BukkitRunnable implements Runnable {

    /**
     * Runs the task once, that many server ticks from now.
     *
     * @param plugin The plug-in that owns the task.
     * @param delay  The ticks to wait.
     */
    public void runTaskLater(Plugin plugin, long delay) {
        ((CraftServer) Bukkit.getServer()).schedule(this, delay);
    }
}
