// Stand-in for the Bukkit API (org.bukkit.command.Command): only what NightVision calls.
package org.bukkit.command;

/**
 * A command the server knows.
 */
public class Command {
    private final String name;

    /**
     * @param name The command's name.
     */
    protected Command(String name) {
        this.name = name;
    }

    /**
     * @return The command's name.
     */
    public String getName() {
        return name;
    }
}
