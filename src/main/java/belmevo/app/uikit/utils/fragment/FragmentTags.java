/*
 * Builds and takes apart "|"-separated tags that encode a dialog fragment's chain of parent
 * fragments. buildTag adds a segment, while removeLastTag and getLastTag strip or read the final
 * one. The result of removeLastTag feeds FragmentDialogHelper, where "TAG_ACTIVITY" stands for the
 * activity itself.
 */
package belmevo.app.uikit.utils.fragment;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import belmevo.app.fundamental.log.Logger;

/**
 * FragmentDialog的TAG的工具方法
 */

public class FragmentTags {
    public static final String TAG = "belmevo.app.uikit.utils.a.a";
    //Fragment Dialog用的处理

    /**
     * 构建包含父对象的tag
     * @param parentFragment 父对象的fragment
     * @param tag 子tag
     */
    public static String buildTag(@Nullable Fragment parentFragment, String tag) {
        // A null parent gives the child tag unchanged; otherwise, with a parent tag "a", the child
        // "b" becomes "a|b".
        if (parentFragment == null) {
            return tag;
        } else {
            return parentFragment.getTag() + "|" + tag;
        }
    }

    /**
     * 去除最后一个Tag
     * @param tag 当前的tag
     * @return 去除最后一个tag后的tag，TAG_ACTIVITY时直接返回TAG_ACTIVITY,无法解析时返回null
     */
    public static String removeLastTag(String tag) {
        // split takes a regex, so the pipe is escaped; trailing empty strings are dropped, so "|"
        // alone gives an empty array.
        String[] tags = tag.split("\\|");
        final int length = tags.length;
        // 不应该是这个长度，不知道如何解析，返回null
        if (length == 0) {
            Logger.warn(TAG, "Tag异常");
            return null;
        }
        // 没有parent
        if (length == 1) {
            // A single segment has no parent fragment, so the result points at the activity.
            return "TAG_ACTIVITY";
        }

        // Cuts at the last occurrence of "|" plus the final segment: "a|b|c" becomes "a|b".
        return tag.substring(0, tag.lastIndexOf("|" + tags[length - 1]));
    }

    public static String getLastTag(String tag) {
        String[] tags = tag.split("\\|");
        final int length = tags.length;
        // 不应该是这个长度，不知道如何解析，返回null
        if (length == 0) {
            Logger.warn(TAG,"Tag异常");
            return null;
        }
        // For "a|b|c" this returns "c"; a tag with no "|" is returned whole.
        return tags[length-1];
    }
}
