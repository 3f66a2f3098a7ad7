// Stand-in for Bukkit's PluginDescriptionFile: plugin.yml read with SnakeYAML.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

    private final Map<String, Object> yaml;

    public PluginDescriptionFile(InputStream stream){
        // Unlike Bukkit, a missing name or main is not refused.
        yaml = new Yaml().load(stream);
    }

    public String getName(){
        return (String) yaml.get("name");
    }

    public String getMain(){
        return (String) yaml.get("main");
    }

    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands(){
        return (Map<String, Map<String, Object>>) yaml.get("commands");
    }
}
