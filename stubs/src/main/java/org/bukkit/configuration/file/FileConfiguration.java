// Stand-in for the Minecraft server (Bukkit API 1.16.5): written from the plug-in's calls, not the server's code.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection {

    private final YamlConfigurationOptions options = new YamlConfigurationOptions();

    public YamlConfigurationOptions options() { return options; }

    public abstract String saveToString();

    /** With copyDefaults on, each default that is not set is written too. */
    public void save(File file) throws IOException {
        if (options.copyDefaults() && getDefaults() != null) {
            for (String path : getDefaults().getKeys(true)) {
                Object value = getDefaults().get(path);
                if (!(value instanceof java.util.Map) && !isSet(path)) {
                    set(path, value);
                }
            }
        }
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.writeString(file.toPath(), saveToString(), StandardCharsets.UTF_8);
    }
}
