// Stand-in for Bukkit's ConfigurationSerializable: an object saved as a map and rebuilt by a constructor taking that map.
package org.bukkit.configuration.serialization;

import java.util.Map;

public interface ConfigurationSerializable {
    Map<String, Object> serialize();
}
