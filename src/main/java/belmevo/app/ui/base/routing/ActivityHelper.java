package belmevo.app.ui.base.routing;

import android.content.Context;

/**
 * Activity-side helper of the app graph, built with the other managers when the first activity
 * starts; it keeps the application context it works with.
 */
public class ActivityHelper {
    private final Context context;

    public ActivityHelper(Context context) {
        this.context = context;
    }
}
