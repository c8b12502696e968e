/*
 * Holds the search keyword and the list of page view models, and pushes each keyword change to
 * every item through SearchTextListener after a debounce. prepare reads the starting keyword from
 * the launching intent. The keyword change callback then schedules searchRunnable on ThreadUtils.
 */
package belmevo.app.uikit.activityandfragment.search.viewmodel;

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
import belmevo.app.uikit.databinding.observable.YQObservableString;
import belmevo.app.uikit.framework.model.PageViewModel;
import belmevo.app.uikit.framework.toolbox.MVVMViewModel;

/**
 * 搜索页面
 * <p>
 * 关键字变化后通知各个列表项刷新
 */
public class YQSearchViewModel extends MVVMViewModel {

    public final YQObservableString keyword = new YQObservableString();
    public final List<PageViewModel> items = new ArrayList<PageViewModel>();
    private Runnable searchRunnable;

    public YQSearchViewModel(List<PageViewModel> components) {
        items.addAll(components);
        // Every component must implement SearchTextListener, or the cast in the loop throws
        // ClassCastException when the search runs.
        searchRunnable = new Runnable() {
            @Override
            public void run() {
                String query = keyword.get();
                for (PageViewModel item : items) {
                    ((SearchTextListener) item).onQueryChanged(query);
                }
            }
        };

        keyword.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Cancelling first means only the latest keyword is delivered: typing "a" then "b"
                // within 500 ms drops the run for "a", and the items see "ab" once.
                ThreadUtils.cancel(searchRunnable);
                // 清空时立即刷新，输入时延迟500ms
                int wait = TextUtils.isEmpty(keyword.get()) ? 0 : 500;
                ThreadUtils.postDelayed(searchRunnable, wait);
            }
        });
    }

    @Override
    public boolean prepare(@NonNull Bundle bundle, @Nullable Intent intent) {
        if (intent == null) {
            return false;
        }
        String action = intent.getAction();
        String text;
        Uri uri = intent.getData();
        // A VIEW intent with a data URI takes the keyword from its "text" query parameter; any
        // other intent uses the "text" extra that SearchNavigator sets.
        if (Intent.ACTION_VIEW.equals(action) && uri != null) {
            text = uri.getQueryParameter("text");
        } else {
            text = intent.getStringExtra("text");
        }
        String
                cacheMessage =
                text;
        // A null text is stored as an empty string.
        if (TextUtils.isEmpty(cacheMessage)) {
            cacheMessage = "";
        }
        keyword.set(cacheMessage);
        return true;
    }
}
