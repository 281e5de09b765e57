// Stand-in for Bukkit's Bukkit: static access to the running server.
package org.bukkit;

import java.util.Collection;
import java.util.logging.Logger;

import lombok.Setter;

import org.bukkit.entity.Player;

public final class Bukkit {
    /**
     * Unlike Bukkit's setServer, which refuses a second server, this setter lets a later server
     * replace the first.
     */
    @Setter
    private static Server server;

    public static Collection<? extends Player> getOnlinePlayers() {
        return server.getOnlinePlayers();
    }

    public static OfflinePlayer getOfflinePlayer(String name) {
        return server.getOfflinePlayer(name);
    }

    public static Logger getLogger() {
        return Logger.getLogger("Minecraft");
    }
}
