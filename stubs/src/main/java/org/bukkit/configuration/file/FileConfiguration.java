// Stand-in for the Bukkit API (org.bukkit.configuration.file.FileConfiguration): only what NightVision calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The top-level keys and values of a settings file.
 */
public abstract class FileConfiguration {
    protected final Map<String, Object> values = new LinkedHashMap<>();

    /**
     * @param path A top-level key.
     * @return Whether it has a value.
     */
    public boolean isSet(String path) {
        return values.containsKey(path);
    }

    /**
     * @param path  A top-level key.
     * @param value Its new value; null removes it.
     */
    public void set(String path, Object value) {
        if (value == null) {
            values.remove(path);
        } else {
            values.put(path, value);
        }
    }

    /**
     * @param path A top-level key.
     * @return Its value as text, or null when it has none.
     */
    public String getString(String path) {
        Object value = values.get(path);
        return value == null ? null : value.toString();
    }

    /**
     * @param path A top-level key.
     * @return Its list's items as text, or an empty list when it holds no list.
     */
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (values.get(path) instanceof List<?> items) {
            items.forEach(item -> list.add(String.valueOf(item)));
        }
        return list;
    }

    /**
     * @param path A top-level key.
     * @return Whether its value is true.
     */
    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(values.get(path));
    }

    /**
     * Only the root section, path "", is held.
     *
     * @param path The section's path.
     * @return This configuration.
     */
    public FileConfiguration getConfigurationSection(String path) {
        return this;
    }

    /**
     * @param deep Unused: only top-level keys are held.
     * @return The top-level keys, in file order.
     */
    public Set<String> getKeys(boolean deep) {
        return new LinkedHashSet<>(values.keySet());
    }

    /**
     * Writes all values to a file, creating its folders.
     *
     * @param file The file to write.
     * @throws IOException When it cannot be written.
     */
    public abstract void save(File file) throws IOException;
}
