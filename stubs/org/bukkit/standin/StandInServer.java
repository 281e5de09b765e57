// Stand-in for a Minecraft server: starts the plug-in that plugin.yml names and has players or the console type commands.
package org.bukkit.standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server {
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final PrintStream out;
    private final JavaPlugin plugin;

    public StandInServer(File pluginsFolder, PrintStream out) throws ReflectiveOperationException {
        this.out = out;
        Bukkit.setServer(this);
        Map<String, Object> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(new File(pluginsFolder, (String) description.get("name")), ((Map<String, ?>) description.get("commands")).keySet());
        plugin.onEnable();
    }

    public void type(String line) {
        String[] words = line.trim().split("\\s+");
        String[] rest = Arrays.copyOfRange(words, Math.min(2, words.length), words.length);
        if (words[0].equals("join") && words.length > 1) {
            players.put(words[1], new StandInPlayer(words[1], Set.copyOf(List.of(rest)), out));
            return;
        }
        CommandSender sender = words[0].equals("console") ? new CommandSender() {
            public void sendMessage(String message) {
                out.println("[console] " + message);
            }

            public boolean hasPermission(String name) {
                return true;
            }
        } : players.get(words[0]);
        PluginCommand command = words.length > 1 ? plugin.getCommand(words[1]) : null;
        if (sender == null || command == null) {
            out.println("Unknown player or command: " + line);
        } else {
            // The executor's false result is dropped here, whereas Bukkit would send the command's
            // usage message from plugin.yml.
            command.execute(sender, words[1], rest);
        }
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return players.values();
    }

    @Override
    public OfflinePlayer getOfflinePlayer(String name) {
        return players.containsKey(name) ? players.get(name) : () -> name;
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("plugins"), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            server.type(line);
        }
        server.plugin.onDisable();
    }
}
