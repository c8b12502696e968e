/*
 * When rotation is not allowed and the activity starts in a non-portrait configuration, onCreate
 * reads the theme's isFullscreenTheme attribute through getThemeAttribute and locks orientation to
 * portrait when that value is nonzero. It then compares the value with the platform
 * windowIsTranslucent attribute and logs an error when the two differ. getThemeAttribute returns a
 * sentinel when the theme does not define an attribute, and onCreate stops early on that sentinel.
 */
package belmevo.app.uikit.activityandfragment;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;

import belmevo.app.fundamental.Tools.ToolMarker;
import belmevo.app.fundamental.log.Logger;
import belmevo.app.fundamental.context.AppContext;
import belmevo.app.uikit.R;

/**
 * 基础的activity，用于提供一些共有设定
 */
public class YQActivity extends AppCompatActivity implements ToolMarker {
    private static final String TAG = YQActivity.class.getName();

    /**
     * 全屏主题的页面设定禁止横屏，且屏蔽自动转屏
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate so the theme is already applied; an activity that starts
        // in portrait skips the whole block.
        if (!AppContext.isRotationAllowed() && getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            int isFullscreenTheme = getThemeAttribute(R.attr.isFullscreenTheme);
            // A theme without isFullscreenTheme leaves the orientation unchanged and also skips
            // the translucency check below.
            if (isFullscreenTheme == NOTFOUNDATTRIBUTE) {
                return;
            }
            if (isFullscreenTheme != 0) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            int windowIsTranslucent = getThemeAttribute(android.R.attr.windowIsTranslucent);
            if (windowIsTranslucent != NOTFOUNDATTRIBUTE && isFullscreenTheme != windowIsTranslucent) {
                Logger.error(TAG, "isFullscreenTheme和windowIsTranslucent不相等,isFullscreenTheme:%s,windowIsTranslucent:%s,activity:%s", isFullscreenTheme, windowIsTranslucent, getPackageName());
            }
        }
    }

    /**
     * Sentinel for an unresolved attribute; onCreate compares against it by equality before using
     * the resolved data.
     */
    private static final int NOTFOUNDATTRIBUTE = -65535;

    @SuppressWarnings("SameParameterValue")
    private int getThemeAttribute(int attr) {
        Resources.Theme theme = getTheme();
        TypedValue typedValue = new TypedValue();
        // With resolveRefs set to true, references are followed, so data holds the final value;
        // onCreate treats any nonzero data as true.
        if (theme.resolveAttribute(attr, typedValue, true)) {
            return typedValue.data;
        } else {
            return NOTFOUNDATTRIBUTE;
        }
    }
}
