// Stand-in for a player on the stand-in server: holds the permissions it joined with and prints what it is sent.
package org.bukkit.standin;

import java.io.PrintStream;
import java.util.Set;
import java.util.UUID;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.bukkit.entity.Player;

@RequiredArgsConstructor
public class StandInPlayer implements Player {
    @Getter
    private final String name;
    private final Set<String> permissions;
    private final PrintStream out;
    @Getter
    private final UUID uniqueId = UUID.randomUUID();

    @Override
    public void sendMessage(String message) {
        out.println("[" + name + "] " + message);
    }

    @Override
    public boolean hasPermission(String name) {
        return permissions.contains(name);
    }
}
