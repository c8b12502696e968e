/*
 * Shows stored search history only while the query is empty, wrapping each record with this view
 * model so rows can send clicks back through onNavigate. Any non-empty query clears the list.
 */
package belmevo.app.ui.deal.search.history;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import belmevo.app.fundamental.Tools.FunctionalUtils;
import belmevo.app.ui.deal.common.di.DealContext;
import belmevo.app.uikit.activityandfragment.search.viewmodel.SearchTextListener;
import belmevo.app.uikit.framework.model.PageViewModel;
import belmevo.app.uikit.framework.toolbox.ViewModelPair;
import belmevo.app.uikit.history.SearchHistory;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class HistorySearchViewModel extends PageViewModel implements SearchTextListener {

    /**
     * Fetched once, when the view model is created, so DealContext must be initialized before
     * then.
     */
    private final SearchHistory historyRepository = DealContext.getInstance().getUiKit();

    @Override
    public void onQueryChanged(String newText) {
        // TextUtils.isEmpty is true for both null and "", so either one brings the history back.
        if (TextUtils.isEmpty(newText)) {
            List<String> historyRecords = historyRepository.loadHistory();
            List<ViewModelPair<HistorySearchViewModel, String>> pairs = FunctionalUtils.map(historyRecords, new FunctionalUtils.Mapper<String, ViewModelPair<HistorySearchViewModel, String>>() {
                @Override
                public ViewModelPair<HistorySearchViewModel, String> apply(String value) {
                    return new ViewModelPair<>(HistorySearchViewModel.this, value);
                }
            });
            // Copies into a new ArrayList before setting items, so the list the view sees is a new
            // object on each change.
            items.set(new ArrayList<>(pairs));
        } else {
            // Typing clears the history rows, and the item factory then emits no title either.
            items.set(new ArrayList<>());
        }
    }

    public void onNavigate(NavigationTarget navigationTarget){
        // Publishes the target on the shared navigation event, which the screen's navigator
        // consumes.
        navigationEvent.setValue(navigationTarget);
    }
}
