// Stand-in for the Bukkit API (org.bukkit.command.PluginCommand): a command that plugin.yml declares.
package org.bukkit.command;

/**
 * A command that a plug-in declares and runs.
 */
public class PluginCommand extends Command {
    private final String usage;
    private CommandExecutor executor;

    /**
     * @param name  The name plugin.yml declares.
     * @param usage The usage plugin.yml gives, or null.
     */
    public PluginCommand(String name, String usage) {
        super(name);
        this.usage = usage;
    }

    /**
     * @param executor What runs this command.
     */
    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /**
     * Runs the command; when the executor returns false, the sender gets the usage.
     *
     * @param sender Who typed the command.
     * @param label  The name it was typed with.
     * @param args   The words after it.
     */
    public void execute(CommandSender sender, String label, String[] args) {
        if (!executor.onCommand(sender, this, label, args) && usage != null) {
            sender.sendMessage(usage.replace("<command>", label));
        }
    }
}
