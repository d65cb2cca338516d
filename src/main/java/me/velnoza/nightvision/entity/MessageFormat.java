package me.velnoza.nightvision.entity;

import org.bukkit.command.CommandSender;

public class MessageFormat {

    /**
     * {player} is always the sender's name; {target} is replaced only when target is non-null,
     * otherwise it stays literal. message must not be null.
     */
    public String getPlaceHolder(String message, CommandSender sender, CommandSender target){
        // Check if there is a "{target}" placeholder in the message and replace it with the target's name
        if (target != null && message.contains("{target}")) {
            message = message.replace("{target}", target.getName());
        }

        // Check if there is a "{player}" placeholder in the message and replace it with the player's name
        if (message.contains("{player}")) {
            message = message.replace("{player}", sender.getName());
        }

        return message;
    }
}
