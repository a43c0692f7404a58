// Stand-in for the Minecraft server (Bukkit API 1.16.5): written from the plug-in's calls, not the server's code.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A configuration read from and written to YAML, by snakeyaml. A Location is kept as a map marked "==". */
public class YamlConfiguration extends FileConfiguration {

    private static final String TYPE_KEY = "==";

    /** An empty configuration when the file is missing or unreadable. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try {
                // Malformed YAML is not caught here, so the snakeyaml exception reaches the
                // caller, where Bukkit logs it and returns the empty configuration.
                config.loadFromString(Files.readString(file.toPath(), StandardCharsets.UTF_8));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return config;
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        config.read(new Yaml().load(reader));
        return config;
    }

    public void loadFromString(String contents) {
        read(new Yaml().load(contents));
    }

    private void read(Object root) {
        map.clear();
        if (root instanceof Map<?, ?> values) {
            map.putAll(fromYaml(values));
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> fromYaml(Map<?, ?> values) {
        Map<String, Object> section = new LinkedHashMap<>();
        values.forEach((key, value) -> section.put(String.valueOf(key),
                value instanceof Map<?, ?> child ? (child.containsKey(TYPE_KEY) ? Location.deserialize((Map<String, Object>) child) : fromYaml(child)) : value));
        return section;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> toYaml(Map<String, Object> section) {
        Map<String, Object> values = new LinkedHashMap<>();
        section.forEach((key, value) -> {
            if (value instanceof Location location) {
                Map<String, Object> serialized = new LinkedHashMap<>();
                serialized.put(TYPE_KEY, Location.class.getName());
                serialized.putAll(location.serialize());
                value = serialized;
            } else if (value instanceof Map) {
                value = toYaml((Map<String, Object>) value);
            }
            values.put(key, value);
        });
        return values;
    }

    @Override
    public String saveToString() {
        DumperOptions dumperOptions = new DumperOptions();
        dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        String header = options().header() == null ? "" : "# " + options().header().replace("\n", "\n# ") + "\n\n";
        return header + (map.isEmpty() ? "" : new Yaml(dumperOptions).dump(toYaml(map)));
    }
}
