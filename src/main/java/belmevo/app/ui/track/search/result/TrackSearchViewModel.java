/*
 * Starts a background record search on each query change and cancels any search still running, so
 * only the newest query can publish results.
 */
package belmevo.app.ui.track.search.result;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.ArrayList;

import belmevo.app.uikit.activityandfragment.search.viewmodel.SearchTextListener;
import belmevo.app.uikit.framework.model.PageViewModel;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class TrackSearchViewModel extends PageViewModel implements SearchTextListener {

    private AsyncTask<String, Void, ArrayList<Object>> currentTask;

    @Override
    public void onQueryChanged(String query) {
        if (currentTask != null) {
            currentTask.cancel(true);
            currentTask = null;
        }

        // Results are cleared before the new search starts, and an empty query leaves them
        // cleared.
        items.set(null);

        if (TextUtils.isEmpty(query)) {
            return;
        }
        currentTask = new TrackRecordSearchTask(this);
        currentTask.execute(query);
    }

    public void navigate(NavigationTarget navigationTarget) {
        navigationEvent.setValue(navigationTarget);
    }
}
