// Stand-in for Bukkit's YamlConfiguration: SnakeYAML reads and writes the file; serializable objects go as their map plus "==".
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
    /**
     * Paths are flat keys here, whereas Bukkit splits paths on dots into nested sections.
     */
    private Map<String, Object> values = new LinkedHashMap<>();

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            if (file.exists()) {
                config.values = (Map<String, Object>) convert(new Yaml().load(Files.readString(file.toPath())), true);
            }
        } catch (IOException | RuntimeException e) {
            Bukkit.getLogger().severe("Cannot load " + file + ": " + e);
        }
        return config;
    }

    private static Object convert(Object value, boolean loading) {
        if (value instanceof ConfigurationSerializable) {
            Map<String, Object> map = new LinkedHashMap<>(Map.of("==", value.getClass().getName()));
            map.putAll(((ConfigurationSerializable) value).serialize());
            value = map;
        }
        if (value instanceof List) {
            return ((List<?>) value).stream().map(item -> convert(item, loading)).collect(Collectors.toList());
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            ((Map<String, ?>) value).forEach((key, item) -> map.put(key, convert(item, loading)));
            return loading && map.containsKey("==") ? ConfigurationSerialization.deserializeObject(map) : map;
        }
        return value;
    }

    public List<?> getList(String path, List<?> def) {
        Object value = values.get(path);
        return value instanceof List ? (List<?>) value : def;
    }

    public void set(String path, Object value) {
        values.put(path, value);
    }

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), new Yaml(options).dump(convert(values, false)));
    }
}
