/*
 * Callback a search page item implements to receive the current query.
 */
package belmevo.app.uikit.activityandfragment.search.viewmodel;

public interface SearchTextListener {
    void onQueryChanged(String query);
}
