package me.velnoza.nightvision.commands;

import me.velnoza.nightvision.Main;
import me.velnoza.nightvision.events.HealEventCancellation;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;

/**
 * Command Executor class for handling nightvision and heal related commands.
 */
public class NightVisionCommands implements CommandExecutor {

    /**
     * The handlers are created once per executor, but each one rereads messages.yml on every
     * command.
     */
    NightVisionSelf nvSelf = new NightVisionSelf();
    NightVisionOthers nvOthers = new NightVisionOthers();
    NightVisionReload nvReload = new NightVisionReload();
    HealEventCancellation hCancel = new HealEventCancellation();

    /**
     * Both "nv" and "heal" must be declared in plugin.yml; getCommand returns null for an
     * undeclared name, and setExecutor would then throw during enable.
     */
    public NightVisionCommands(@NotNull Main plugin) {
        // Set the command executor for the "nv" and "heal" commands
        plugin.getCommand("nv").setExecutor(this);
        plugin.getCommand("heal").setExecutor(this);
    }

    /**
     * Handle incoming commands.
     *
     * @param sender The command sender (player or console).
     * @param cmd    The command object.
     * @param label  The command label.
     * @param args   The command arguments.
     * @return Whether the command was successfully executed.
     */
    @Override
    public boolean onCommand(@NotNull CommandSender sender, Command cmd, @NotNull String label, String[] args) {
        // Check if the command is "heal" and delegate to HealEventCancellation
        if (cmd.getName().startsWith("heal")) {
            // Matches any command name beginning with "heal"; every other name falls through to
            // the nv handling below. Returning true keeps Bukkit from printing the usage text.
            hCancel.onCommand(sender, args);
            return true;
        }

        // Check if there are no arguments, toggle self night vision
        if (args.length == 0) {
            nvSelf.onNVSelf(sender);
            return true;
        }

        // Check if there is one argument and it is "reload", trigger the plugin reload
        else if (args.length == 1 && args[0].toLowerCase().equals("reload")) {
            // Tested before the generic one-argument branch, so the word "reload" in any case is
            // never taken as a player name.
            nvReload.onNVReload(sender);
            return true;
        }

        // Check if there is one argument, toggle night vision for others
        else if (args.length == 1) {
            // The single argument is a player name; two or more arguments fall through to false.
            nvOthers.onNVOthers(sender, args);
            return true;
        }

        // Unknown command or incorrect usage
        return false;
    }
}
