// Stand-in for the Bukkit API (org.bukkit.Bukkit): only what NightVision calls.
package org.bukkit;

/**
 * Holds the one running server.
 */
public final class Bukkit {
    private static Server server;

    private Bukkit() {
    }

    /**
     * @return The running server.
     */
    public static Server getServer() {
        return server;
    }

    /**
     * Called by the server when it starts.
     *
     * @param running The server that now runs.
     */
    public static void setServer(Server running) {
        server = running;
    }
}
