package belmevo.app.ui.track.category;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import belmevo.app.globals.keys.EventStrings;
import belmevo.app.globals.keys.StatusStrings;
import belmevo.app.globals.keys.TrackNoFormatter;
import belmevo.app.resource.ResourceUtils;
import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.ui.track.R;

/**
 * Texts and icons of a tracking record for list rows: its package state (name, label, icon
 * glyph and colour), its category (tag) and its display names. Every method taking a record
 * returns null (or false) for a null record.
 */
public class CategoryHelper {

    public static boolean isActive(TrackRecord record) {
        return record != null && !Boolean.TRUE.equals(record.getIsArchived());
    }

    /**
     * An unread record is highlighted.
     */
    public static boolean isAttentionNeeded(TrackRecord record) {
        return record != null && Boolean.FALSE.equals(record.getHasRead());
    }

    private static String stateKey(TrackRecord record) {
        Integer state = record.getPackageState();
        return ResourceUtils.formatTwoDigits(state == null ? 0 : state);
    }

    public static String getStateText(TrackRecord record) {
        return record == null ? null : EventStrings.stateName.lookup(stateKey(record));
    }

    /**
     * The icon-font code of the package state: the search rows show it as their status glyph.
     */
    public static String getStatusText(TrackRecord record) {
        return getIconText(record);
    }

    public static String getStatusLabel(TrackRecord record) {
        return record == null ? null : StatusStrings.stateLabel.lookup(stateKey(record));
    }

    /**
     * The icon-font code (hex, e.g. "B010") of the package state; the binding turns it into the glyph.
     */
    public static String getIconText(TrackRecord record) {
        return record == null ? null : ResourceUtils.prefixB0(stateKey(record));
    }

    /**
     * A round background in the colour of the package state.
     */
    public static Drawable getIconBackground(TrackRecord record) {
        return record == null ? null : belmevo.app.uikit.utils.ResourceUtils.createRoundDrawable(
                ResourceUtils.parseColorFromName(stateKey(record)));
    }

    public static Drawable getStateIcon(TrackRecord record) {
        return getIconBackground(record);
    }

    public static Drawable getStatusIcon(TrackRecord record) {
        return getIconBackground(record);
    }

    /**
     * The name of the record's category, or null when it has none.
     */
    public static String getCategoryLabel(TrackRecord record) {
        if (record == null || record.getTagType() == null) {
            return null;
        }
        return TrackNoFormatter.textUtils.lookup(String.valueOf(record.getTagType()));
    }

    public static Drawable getRecordIcon(TrackRecord record) {
        if (record == null || record.getTagType() == null) {
            return null;
        }
        return loadCategoryIcon(String.valueOf(record.getTagType()));
    }

    /**
     * The round icon shown for a category id.
     */
    public static Drawable loadCategoryIcon(String category) {
        int color = TextUtils.isEmpty(category) || "#".equals(category) ? R.color.gray_200 : R.color.main_color_500;
        return belmevo.app.uikit.utils.ResourceUtils.createRoundDrawable(
                belmevo.app.uikit.utils.ResourceUtils.getColor2(color));
    }

    /**
     * The alias when the record has one, otherwise the number.
     */
    public static String getDisplayName(TrackRecord record) {
        if (record == null) {
            return null;
        }
        return TextUtils.isEmpty(record.getTrackNoAlias()) ? record.getTrackNo() : record.getTrackNoAlias();
    }

    /**
     * The number, followed by the alias in brackets when there is one.
     */
    public static String getFullTitle(TrackRecord record) {
        if (record == null) {
            return null;
        }
        return TextUtils.isEmpty(record.getTrackNoAlias()) ? record.getTrackNo()
                : record.getTrackNo() + " (" + record.getTrackNoAlias() + ")";
    }

    /**
     * The latest event of the record.
     */
    public static String getLocalizedTitle(TrackRecord record) {
        return record == null ? null : record.getLatestEventDetail();
    }
}
