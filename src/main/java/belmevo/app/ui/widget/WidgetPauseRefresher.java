/*
 * Refreshes the home-screen widgets whenever any activity of the app pauses. The constructor
 * registers this instance for activity lifecycle callbacks. Each pause then sends an explicit
 * ACTION_APPWIDGET_UPDATE broadcast to YqWidgetProvider carrying every bound widget id, which the
 * provider's base class routes to onUpdate and so to updateWidgets.
 */
package belmevo.app.ui.widget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import belmevo.app.application.YQApplication;
import belmevo.app.fundamental.lifecycle.ActivityLifecycleAdapter;

public class WidgetPauseRefresher extends ActivityLifecycleAdapter {
    public WidgetPauseRefresher(Context context) {

        // The context must be the YQApplication instance; any other Context makes this cast throw
        // ClassCastException.
        final YQApplication app = (YQApplication) context;
        app.registerActivityLifecycleCallbacks(this);

    }

    @Override
    public void onActivityPaused(Activity activity) {
        //activity暂停时触发appwidget刷新
        Intent intent = new Intent(activity, YqWidgetProvider.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        int[] ids = AppWidgetManager.getInstance(activity).
                getAppWidgetIds(new ComponentName(activity, YqWidgetProvider.class));
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        activity.sendBroadcast(intent);
    }
}
