// Stand-in for Bukkit's Player: an online player who can type commands.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public interface Player extends OfflinePlayer, CommandSender {
    UUID getUniqueId();
}
