// Stand-in for Bukkit's PluginCommand: a command from plugin.yml, handed to its executor when typed.
package org.bukkit.command;

import lombok.Setter;

public class PluginCommand extends Command {
    @Setter
    private CommandExecutor executor;

    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        return executor.onCommand(sender, this, commandLabel, args);
    }
}
