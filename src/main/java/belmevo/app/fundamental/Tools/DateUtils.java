package belmevo.app.fundamental.Tools;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具: parsing and formatting of the times the servers send ("yyyy-MM-dd HH:mm:ss").
 * Parsing never returns null: a missing or unreadable time gives a date equal to DEFAULT_DATE.
 */
public class DateUtils {
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * Stands for "no time".
     */
    public static final Date DEFAULT_DATE = new Date(0L);
    private static final String[] PATTERNS = {DATE_TIME_PATTERN, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * Reads a server time in any of the usual patterns.
     */
    public static Date parse(String text) {
        if (!TextUtils.isEmpty(text)) {
            for (String pattern : PATTERNS) {
                Date date = tryParse(text, pattern);
                if (date != null) {
                    return date;
                }
            }
        }
        return new Date(DEFAULT_DATE.getTime());
    }

    public static Date parseDate(String text) {
        return parse(text);
    }

    public static Date toDate(String text) {
        return parse(text);
    }

    public static Date parse(String text, String pattern) {
        Date date = TextUtils.isEmpty(text) ? null : tryParse(text, pattern);
        return date != null ? date : new Date(DEFAULT_DATE.getTime());
    }

    private static Date tryParse(String text, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        format.setLenient(false);
        try {
            return format.parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * An empty string for a null date.
     */
    public static String format(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    public static String formatDate(long timeMillis) {
        return format(new Date(timeMillis), DATE_TIME_PATTERN);
    }

    /**
     * Date and minute of a time in milliseconds, e.g. "2020-01-05 14:30".
     */
    public static String formatTime(long timeMillis) {
        return format(new Date(timeMillis), "yyyy-MM-dd HH:mm");
    }
}
