package me.velnoza.nightvision.entity;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import me.velnoza.nightvision.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Owns creation of messages.yml and the static messageData map.
 */
public class ConfigCreation {

    // A map to store the messages loaded from messages.yml
    public static HashMap<String, String> messageData = new HashMap<>();

    /**
     * Sets a message in the messages.yml configuration file if it does not already exist.
     *
     * @param name The name/key for the message.
     * @param msg  The message content.
     */
    public void setMessage(String name, String msg) {
        // Get the instance of the Main class
        Main plugin = Main.getPlugin();

        // Create a File object for the messages.yml file
        File f = new File(plugin.getDataFolder() + File.separator + "messages.yml");

        // If the file doesn't exist, create it
        if (!f.exists()) {
            // mkdir() creates only the data folder itself. A failure is printed and the method
            // carries on loading the file regardless.
            try {
                // Create the plugin's data folder if it doesn't exist
                plugin.getDataFolder().mkdir();
                // Create the file
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Load the YAML configuration from the file
        FileConfiguration msgConfig = YamlConfiguration.loadConfiguration(f);

        // If the message doesn't exist in the config, set it
        if (!msgConfig.isSet(name)) {
            // Only unset keys are written, so existing values are never overwritten.
            msgConfig.set(name, msg);
            try {
                // Save the updated configuration back to the file
                msgConfig.save(f);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Add all the messages from the configuration to the messageData map
        for (String message : msgConfig.getConfigurationSection("").getKeys(false)) {
            // Only top-level keys are copied (getKeys(false)); later calls overwrite entries with
            // the same key.
            messageData.put(message, msgConfig.getString(message));
        }
    }

    // Method to clear the map when needed
    public static void clearMessageData() {
        // Called from onDisable so that a re-enable starts with an empty map.
        messageData.clear();
    }
}
