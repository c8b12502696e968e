package belmevo.app.ui.base.format;

import belmevo.app.backend.account.UserInfo;
import belmevo.app.globals.keys.NumberStrings;
import belmevo.app.ui.user.R;

/**
 * Membership status of the user center's account row.
 */
public class UserMessageFormatter {
    /**
     * The name of the member level.
     */
    public static String getStatusText(UserInfo.UserMessage message) {
        return NumberStrings.levelText.lookup(String.valueOf(message.getLevel()));
    }

    /**
     * The account row's level mark: one drawable for members (level above 0), another without.
     */
    public static int getStatusIcon(UserInfo.UserMessage message) {
        return message.getLevel() > 0 ? R.drawable.user_member_level_active : R.drawable.user_member_level_none;
    }
}
