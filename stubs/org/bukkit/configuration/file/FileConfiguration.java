// Stand-in for Bukkit's FileConfiguration: a YAML file read with SnakeYAML,
// its values found by dotted paths such as Upgrade.Price.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private final Object root;

    public FileConfiguration(Path file){
        try(Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)){
            root = new Yaml().load(reader);
        }catch(IOException e){
            throw new UncheckedIOException(e);
        }
    }

    public Object get(String path){
        Object value = root;
        for(String key : path.split("\\.")){
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }

    public String getString(String path){
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    /**
     * A missing value gives 0 here with no look-up in default values, which Bukkit's getInt checks
     * first.
     */
    public int getInt(String path){
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public double getDouble(String path){
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }
}
