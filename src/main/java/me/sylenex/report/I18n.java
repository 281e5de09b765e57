/*
 * Looks up message texts by key in the "messages" resource bundle, which is loaded once per class
 * load.
 */
package me.sylenex.report;

import java.util.ResourceBundle;

public class I18n {
    private static final ResourceBundle MESSAGES = ResourceBundle.getBundle("messages");

    public static String translate(String key) {
        return MESSAGES.getString(key);
    }
}
