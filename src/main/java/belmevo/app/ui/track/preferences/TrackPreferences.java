/*
 * Typed getters and setters over SharedPreferences, one string key per setting, all going through
 * the putValue and getValue helpers of AppSettings with a default given on each read. Two settings
 * are most-recently-used lists kept as one comma-joined string. Their add method reads the list
 * back, drops an existing copy of the entry, trims the list to its cap, inserts the entry at the
 * front and writes the joined string again.
 */
package belmevo.app.ui.track.preferences;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

import belmevo.app.fundamental.settings.AppSettings;

public class TrackPreferences extends AppSettings {

    public TrackPreferences(SharedPreferences preferences) {
        super(preferences);
    }

    private static final String SHARE_PREFERENCES_LATEST_CARRIER = "SHARE_PREFERENCES_LATEST_CARRIER";

    /**
     * 记录最近使用的运输商,最新的在最前,最多保留8个
     */
    public void addLatestCarrier(int carrierId) {

        // Example: stored "3,5,9" and carrierId 5 gives ["3","9"] after the removal, then "5,3,9"
        // once written. With eight ids stored and a new one, index 7 is dropped before the insert,
        // so the list stays at eight.
        ArrayList<String> carriers = getLatestCarriers();
        // remove with a String argument removes by value, unlike remove(7) below, which removes by
        // index.
        if (carriers.contains(String.valueOf(carrierId))) {
            carriers.remove(String.valueOf(carrierId));
        }

        if (carriers.size() == 8) {
            carriers.remove(7);
        }

        carriers.add(0,String.valueOf(carrierId));

        putValue(SHARE_PREFERENCES_LATEST_CARRIER, TextUtils.join(",", carriers));
    }

    @NonNull
    public ArrayList<String> getLatestCarriers() {
        String latestcarriers = getValue(SHARE_PREFERENCES_LATEST_CARRIER, "");
        // Copying Arrays.asList into a new ArrayList gives a resizable list, which the add methods
        // need. A missing or empty value yields an empty list rather than a list holding one empty
        // string.
        return TextUtils.isEmpty(latestcarriers) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(latestcarriers.split(",")));
    }


    private static final String FIRST_IN_MAIN = "isV6FirstInMain";

    public void setV6FirstInMain(boolean firstIn) {
        putValue(FIRST_IN_MAIN, firstIn);
    }

    public boolean isV6FirstInMain() {
        // Defaults to true, so callers see a first entry until false has been stored.
        return getValue(FIRST_IN_MAIN, true);
    }


    private static final String FIRST_TRANSLATE_SUCCEED = "isV6FirstTranslateSucceed";

    public void setV6FirstTranslateSucceed(boolean firstIn) {
        putValue(FIRST_TRANSLATE_SUCCEED, firstIn);
    }

    public boolean isV6FirstTranslateSucceed() {
        return getValue(FIRST_TRANSLATE_SUCCEED, true);
    }

    private static final String FIRST_TRANSLATE = "isV6ShowTranslateTips";

    public void setV6ShowTranslateTips(boolean isShow) {
        putValue(FIRST_TRANSLATE, isShow);
    }

    private static final String IS_SHOW_ARCHIVE_ANIMATION = "isV6FirstArchived";

    public void setV6FirstArchived(boolean isArchived) {
        putValue(IS_SHOW_ARCHIVE_ANIMATION, isArchived);
    }

    public boolean isV6FirstArchived(){
        return getValue(IS_SHOW_ARCHIVE_ANIMATION,true);
    }


    private static final String CLIPBOARD_TEXT = "SHARE_PREFERENCES_CLIPBOARDTEXT";

    /**
     * 保存剪贴板文本
     */
    public void setClipboardText(String clipboardText) {
        putValue(CLIPBOARD_TEXT, clipboardText);
    }

    /**
     * 获取剪贴板文本
     */
    public String getClipboardText() {
        // Returns null when no text has been saved.
        return getValue(CLIPBOARD_TEXT, (String) null);
    }

    private static final String DONATE_ENABLE = "SHARE_PREFERENCES_DONATE_ENABLE";

    public void setDonateEnable(boolean donateEnable) {
        putValue(DONATE_ENABLE, donateEnable);
    }

    public boolean isDonateEnable() {
        return getValue(DONATE_ENABLE, true);
    }


    private static final String RATE_US = "SHARE_PREFERENCES_RATE_US";

    public void setRateUs(boolean rateResult) {
        putValue(RATE_US, rateResult);
    }

    public boolean isRateUs() {
        return getValue(RATE_US, false);
    }

    private static final String RATE_US_SHOW_VERSION = "SHARE_PREFERENCES_RATE_US_SHOW_VERSION";

    /**
     * 存储弹出评分框时的版本号
     */
    public void setRateUsShowVersion(int rateResult) {
        putValue(RATE_US_SHOW_VERSION, rateResult);
    }

    /**
     * 获取弹出评分框时的版本号
     */
    public int getRateUsShowVersion() {
        return getValue(RATE_US_SHOW_VERSION, 0);
    }

    private static final String PULL_DOWN_TIME = "SHARE_PREFERENCES_PULL_DOWN_TIME";


    /**
     * 存储上次触发下拉刷新的时间
     */
    public void setPullDownTime(long time) {
        putValue(PULL_DOWN_TIME, time);
    }

    /**
     * 获取上次触发下拉刷新的时间
     */
    public long getPullDownTime() {
        // Returns 0 when nothing has been stored, so time measured from it is the full current
        // epoch time and exceeds any threshold.
        return getValue(PULL_DOWN_TIME, 0L);
    }


    private static final String TRACK_INPUT_MODE = "trackInputMode";
    public void setTrackInputMode(boolean fastMode) {
        putValue(TRACK_INPUT_MODE, fastMode);
    }
    public Boolean getTrackInputMode() {
        // Returned boxed, with false as the stored default.
        return getValue(TRACK_INPUT_MODE,false);
    }

    private static final String TRACK_INPUT_MODE_TIPS = "trackInputModeTips";
    public void setTrackInputModeTips(boolean never) {
        putValue(TRACK_INPUT_MODE_TIPS, never);
    }
    public Boolean getTrackInputModeTips() {
        return getValue(TRACK_INPUT_MODE_TIPS,true);
    }

    private static final String SHARE_PREFERENCES_LATEST_CATEGORY = "SHARE_PREFERENCES_LATEST_CATEGORY";

    /**
     * 记录用户选择过的Category,最新的在最前,最多保留6个
     */
    public void addLatestCategory(String categoryIconId){
        // Uses the same move-to-front scheme as addLatestCarrier, but capped at six, removing
        // index 5 when full. Ids are stored comma-joined, so an id that contains a comma would be
        // read back as several entries.
        ArrayList<String> strings = getLatestCategories();
        if (strings.contains(categoryIconId)) {
            strings.remove(categoryIconId);
        }
        if (strings.size() == 6) {
            strings.remove(5);
        }
        strings.add(0,categoryIconId);
        putValue(SHARE_PREFERENCES_LATEST_CATEGORY, TextUtils.join(",", strings));
    }

    @NonNull
    public ArrayList<String> getLatestCategories() {
        String latestcarriers = getValue(SHARE_PREFERENCES_LATEST_CATEGORY, "");
        return TextUtils.isEmpty(latestcarriers) ? new ArrayList<>() :new ArrayList<>(Arrays.asList( latestcarriers.split(",")));
    }

}
