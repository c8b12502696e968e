/*
 * Keeps the search-input page's query text and passes it to three child page models: hot searches,
 * history and prompts. Each change to the keyword cancels any pending dispatch and posts it again,
 * so only the last text typed within the delay reaches the pages. prepare fills the keyword from a
 * VIEW intent's "text" query parameter, or else from the "text" extra.
 */
package belmevo.app.ui.deal.page.searchinput.viewmodel;

import android.content.Intent;
import android.databinding.Observable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import belmevo.app.fundamental.Tools.ThreadUtils;
import belmevo.app.ui.deal.search.history.HistorySearchViewModel;
import belmevo.app.ui.deal.search.hot.HotSearchViewModel;
import belmevo.app.ui.deal.search.prompt.PromptViewModel;
import belmevo.app.uikit.activityandfragment.search.viewmodel.SearchTextListener;
import belmevo.app.uikit.databinding.observable.YQObservableString;
import belmevo.app.uikit.framework.model.PageViewModel;
import belmevo.app.uikit.framework.toolbox.MVVMViewModel;

public class DealSearchInputViewModel extends MVVMViewModel {
    public final YQObservableString keyword = new YQObservableString();
    /**
     * Every entry must implement SearchTextListener, because searchTask casts each page to it
     * before calling onQueryChanged.
     */
    public final List<PageViewModel> sources = new ArrayList<>();

    public DealSearchInputViewModel() {
        sources.add(new HotSearchViewModel());
        sources.add(new HistorySearchViewModel());
        sources.add(new PromptViewModel());
        keyword.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Debounce typing; an empty query is dispatched at once
                ThreadUtils.cancel(searchTask);
                // Typing "ab" posts the task 500 ms later, and the next keystroke cancels that
                // post. Clearing the field to "" dispatches at once with no delay.
                int delay = TextUtils.isEmpty(keyword.get()) ? 0 : 500;
                ThreadUtils.postDelayed(searchTask, delay);
            }
        });
    }

    /**
     * This field is declared below the constructor, but Java runs field initializers before the
     * constructor body, so the callback registered there never sees it as null.
     */
    private Runnable searchTask = new Runnable() {
        @Override
        public void run() {
            // The text is read when the task runs, not when it was posted, so the pages get the
            // latest keyword.
            String text = keyword.get();
            for (PageViewModel page : sources) {
                ((SearchTextListener) page).onQueryChanged(text);
            }
        }
    };

    @Override
    public boolean prepare(@NonNull Bundle bundle, @Nullable Intent intent) {
        if (intent == null)
            return false;
        String action = intent.getAction();
        Uri data = intent.getData();
        String keyword;
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            keyword = data.getQueryParameter("text");
        } else {
            keyword = intent.getStringExtra("text");
        }
        // A missing parameter or extra gives null, which is turned into "" so the observable never
        // holds null.
        if (TextUtils.isEmpty(keyword)) {
            keyword = "";
        }
        this.keyword.set(keyword);
        return true;
    }
}
