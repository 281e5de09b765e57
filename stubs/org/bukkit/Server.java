// Stand-in for Bukkit's Server: what Bukkit's static methods ask of the running server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public interface Server {
    Collection<? extends Player> getOnlinePlayers();

    OfflinePlayer getOfflinePlayer(String name);
}
