// Stand-in for Bukkit's CommandExecutor: runs a plug-in's command when it is typed.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
