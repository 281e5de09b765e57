// Stand-in for Bukkit's ConfigurationSerialization: rebuilds registered classes from the map that names them under "==".
package org.bukkit.configuration.serialization;

import java.util.HashMap;
import java.util.Map;

public class ConfigurationSerialization {
    private static final Map<String, Class<? extends ConfigurationSerializable>> classes = new HashMap<>();

    public static void registerClass(Class<? extends ConfigurationSerializable> clazz) {
        classes.put(clazz.getName(), clazz);
    }

    public static ConfigurationSerializable deserializeObject(Map<String, ?> args) {
        try {
            // Only a Map constructor is used, whereas Bukkit first tries static deserialize or
            // valueOf methods.
            return classes.get((String) args.get("==")).getConstructor(Map.class).newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot deserialize " + args.get("=="), e);
        }
    }
}
