// Stand-in for the Bukkit API (org.bukkit.event.Listener): only what NightVision uses.
package org.bukkit.event;

/**
 * An object whose @EventHandler methods take events.
 */
public interface Listener {
}
