// Stand-in for the command manager's CommandContext: the label typed and the arguments after the command's words.
package us.sparknetwork.cm.command.arguments;

import java.util.Arrays;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

@RequiredArgsConstructor
public class CommandContext {
    @Getter
    private final String currentLabel;
    private final String[] args;

    public <T> T getObject(int index, Class<T> type) {
        String arg = args[index];
        return type.cast(type == OfflinePlayer.class ? Bukkit.getOfflinePlayer(arg) : Integer.valueOf(arg));
    }

    public String getJoinedArgs(int index) {
        return String.join(" ", Arrays.copyOfRange(args, index, args.length));
    }
}
