/*
 * Holds the current search query and pushes it to a list of child page view models, each of which
 * must implement SearchTextListener or the cast throws ClassCastException. prepare reads the query
 * from the launching intent, records it in the search history and stores it in queryText. The
 * property callback registered in the constructor then forwards every later change to all
 * children. onCreate pushes the current query once more, so children also receive a query that was
 * set before the callback could reach them.
 */
package belmevo.app.uikit.activityandfragment.searchresult.viewmodel;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Intent;
import android.databinding.Observable;
import android.databinding.ObservableField;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import belmevo.app.uikit.activityandfragment.search.viewmodel.SearchTextListener;
import belmevo.app.uikit.di.UiKitConfig;
import belmevo.app.uikit.framework.model.PageViewModel;
import belmevo.app.uikit.framework.toolbox.InstanceUtils;
import belmevo.app.uikit.framework.toolbox.MVVMViewModel;

/**
 * 搜索结果列表的ViewModel
 * 处理搜索词的更改回调
 */
public class YQSearchResultViewModel extends MVVMViewModel {
    /**
     * Filled once in the constructor and never reassigned; the property callback and
     * refreshSearchViews both iterate it in order.
     */
    public final List<PageViewModel> searchResults=new ArrayList<>();
    @InstanceUtils.InstanceStateField
    public final ObservableField<String> queryText = new ObservableField<>();

    public YQSearchResultViewModel(List<PageViewModel> searchResults) {
        this.searchResults.addAll(searchResults);
        // Each change to queryText is read fresh and sent to every child, so children always see
        // the latest value rather than the one from construction time.
        queryText.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                String query = queryText.get();
                for (PageViewModel searchResult : YQSearchResultViewModel.this.searchResults) {
                    ((SearchTextListener)searchResult).onQueryChanged(query);
                }
            }
        });
    }

    @Override
    public boolean prepare(@NonNull Bundle requiredData, @Nullable Intent intent) {
        if (intent == null) {
            return false;
        }
        String action = intent.getAction();
        Uri data = intent.getData();
        String queryText;
        // A VIEW intent carrying a URI supplies the query as its text parameter, e.g. a URI ending
        // in ?text=shoes gives "shoes". Any other intent falls back to the text string extra.
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            queryText = data.getQueryParameter("text");
        } else {
            queryText = intent.getStringExtra("text");
        }
        // A null or empty query rejects preparation before anything is saved or set.
        if (TextUtils.isEmpty(queryText)) {
            return false;
        }
        // The query is recorded in the settings' search history before queryText is set and the
        // children are notified.
        UiKitConfig.instance.getSettings().saveSearch(queryText);
        this.queryText.set(queryText);
        return true;
    }

    @Override
    public void onCreate(LifecycleOwner lifecycleOwner) {
        super.onCreate(lifecycleOwner);
        //初始化时，也需要刷新
        refreshSearchViews();
    }


    /**
     * 刷新子页面的显示
     */
    public void refreshSearchViews() {
        for (PageViewModel searchResult : searchResults) {
            //需要通知页面当前的queryText
            ((SearchTextListener)searchResult).onQueryChanged(queryText.get());
        }
    }




}
