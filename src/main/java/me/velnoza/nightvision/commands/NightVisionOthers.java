package me.velnoza.nightvision.commands;

import me.velnoza.nightvision.defaultconfigs.MessagesYAML;
import me.velnoza.nightvision.entity.MessageFormat;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Class to handle the "nv <player>" command, allowing players to toggle night vision for other players.
 */
public class NightVisionOthers {

    MessageFormat msgFormat = new MessageFormat();
    MessagesYAML msgYAML = new MessagesYAML();

    public void onNVOthers(CommandSender sender, String[] args){
        // Reloaded from disk on every call, so edits to messages.yml apply without a reload.
        YamlConfiguration msgConfig = msgYAML.msgConfig();

        // Check if the sender is a player
        if(sender instanceof Player) {
            Player player = (Player) sender;

            // Check if the player has permission to toggle night vision for others
            if (!player.hasPermission("nv.use.others")) {
                // The target is null here, so only {player} (the sender) is replaced.
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', msgFormat.getPlaceHolder(msgConfig.getString("nvNoPermissionOthers"), sender, null)));
                return;
            }

            // Find the target player specified in the command arguments
            Player target = Bukkit.getServer().getPlayer(args[0]);

            // Check if the target player is online
            if(target == null) {
                // Bukkit returns null when no online player matches the name.
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', msgFormat.getPlaceHolder(msgConfig.getString("nvPlayerOffline"), sender, null)));
                return;
            }

            // Toggle night vision for other players
            if (!target.hasPotionEffect(PotionEffectType.NIGHT_VISION)) {
                // Enable night vision
                target.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, Integer.MAX_VALUE, 0));
                // The effect lasts Integer.MAX_VALUE ticks at amplifier 0 (level I), so it
                // effectively never runs out. The toggle tests for any night vision at all, so it
                // also removes effects from potions.
                target.sendMessage(ChatColor.translateAlternateColorCodes('&', msgFormat.getPlaceHolder(msgConfig.getString("nvTargetEnabledBy"), sender, target)));
                // {player} becomes the sender's name and {target} the target's name in both
                // messages.
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', msgFormat.getPlaceHolder(msgConfig.getString("nvSelfEnabledTarget"), sender, target)));
            } else {
                // Disable night vision
                target.removePotionEffect(PotionEffectType.NIGHT_VISION);
                target.sendMessage(ChatColor.translateAlternateColorCodes('&', msgFormat.getPlaceHolder(msgConfig.getString("nvTargetDisabledBy"), sender, target)));
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', msgFormat.getPlaceHolder(msgConfig.getString("nvSelfDisabledTarget"), sender, target)));
            }
        } else {
            // Console and other non-player senders get this fixed text, not a line from
            // messages.yml.
            sender.sendMessage("Only Players can use this command.");
        }
    }
}
