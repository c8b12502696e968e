/*
 * Runs a combined deal search for one keyword and exposes the outcome to the presenter. prepare
 * reads the keyword (and, for plain intents, the tab type), logs it and saves it to search
 * history. search cancels any earlier request, sends a new one and tracks it in pendingRequest. A
 * successful response builds three paged list states, for stores, deals and products, before
 * publishing the summary in result. onDestroy cancels the request and all list states.
 */
package belmevo.app.ui.deal.page.searchresult.viewmodel;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Intent;
import android.databinding.ObservableField;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import belmevo.app.api.DealCommunication;
import belmevo.app.api.ApiRequestBuilder;
import belmevo.app.api.model.OrderSummary;
import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.common.request.ApiResponse;
import belmevo.app.fundamental.logging.Analytics2;
import belmevo.app.fundamental.loader.ListLoader;
import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.globals.keys.DefaultStrings;
import belmevo.app.ui.deal.common.di.DealContext;
import belmevo.app.ui.deal.common.state.DealListState;
import belmevo.app.ui.deal.common.utils.DealUtils;
import belmevo.app.ui.deal.common.utils.analytics.AnalyticsLogger;
import belmevo.app.ui.deal.page.searchresult.viewmodel.loaders.HotDealListLoader;
import belmevo.app.ui.deal.page.searchresult.viewmodel.loaders.OtherDealListLoader;
import belmevo.app.ui.deal.page.searchresult.viewmodel.loaders.ProductListLoader;
import belmevo.app.uikit.framework.toolbox.InstanceUtils;
import belmevo.app.uikit.framework.toolbox.MVVMViewModel;
import belmevo.app.uikit.history.SearchHistory;

public class DealSearchResultViewModel extends MVVMViewModel implements SearchKeywordProvider {
    /**
     * Marked as an InstanceUtils instance-state field. The other fields carry no such mark.
     */
    @InstanceUtils.InstanceStateField
    public String keyword;
    /**
     * The three list states stay null until the first successful response, which is why onDestroy
     * checks each one for null.
     */
    public DealListState dealsSource;
    public DealListState storesSource;
    public DealListState productsSource;
    /**
     * Stays 0 for VIEW intents, because only the extras path reads "type".
     */
    public int searchType = 0;

    public SingleUIEvent<String> messageEvent3 = new SingleUIEvent<>();
    /**
     * The presenter reads result together with pendingRequest to tell loading, success and failure
     * apart.
     */
    public ObservableField<OrderSummary> result = new ObservableField<>();
    public ObservableField<ApiRequest> pendingRequest = new ObservableField<>();
    private DealCommunication requestManager;
    private ApiRequestBuilder api;
    private final SearchHistory historyStore;

    /**
     * All three dependencies come from the DealContext singleton. The getter names are used as
     * they stand.
     */
    public DealSearchResultViewModel() {
        DealContext context = DealContext.getInstance();
        this.requestManager = context.getResources();
        this.api = context.getSettings();
        this.historyStore = context.getUiKit();
    }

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
            searchType = intent.getIntExtra("type", 0);
        }
        // An empty keyword stops here, so nothing is logged or saved to history and the keyword
        // field keeps its old value.
        if (TextUtils.isEmpty(keyword))
            return false;
        Analytics2.logEvent("Deal-搜索内容", keyword);
        AnalyticsLogger.logSearch(keyword);
        this.historyStore.saveSearch(keyword);
        this.keyword = keyword;
        return true;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        // Each creation starts a search with the keyword set by prepare.
        search();
    }

    public void search() {
        // Clearing result first puts the presenter into its loading state while the new request is
        // pending.
        result.set(null);

        // A still-running earlier request is cancelled so that an older response cannot overwrite
        // the new search.
        ApiRequest pending = pendingRequest.get();
        if (pending != null && !pending.isCanceled()) {
            pending.cancel();
        }

        ApiRequest request = api.searchCombined(20, 1, 1, 1, 1, 1, keyword, new ApiRequest.ResponseListener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((ApiResponse<OrderSummary>) response);
            }

            public void handleResponse(ApiResponse<OrderSummary> response) {
                pendingRequest.set(null);
                // Code 0 means success. Any other code sends its error message through
                // messageEvent and leaves result null.
                if (response.getCode() == 0) {
                    showResult(response.getData());
                } else {
                    messageEvent.setValue(DealUtils.getErrorMessage(response));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pendingRequest.set(null);
                messageEvent.setValue(DefaultStrings.loadFailed.getValue());
            }
        });
        // The request is tracked before it is queued, so the presenter shows the loading state
        // from the start.
        pendingRequest.set(request);
        requestManager.addRequest(request);
    }

    private void showResult(OrderSummary data) {
        // A null payload leaves result null, which the presenter treats the same as a failure.
        if (data == null) {
            return;
        }
        int count;

        count = data.getMerchantCount();
        List merchantList = new ArrayList<>();
        if (count != 0) {
            merchantList.addAll(data.getMerchants());
        }
        // More merchants can be loaded while the total exceeds those delivered on the first page
        ListLoader storeLoader = new ListLoader<>(new HotDealListLoader(this), 1, merchantList, count > merchantList.size());
        this.storesSource = new DealListState<>(storeLoader, messageEvent);


        count = data.getLinkCount();
        // The links and products lists start empty at page 0. Each loads at once, and more pages
        // are flagged only when its count is above zero.
        ListLoader linkLoader = new ListLoader<>(new ProductListLoader(this), 0, new ArrayList(), count > 0);
        this.dealsSource = new DealListState<>(linkLoader, messageEvent);
        this.dealsSource.load();

        count = data.getProductCount();
        ListLoader otherLoader = new ListLoader<>(new OtherDealListLoader(this), 0, new ArrayList(), count > 0);
        this.productsSource = new DealListState<>(otherLoader, messageEvent);
        this.productsSource.load();

        // result is set last, so the tab binding finds all three list states assigned.
        result.set(data);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Everything this model started is cancelled: the pending search and any list states that
        // exist.
        super.onDestroy(owner);

        ApiRequest pending = pendingRequest.get();
        if (pending != null && !pending.isCanceled()) {
            pending.cancel();
        }

        if (dealsSource != null) {
            dealsSource.cancel();
        }
        if (storesSource != null) {
            storesSource.cancel();
        }
        if (productsSource != null) {
            productsSource.cancel();
        }
    }

    @Override
    public String getKeyword() {
        return keyword;
    }

}
