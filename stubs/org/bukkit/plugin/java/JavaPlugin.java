// Stand-in for Bukkit's JavaPlugin: the server hands it its data folder and the commands that plugin.yml declares.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import lombok.Getter;

import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {
    @Getter
    private File dataFolder;
    private final Map<String, PluginCommand> commands = new HashMap<>();

    public final void init(File dataFolder, Collection<String> commandNames) {
        this.dataFolder = dataFolder;
        commandNames.forEach(name -> commands.put(name, new PluginCommand()));
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }
}
