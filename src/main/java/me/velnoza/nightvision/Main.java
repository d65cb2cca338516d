package me.velnoza.nightvision;

import me.velnoza.nightvision.commands.NightVisionCommands;
import me.velnoza.nightvision.defaultconfigs.MessagesYAML;
import me.velnoza.nightvision.entity.ConfigCreation;
import me.velnoza.nightvision.events.HealEventCancellation;
import me.velnoza.nightvision.events.PotionEffectRemovalCancellation;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The main class for the NightVision plugin.
 */
public class Main extends JavaPlugin {
    public static Main plugin; // Static instance of the plugin
    MessagesYAML messagesYAMLConf = new MessagesYAML(); // YAML configuration handler for messages
    HealEventCancellation hEC = new HealEventCancellation(); // Event handler for healing events

    public void onEnable() {
        // Must run before msgsYAML(), because MessagesYAML and ConfigCreation reach the plugin
        // only through getPlugin().
        plugin = this; // Set the static plugin instance

        // Register PotionEffectRemovalCancellation as an event listener
        getServer().getPluginManager().registerEvents(new PotionEffectRemovalCancellation(), this);

        // Initialize YAML configurations and save default configs
        messagesYAMLConf.msgsYAML();
        // Writes the bundled config.yml only when none exists yet, so BypassMilk and
        // BypassHealingEffects edits made by server owners are kept.
        saveDefaultConfig();

        // Initialize command executors for nightvision and healing commands
        new NightVisionCommands(this);
    }

    /**
     * Get the static instance of the plugin.
     *
     * @return The plugin instance.
     */
    public static Main getPlugin() {
        return plugin;
    }

    public void onDisable() {
        // Cleanup and perform necessary actions during plugin disable
        ConfigCreation.clearMessageData();
        // After this, getPlugin() returns null, so nothing may call into the handlers once the
        // plugin is disabled.
        plugin = null; // Reset the static plugin instance
    }
}
