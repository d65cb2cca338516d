// Stand-in for the Bukkit API (org.bukkit.Server): only what NightVision calls.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

/**
 * The server as a plug-in sees it.
 */
public interface Server {

    /**
     * @return The manager that plug-ins register their listeners with.
     */
    PluginManager getPluginManager();

    /**
     * @param name A player's name, in any case.
     * @return The online player of that name, or null when none is online.
     */
    Player getPlayer(String name);
}
