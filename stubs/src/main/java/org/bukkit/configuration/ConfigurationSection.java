// Stand-in for the Minecraft server (Bukkit API 1.16.5): written from the plug-in's calls, not the server's code.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;

/** Values by dotted path ("a.b.c") over nested maps; a value not set here is read from the defaults. */
public class ConfigurationSection {

    protected final Map<String, Object> map;
    private ConfigurationSection defaults;

    public ConfigurationSection() {
        this(new LinkedHashMap<>());
    }

    protected ConfigurationSection(Map<String, Object> map) {
        this.map = map;
    }

    public Object get(String path) {
        return get(path, defaults == null ? null : defaults.get(path));
    }

    @SuppressWarnings("unchecked")
    public Object get(String path, Object def) {
        Object value = map;
        for (String key : path.split("\\.")) {
            if (!(value instanceof Map)) {
                return def;
            }
            value = ((Map<String, Object>) value).get(key);
        }
        return value == null ? def : value;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        return get(path) instanceof Number number ? number.intValue() : 0;
    }

    public boolean getBoolean(String path) {
        return getBoolean(path, false);
    }

    public boolean getBoolean(String path, boolean def) {
        return get(path) instanceof Boolean value ? value : def;
    }

    public Location getLocation(String path) {
        return get(path) instanceof Location location ? location : null;
    }

    /** Whether the path holds a value here, not counting the defaults. */
    public boolean isSet(String path) {
        // Bukkit's isSet also counts the defaults when copyDefaults is on; this stub never counts
        // them.
        return get(path, null) != null;
    }

    /** Setting null removes the key. */
    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = map;
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = section.get(keys[i]);
            if (!(child instanceof Map)) {
                if (value == null) {
                    return;
                }
                child = new LinkedHashMap<String, Object>();
                section.put(keys[i], child);
            }
            section = (Map<String, Object>) child;
        }
        if (value == null) {
            section.remove(keys[keys.length - 1]);
        } else {
            section.put(keys[keys.length - 1], value);
        }
    }

    public void addDefault(String path, Object value) {
        if (defaults == null) {
            defaults = new ConfigurationSection();
        }
        defaults.set(path, value);
    }

    public ConfigurationSection getDefaults() { return defaults; }

    public void setDefaults(ConfigurationSection defaults) { this.defaults = defaults; }

    /** The keys of this section; deep also gives the keys of every section below, as full paths. */
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        addKeys(keys, map, "", deep);
        return keys;
    }

    @SuppressWarnings("unchecked")
    private static void addKeys(Set<String> keys, Map<String, Object> section, String prefix, boolean deep) {
        for (Map.Entry<String, Object> entry : section.entrySet()) {
            keys.add(prefix + entry.getKey());
            if (deep && entry.getValue() instanceof Map) {
                addKeys(keys, (Map<String, Object>) entry.getValue(), prefix + entry.getKey() + ".", true);
            }
        }
    }

    /** "" is this section itself. */
    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        // A section that only the defaults hold gives null here, where Bukkit returns a new
        // section for it.
        Object value = path.isEmpty() ? map : get(path, null);
        // The new section shares this map but has no defaults, unlike Bukkit, whose child sections
        // read missing values from the matching default section.
        return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
    }
}
