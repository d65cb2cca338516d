// Stand-in for the Bukkit API (org.bukkit.plugin.Plugin): only what NightVision uses.
package org.bukkit.plugin;

/**
 * A plug-in that the server has loaded.
 */
public interface Plugin {
}
