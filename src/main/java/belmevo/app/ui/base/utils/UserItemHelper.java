package belmevo.app.ui.base.utils;

import belmevo.app.backend.account.UserInfo;
import belmevo.app.globals.keys.NumberStrings;

/**
 * Texts of a membership row built from the account's member message (level "ml", text "et").
 */
public class UserItemHelper {
    /**
     * The name of the member level.
     */
    public static String getTitle(UserInfo.UserMessage message) {
        return NumberStrings.levelText.lookup(String.valueOf(message.getLevel()));
    }

    /**
     * The server's text for the membership.
     */
    public static String getDescription(UserInfo.UserMessage message) {
        return message.getText();
    }

    /**
     * The member level number.
     */
    public static String getValue(UserInfo.UserMessage message) {
        return String.valueOf(message.getLevel());
    }
}
