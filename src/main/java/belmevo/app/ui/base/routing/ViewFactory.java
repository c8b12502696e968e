package belmevo.app.ui.base.routing;

import android.content.Context;

import belmevo.app.fundamental.Tools.ActivityTracker;

/**
 * View-side manager of the app graph, built with the other managers when the first activity
 * starts; it keeps the context and the tracker of the running activities.
 */
public class ViewFactory {
    private final Context context;
    private final ActivityTracker activityTracker;

    public ViewFactory(Context context, ActivityTracker activityTracker) {
        this.context = context;
        this.activityTracker = activityTracker;
    }
}
