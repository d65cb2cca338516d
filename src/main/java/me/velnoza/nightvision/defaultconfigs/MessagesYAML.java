/*
 * Seeds messages.yml with default chat texts and reads the file back for the command handlers.
 * msgsYAML runs once in onEnable and passes each key to ConfigCreation.setMessage, which writes a
 * default only when that key is missing, so edits made on the server are kept. msgConfig loads the
 * file again on every call, so edited texts show up on the next command.
 */
package me.velnoza.nightvision.defaultconfigs;

import java.io.File;

import me.velnoza.nightvision.Main;
import me.velnoza.nightvision.entity.ConfigCreation;

import org.bukkit.configuration.file.YamlConfiguration;

public class MessagesYAML {
    /**
     * Each setMessage call loads the whole file again, and saves it when a default is added, so
     * the disk is touched once per key.
     */
    ConfigCreation cfgCreation = new ConfigCreation();

    /**
     * Initialize default messages in the configuration file.
     */
    public void msgsYAML() {
        cfgCreation.setMessage("noPermissionReload", "&4You do not have permission to execute this command.");

        // Messages for night vision commands
        cfgCreation.setMessage("nvPlayerOffline", "&bThat player is &coffline.");
        cfgCreation.setMessage("nvNoPermissionSelf", "&4You do not have permission to execute this command.");
        cfgCreation.setMessage("nvNoPermissionOthers", "&4You do not have permission to execute this command.");
        cfgCreation.setMessage("nvSelfEnabled", "&bNightVision has been &aEnabled.");
        cfgCreation.setMessage("nvSelfDisabled", "&bNightVision has been &4Disabled.");
        // MessageFormat fills {target} only when a target is passed; with a null target the
        // literal text stays in the message.
        cfgCreation.setMessage("nvSelfEnabledTarget", "&bYou &aEnabled &b{target}'s NightVision.");
        cfgCreation.setMessage("nvSelfDisabledTarget", "&bYou &4Disabled &b{target}'s NightVision.");
        // MessageFormat replaces {player} with the sender's name, so the target learns who toggled
        // the effect.
        cfgCreation.setMessage("nvTargetEnabledBy", "&bYour NightVision was &aEnabled &bby {player}.");
        cfgCreation.setMessage("nvTargetDisabledBy", "&bYour NightVision was &4Disabled &bby {player}.");

        // Messages for heal command
        cfgCreation.setMessage("healPlayerOffline", "&4That player is offline.");
        cfgCreation.setMessage("healNoPermissionSelf", "&4You do not have permission to execute this command.");
        cfgCreation.setMessage("healNoPermissionOthers", "&4You do not have permission to execute this command.");
        cfgCreation.setMessage("healSelf", "&bYou healed yourself.");
        cfgCreation.setMessage("healSelfHealingTarget", "&bYou healed {target}.");
        cfgCreation.setMessage("healTargetHealedBy", "&bYou were healed by {player}.");
    }

    /**
     * Get the YAML configuration for messages.
     *
     * @return The YAML configuration for messages.
     */
    public YamlConfiguration msgConfig() {
        // Main.plugin is set in onEnable and cleared in onDisable, so this method only works while
        // the plugin is enabled.
        Main plugin = Main.getPlugin();

        // Create a file object for the messages configuration file
        File f = new File(plugin.getDataFolder() + File.separator + "messages.yml");

        // Load the YAML configuration from the file
        return YamlConfiguration.loadConfiguration(f);
    }
}
