// Stand-in for the Bukkit API (org.bukkit.plugin.java.JavaPlugin): only what NightVision calls and the server sets.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * The base of a plug-in's main class.
 */
public abstract class JavaPlugin implements Plugin {
    private Server server;
    private File dataFolder;
    private Map<String, PluginCommand> commands;
    private FileConfiguration config;

    /**
     * Called by the server after it creates the plug-in and before it enables it.
     *
     * @param server     The server.
     * @param dataFolder The plug-in's folder, plugins/name.
     * @param commands   The commands plugin.yml declares, by name.
     */
    public final void init(Server server, File dataFolder, Map<String, PluginCommand> commands) {
        this.server = server;
        this.dataFolder = dataFolder;
        this.commands = commands;
    }

    /**
     * @return The server.
     */
    public Server getServer() {
        return server;
    }

    /**
     * @return The plug-in's folder.
     */
    public File getDataFolder() {
        return dataFolder;
    }

    /**
     * @return config.yml from the plug-in's folder, read on the first call.
     */
    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    /**
     * Reads config.yml from the plug-in's folder again.
     */
    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
    }

    /**
     * Copies config.yml out of the plug-in jar, unless the plug-in's folder has one.
     */
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) {
            return;
        }
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            Files.createDirectories(dataFolder.toPath());
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * @param name A command's name.
     * @return The command, or null when plugin.yml does not declare it.
     */
    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    /**
     * Called when the server enables the plug-in.
     */
    public void onEnable() {
    }

    /**
     * Called when the server stops.
     */
    public void onDisable() {
    }
}
