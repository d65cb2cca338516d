package me.velnoza.nightvision.commands;

import me.velnoza.nightvision.Main;
import me.velnoza.nightvision.defaultconfigs.MessagesYAML;
import me.velnoza.nightvision.entity.MessageFormat;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Class to handle the "nv reload" command, allowing the plugin to be reloaded by senders with permission.
 */
public class NightVisionReload {

    MessageFormat msgFormat = new MessageFormat();
    MessagesYAML msgYAML = new MessagesYAML();

    public void onNVReload(CommandSender sender){
        // Fetched before the permission check; it is only used once the check passes.
        Main plugin = Main.getPlugin();
        YamlConfiguration msgConfig = msgYAML.msgConfig();

        // Check if the sender has permission to reload the plugin
        if (!sender.hasPermission("nv.reload")) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msgFormat.getPlaceHolder(msgConfig.getString("noPermissionReload"), sender, null)));
            return;
        }

        // Reload the plugin configuration
        plugin.reloadConfig();
        // reloadConfig() rereads only config.yml; messages.yml is read fresh on every command
        // anyway. This reply is fixed text, not a line from messages.yml.
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aNightVision has been reloaded."));
    }
}
