/*
 * Marks a view as initialized by storing a string under the shared view_had_initial tag key. Any
 * non-null value counts as the mark.
 */
package belmevo.app.uikit.utils;

import android.support.annotation.NonNull;
import android.view.View;

import belmevo.app.uikit.R;

/**
 * 使用地方统一的View的Tag内部使用，避免消息冲突
 */

public class ViewTags {


    /**
     * 判断view是否有初始化标记
     */
    public static boolean hasInitialTag(View view) {
        // Using a resource-id key keeps this mark apart from the view's plain setTag value.
        return view.getTag(R.id.view_had_initial) != null;
    }

    /**
     *  对View设置初始化标记
     */

    public static void setInitialTag(View view,@NonNull String tag){
        view.setTag(R.id.view_had_initial, tag);
    }

}
