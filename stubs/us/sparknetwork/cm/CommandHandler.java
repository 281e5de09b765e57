// Stand-in for the command manager: runs a class's @Command methods as the executor of each name's first word.
package us.sparknetwork.cm;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import lombok.RequiredArgsConstructor;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import us.sparknetwork.cm.annotation.Command;
import us.sparknetwork.cm.command.arguments.CommandContext;

@RequiredArgsConstructor
public class CommandHandler implements CommandExecutor {
    private final JavaPlugin plugin;
    private final Map<String, Method> methods = new HashMap<>();

    public void registerCommands(Class<?> commandClass) {
        for (Method method : commandClass.getMethods()) {
            Command command = method.getAnnotation(Command.class);
            for (String name : command == null ? new String[0] : command.names()) {
                methods.put(name, method);
                plugin.getCommand(name.split(" ")[0]).setExecutor(this);
            }
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, org.bukkit.command.Command bukkitCommand, String label, String[] args) {
        for (int words = args.length; words >= 0; words--) {
            String name = (label + " " + String.join(" ", Arrays.copyOf(args, words))).trim();
            Method method = methods.get(name);
            if (method != null) {
                run(method, sender, name, label, Arrays.copyOfRange(args, words, args.length));
                return true;
            }
        }
        return false;
    }

    private void run(Method method, CommandSender sender, String name, String label, String[] args) {
        Command command = method.getAnnotation(Command.class);
        String usage = ChatColor.RED + command.usage().replace("<command>", name);
        if (!command.permission().isEmpty() && !sender.hasPermission(command.permission())) {
            sender.sendMessage(ChatColor.RED + "You don't have permission to use this command.");
        } else if (command.onlyPlayer() && !(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "Only players can use this command.");
        } else if (args.length < command.min()) {
            sender.sendMessage(usage);
        } else {
            try {
                if (!(boolean) method.invoke(null, sender, new CommandContext(label, args))) {
                    sender.sendMessage(usage);
                }
            } catch (ReflectiveOperationException e) {
                if (!(e.getCause() instanceof IllegalArgumentException)) {
                    throw new IllegalStateException(e);
                }
                sender.sendMessage(usage);
            }
        }
    }
}
