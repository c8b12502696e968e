package belmevo.app.fundamental.Tools;

import android.text.TextUtils;

import java.util.Date;

/**
 * Display forms of server values used in layouts.
 */
public class TextFormatter {
    /**
     * A server time shown to the minute ("2020-01-05 14:30"); empty for none, unchanged when it is
     * not a time.
     */
    public static String format(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Date date = DateUtils.parse(time);
        if (date.getTime() == DateUtils.DEFAULT_DATE.getTime()) {
            return time;
        }
        return DateUtils.format(date, "yyyy-MM-dd HH:mm");
    }
}
