// Stand-in for Bukkit's ChatColor: the colours and formats the plug-in uses, with Minecraft's codes.
package org.bukkit;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public enum ChatColor {
    GOLD('6'), DARK_GRAY('8'), RED('c'), YELLOW('e'), STRIKETHROUGH('m');

    private final char code;

    @Override
    public String toString() {
        return "\u00a7" + code;
    }

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return textToTranslate.replaceAll("\\Q" + altColorChar + "\\E(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
    }
}
