package me.velnoza.nightvision.commands;

import me.velnoza.nightvision.defaultconfigs.MessagesYAML;
import me.velnoza.nightvision.entity.MessageFormat;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Class to handle the "nv" command without arguments, allowing players to toggle their own night vision.
 */
public class NightVisionSelf {

    MessageFormat msgFormat = new MessageFormat();
    MessagesYAML msgYAML = new MessagesYAML();

    public void onNVSelf(CommandSender sender){
        // Read on every call, so message edits take effect immediately.
        YamlConfiguration msgConfig = msgYAML.msgConfig();

        // Check if the sender is a player
        if (sender instanceof Player) {
            Player player = (Player) sender;

            // Check if the player has permission to toggle their own night vision
            if (!player.hasPermission("nv.use")) {
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', msgFormat.getPlaceHolder(msgConfig.getString("nvNoPermissionSelf"), sender, null)));
                return;
            }

            // Toggle night vision for the player
            if (!player.hasPotionEffect(PotionEffectType.NIGHT_VISION)) {
                // Enable night vision
                player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, Integer.MAX_VALUE, 0));
                // The target is passed as null, so a {target} in this message stays literal.
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', msgFormat.getPlaceHolder(msgConfig.getString("nvSelfEnabled"), player, null)));
            } else {
                // Disable night vision
                player.removePotionEffect(PotionEffectType.NIGHT_VISION);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', msgFormat.getPlaceHolder(msgConfig.getString("nvSelfDisabled"), player, null)));
            }
        } else {
            // Non-player senders cannot hold a potion effect here, so they only get this fixed
            // text.
            sender.sendMessage("Only Players can use this command.");
        }
    }
}
