// Stand-in for the Bukkit API (org.bukkit.command.CommandExecutor): only what NightVision calls.
package org.bukkit.command;

/**
 * Runs a plug-in's command.
 */
public interface CommandExecutor {

    /**
     * @param sender Who typed the command.
     * @param cmd    The command.
     * @param label  The name it was typed with.
     * @param args   The words after it.
     * @return False to have the server show the command's usage.
     */
    boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
