// Stand-in for the Bukkit API (org.bukkit.command.CommandSender): only what NightVision calls.
package org.bukkit.command;

/**
 * Whoever types a command: a player or the console.
 */
public interface CommandSender {

    /**
     * @param message The text to show this sender.
     */
    void sendMessage(String message);

    /**
     * @param permission The permission's name.
     * @return Whether this sender holds it.
     */
    boolean hasPermission(String permission);

    /**
     * @return The sender's name.
     */
    String getName();
}
