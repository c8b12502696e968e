/*
 * Builds the product grid for a deal list page. onBindingCreated inflates a RecyclerView from the
 * binding's stub and gives it a grid layout with a resource-driven span count and start inset.
 * bindList attaches an ItemTypeMapper that renders Product items with DealProductBinder and an
 * ErrorState with a progress layout. It then binds the state's items and status together, so that
 * any change to either field rebuilds the adapter's list. The navigation event passed to the
 * constructor reaches each product row through DealProductBinder.
 */
package belmevo.app.ui.deal.common.list;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import belmevo.app.api.model.Product;
import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.fundamental.context.AppContext;
import belmevo.app.fundamental.state.ErrorState;
import belmevo.app.ui.deal.R;
import belmevo.app.ui.deal.common.action.binder.DealProductBinder;
import belmevo.app.ui.deal.common.state.DealListState;
import belmevo.app.uikit.databinding.ButtonBinding;
import belmevo.app.uikit.databinding.binder.ObjectBindingHandler;
import belmevo.app.uikit.databinding.binder.ViewStubBindingHelper;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.framework.adapter.AdapterItem;
import belmevo.app.uikit.framework.wrap.ItemTypeMapper;
import belmevo.app.uikit.utils.ResourceUtils;
import belmevo.app.uikit.utils.navigation.NavigationTarget;
import belmevo.app.uikit.widget.recycler.DiffCallback;
import belmevo.app.uikit.widget.recycler.YQGridLayoutManager;

public class DealProductListBinder extends AbstractDealListPage<DealListState<Product>> {
    final private SingleUIEvent<NavigationTarget> navigationEvent;
    final private String pageName;

    /**
     * msgEvent is stored as the navigation event that every product row created in bindList
     * receives.
     */
    protected DealProductListBinder(SingleUIEvent<NavigationTarget> msgEvent, String pageName){
        this.navigationEvent = msgEvent;
        this.pageName = pageName;
    }

    @Override
    protected void onBindingCreated(ButtonBinding c) {
        // The superclass call runs first so its setup of the binding is in place before the stub
        // is inflated.
        super.onBindingCreated(c);
        RecyclerView view = ViewStubBindingHelper.inflateRecyclerWithEmpty(c.stub).recyclerView;
        view.setHasFixedSize(true);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // Turning off change animations makes an item rebound with new data update in place
        // instead of cross-fading.
        animator.setSupportsChangeAnimations(false);
        view.setItemAnimator(animator);

        Context context = AppContext.getContext();
        int spanCount = ResourceUtils.getInteger2(R.integer.deal_grid_space_count);
        YQGridLayoutManager layoutManager = new YQGridLayoutManager(context, spanCount);
        // The card margin is passed through adjustForWidth before being used as the grid's start
        // inset.
        int padding = ResourceUtils.adjustForWidth(ResourceUtils.getDimensionPixelSize2(R.dimen.card_margin));
        layoutManager.setStartInset(padding);
        view.setLayoutManager(layoutManager);
    }

    @Override
    protected void bindList(FieldBinding fb, DealListState<Product> context, RecyclerView v) {
        // Each row type is keyed by its layout id: registerTypes maps a model class to a layout,
        // and initBinders maps that same layout to the binder that fills it.
        final ItemTypeMapper mapper = new ItemTypeMapper() {

            @Override
            protected void initBinders(Map<Integer, ViewBinder> container) {
                container.put(R.layout.item_common_product, new DealProductBinder(navigationEvent, "Deals\u641c\u7d22\u7ed3\u679c\u9875-Products"));
                container.put(R.layout.progress_item, new ObjectBindingHandler());
            }

            @Override
            protected void registerTypes(Map<Class, Integer> container) {
                container.put(Product.class, R.layout.item_common_product);
                container.put(ErrorState.class, R.layout.progress_item);
            }

            @Override
            protected DiffUtil.DiffResult computeDiff(final List<AdapterItem> oldItems, final List<AdapterItem> newItems) {
                // List updates are diffed with DiffCallback over the old and new item lists, so
                // only changed rows are rebound.
                DiffCallback cb = new DiffCallback(oldItems, newItems);
                return DiffUtil.calculateDiff(cb);
            }

        };
        v.setAdapter(mapper);

        // The resolver runs with the latest values of both fields. It returns an empty array,
        // adding no further bindings.
        fb.bindTwoFields(context.items, context.status, new FieldBinding.PairResolver<ArrayList<Product>, ErrorState>() {
            @Override
            public FieldBinding[] resolve(@Nullable ArrayList<Product> newItems, @Nullable ErrorState newStatus) {
                // A null or empty item list clears the grid even when a loading status is present,
                // so the progress row never shows on its own.
                if (newItems == null || newItems.size() == 0) {
                    // 列表为空时清空显示内容
                    mapper.setItems2(new ArrayList());
                    return new FieldBinding[0];
                }

                // The copy keeps the status row out of the ArrayList held by the state's items
                // field.
                List l = new ArrayList<>(newItems);

                // 状态码与 Kind 一致时在末尾追加进度项
                int errorCode = ErrorState.LOADING.getStatus();
                // Only a status whose code equals LOADING's status is appended; any other status
                // leaves just the products.
                if (newStatus != null && newStatus.getCode() == errorCode) {
                    l.add(newStatus);
                }

                mapper.setItems2(l);
                return new FieldBinding[0];
            }
        });
    }
}
