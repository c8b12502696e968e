/*
 * Sets up the history RecyclerView and keeps its rows in step with the list state.
 * onBindingCreated inflates a recycler from the binding's stub and configures it. bindList
 * installs an adapter that maps HistoryItem objects to history rows and ErrorState objects to a
 * progress row. It then rebuilds the row list each time the items or the status change. Clicks
 * inside rows leave through the shared navigation event that the page passes in.
 */
package belmevo.app.ui.deal.page.accesshistory.view;

import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import belmevo.app.api.model.HistoryItem;
import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.fundamental.state.ErrorState;
import belmevo.app.ui.deal.R;
import belmevo.app.ui.deal.common.list.AbstractDealListPage;
import belmevo.app.ui.deal.common.state.DealListState;
import belmevo.app.ui.deal.page.accesshistory.view.item.HistoryItemBinder;
import belmevo.app.uikit.databinding.ButtonBinding;
import belmevo.app.uikit.databinding.binder.ObjectBindingHandler;
import belmevo.app.uikit.databinding.binder.ViewStubBindingHelper;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.framework.wrap.ItemTypeMapper;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class HistoryListBinder extends AbstractDealListPage<DealListState<HistoryItem>> {
    /**
     * Handed to every HistoryItemBinder the adapter creates, so row clicks reach the page's
     * navigator.
     */
    private final SingleUIEvent<NavigationTarget> navigationEvent;

    public HistoryListBinder(SingleUIEvent<NavigationTarget> navigationEvent) {
        this.navigationEvent = navigationEvent;
    }
    @Override
    protected void onBindingCreated(ButtonBinding binding) {
        super.onBindingCreated(binding);
        RecyclerView recyclerView = ViewStubBindingHelper.inflateRecyclerWithEmpty(binding.stub).recyclerView;
        recyclerView.setHasFixedSize(true);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // 关闭change动画
        itemAnimator.setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(itemAnimator);

        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void bindList(FieldBinding binder, DealListState<HistoryItem> dealListState, RecyclerView recyclerView) {
        // A new mapper is built on each bindList call and installed as the adapter, replacing any
        // earlier one.
        final ItemTypeMapper typeMapper = new ItemTypeMapper() {
            @Override
            protected void initBinders(Map<Integer, ViewBinder> typeBinderMap) {
                // The layout id serves as the view type, and it is the key that links this map to
                // the class map in registerTypes.
                typeBinderMap.put(R.layout.item_deal_access_history_default, new HistoryItemBinder(navigationEvent));
                typeBinderMap.put(R.layout.progress_item, new ObjectBindingHandler());
            }

            @Override
            protected void registerTypes(Map<Class, Integer> classTypeMap) {
                classTypeMap.put(HistoryItem.class, R.layout.item_deal_access_history_default);
                classTypeMap.put(ErrorState.class, R.layout.progress_item);
            }
        };

        recyclerView.setAdapter(typeMapper);

        // The callback takes both fields together, so a change to either one rebuilds the whole
        // row list from the latest pair.
        binder.bindAndNotifyPair(dealListState.items, dealListState.status, new FieldBinding.PairCallback<ArrayList<HistoryItem>, ErrorState>() {
            @Override
            public void accept(@Nullable ArrayList<HistoryItem> items, @Nullable ErrorState state) {
                // A null or empty list clears the rows even while loading, so a progress row is
                // never shown on its own.
                if (items == null || items.size() == 0) {
                    typeMapper.setItems2(new ArrayList<Object>());
                    return;
                }

                List<Object> listItems = new ArrayList<Object>(items);
                // 加载中时在列表末尾显示进度项
                if(state != null && state.getCode() == ErrorState.LOADING.getCode()) {
                    listItems.add(state);
                }
                typeMapper.setItems2(listItems);
            }
        });
    }

}
