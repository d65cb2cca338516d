// Stand-in for the Bukkit API (org.bukkit.configuration.file.YamlConfiguration): reads and writes through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * A settings file in YAML.
 */
public class YamlConfiguration extends FileConfiguration {

    /**
     * @param file The file to read.
     * @return Its top-level keys and values; empty when the file is missing or empty.
     */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.isFile()) {
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                // An empty file loads as null, and a list or plain text has no keys
                if (new Yaml().load(reader) instanceof Map<?, ?> map) {
                    map.forEach((key, value) -> config.values.put(String.valueOf(key), value));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return config;
    }

    @Override
    public void save(File file) throws IOException {
        // Create the folders, then write one key a line
        Files.createDirectories(file.getAbsoluteFile().getParentFile().toPath());
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            new Yaml(options).dump(values, writer);
        }
    }
}
