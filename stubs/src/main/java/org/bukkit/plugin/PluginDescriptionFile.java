// Stand-in for the Minecraft server (Bukkit API 1.16.5): written from the plug-in's calls, not the server's code.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** A plug-in's plugin.yml. */
public class PluginDescriptionFile {

    private final Map<String, Object> values;

    public PluginDescriptionFile(InputStream stream) {
        values = new Yaml().load(stream);
    }

    public String getName() { return (String) values.get("name"); }

    public String getVersion() { return String.valueOf(values.get("version")); }

    public String getMain() { return (String) values.get("main"); }

    /** Each command's name with its aliases. */
    @SuppressWarnings("unchecked")
    public Map<String, List<String>> getCommands() {
        Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) values.getOrDefault("commands", Map.of());
        Map<String, List<String>> aliases = new java.util.LinkedHashMap<>();
        commands.forEach((name, command) -> aliases.put(name, command == null ? List.of() : (List<String>) command.getOrDefault("aliases", List.of())));
        return aliases;
    }
}
