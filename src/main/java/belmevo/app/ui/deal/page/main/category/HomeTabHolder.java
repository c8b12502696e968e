/*
 * Builds the home tab of the deals page: a grid list holding a banner, a hot product block and a
 * list of links. onBindingCreated prepares the RecyclerView and the grid layout. bindList then
 * attaches an adapter whose binders share the events passed in, and registers a resolver that
 * turns the section's links, products and status into a flat list of AdapterItems. The adapter
 * compares each new list with the previous one through HomeDiffCallback, so only changed rows are
 * redrawn. Nothing appears until at least one link is present.
 */
package belmevo.app.ui.deal.page.main.category;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import belmevo.app.api.model.LinkItem;
import belmevo.app.api.model.Product;
import belmevo.app.fundamental.Tools.FunctionalUtils;
import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.fundamental.context.AppContext;
import belmevo.app.fundamental.state.ErrorState;
import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.TitleKeys;
import belmevo.app.ui.deal.R;
import belmevo.app.ui.deal.common.action.binder.DealLinkBinder;
import belmevo.app.ui.deal.common.action.binder.DealParams;
import belmevo.app.ui.deal.common.action.binder.DealProductBinder;
import belmevo.app.ui.deal.common.list.AbstractDealListPage;
import belmevo.app.ui.deal.page.main.hometab.BannerHolder;
import belmevo.app.ui.deal.page.main.hometab.HomeDiffCallback;
import belmevo.app.ui.deal.page.main.hometab.ViewAllItems;
import belmevo.app.ui.deal.page.main.viewmodel.sections.PrimaryDealsSection;
import belmevo.app.uikit.databinding.ButtonBinding;
import belmevo.app.uikit.databinding.binder.MapBindingHandler;
import belmevo.app.uikit.databinding.binder.ObjectBindingHandler;
import belmevo.app.uikit.databinding.binder.ViewStubBindingHelper;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.framework.adapter.AdapterItem;
import belmevo.app.uikit.framework.adapter.BindingAdapter2;
import belmevo.app.uikit.utils.ResourceUtils;
import belmevo.app.uikit.utils.navigation.NavigationTarget;
import belmevo.app.uikit.widget.recycler.YQGridLayoutManager;

public class HomeTabHolder extends AbstractDealListPage<PrimaryDealsSection> {

    /**
     * The events are handed to row binders and click handlers. This holder only writes to
     * viewAllEvent itself.
     */
    private final SingleUIEvent<NavigationTarget> navigationEvent;
    private final SingleUIEvent<String> linkEvent;
    private final SingleUIEvent<String> productEvent;
    private final SingleUIEvent<Object> viewAllEvent;

    public HomeTabHolder(SingleUIEvent<NavigationTarget> navigationEvent,
                         SingleUIEvent<String> linkEvent,
                         SingleUIEvent<String> productEvent,
                         SingleUIEvent<Object> viewAllEvent) {
        this.navigationEvent = navigationEvent;
        this.linkEvent = linkEvent;
        this.productEvent = productEvent;
        this.viewAllEvent = viewAllEvent;
    }

    @Override
    protected void onBindingCreated(ButtonBinding binding) {
        super.onBindingCreated(binding);

        // The RecyclerView is inflated from the view stub together with its empty view.
        // setHasFixedSize tells it that content changes do not alter its own size.
        RecyclerView recyclerView = ViewStubBindingHelper.inflateRecyclerWithEmpty(binding.stub).recyclerView;
        recyclerView.setHasFixedSize(true);

        DefaultItemAnimator animator = new DefaultItemAnimator();
        // 禁用change动画
        animator.setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(animator);

        // The layout manager is built with the application context from AppContext rather than the
        // view's context. Span count comes from deal_grid_space_count and the start inset from the
        // card margin adjusted for width.
        Context context = AppContext.getContext();

        YQGridLayoutManager layoutManager = new YQGridLayoutManager(context,
                ResourceUtils.getInteger2(R.integer.deal_grid_space_count));
        int cardMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.card_margin);
        int gridInset = ResourceUtils.adjustForWidth(cardMargin);
        layoutManager.setStartInset(gridInset);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void bindList(FieldBinding binder, final PrimaryDealsSection section, RecyclerView recyclerView) {
        // Every layout id used in the item list below needs an entry in initBinders: banner,
        // titles, products, view-all, links and the progress row.
        final BindingAdapter2 adapter = new BindingAdapter2() {

            @Override
            protected DiffUtil.DiffResult computeDiff(List<AdapterItem> oldItems, List<AdapterItem> newItems) {
                return DiffUtil.calculateDiff(new HomeDiffCallback(oldItems, newItems));
            }

            @Override
            protected void initBinders(Map<Integer, ViewBinder> binderMap) {
                // Link rows get the navigation, link and product events. Title rows and the
                // view-all row are both plain maps bound by MapBindingHandler.
                binderMap.put(R.layout.item_common_link, new DealLinkBinder(
                        navigationEvent, linkEvent, productEvent, "首页-推荐", "首页-HOME-热门优惠"));
                binderMap.put(R.layout.item_common_product, new DealProductBinder(
                        navigationEvent, true, "首页-HOME-热销产品模块"));
                binderMap.put(R.layout.progress_item, new ObjectBindingHandler());
                binderMap.put(R.layout.item_deal_main_view_all, new MapBindingHandler());
                binderMap.put(R.layout.item_common_cardview_title, new MapBindingHandler());
                binderMap.put(R.layout.item_deal_main_banner, new BannerHolder(navigationEvent));
            }
        };

        recyclerView.setAdapter(adapter);

        // Each time the resolver runs, it rebuilds the whole list from the three field values and
        // hands it to the adapter, whose diff decides which rows move or rebind.
        binder.bindThreeFields(section.items, section.pagedDeals.items, section.status,
                new FieldBinding.TripleResolver<ArrayList<LinkItem>, List<Product>, ErrorState>() {
                    @Override
                    public FieldBinding[] resolve(@Nullable ArrayList<LinkItem> linkItems,
                                                  @Nullable List<Product> products,
                                                  @Nullable final ErrorState errorState) {
                        final List<AdapterItem> itemList = new ArrayList<>();

                        /*
                         * Banner	                有热门
                         * 热门Title	                有热门
                         * 热门	                        有热门
                         * 热门查看全部                    有热门
                         */
                        if (linkItems != null && linkItems.size() != 0) {

                            // Only reached when there is at least one link; with null or empty
                            // links the list stays empty and the tab shows no rows. The banner row
                            // carries the section's shuffled deals, which BannerHolder binds
                            // itself.
                            itemList.add(new AdapterItem(
                                    R.layout.item_deal_main_banner,
                                    section.shuffledDeals));

                            // Null products means still loading, and an empty list means there are
                            // none. Null shows the block with placeholders, while an empty list
                            // drops the title, product and view-all rows entirely.
                            if (products == null || products.size() != 0) {

                                itemList.add(new AdapterItem(
                                        R.layout.item_common_cardview_title,
                                        DealParams.createParams(TitleKeys.productsTitle.getValue())));

                                /*
                                 * 加载时的loading圈显示
                                 */
                                if (products == null) {
                                    // Four blank Product objects fill the grid while loading. For
                                    // example, a first pass with links present but products null
                                    // gives: banner, title, four placeholder rows, view-all, links
                                    // title, then the links. Reassigning the parameter only
                                    // affects this run.
                                    products = new ArrayList<>();
                                    for (int i = 0; i < 4; i++) {
                                        products.add(new Product());
                                    }
                                }

                                itemList.addAll(FunctionalUtils.map(products, new FunctionalUtils.Mapper<Product, AdapterItem>() {
                                    @Override
                                    public AdapterItem apply(Product product) {
                                        return new AdapterItem(R.layout.item_common_product, product);
                                    }
                                }));
                                // The view-all row is a text and listener map built fresh on each
                                // run, labelled with the localized view-all string plus " >>". A
                                // click sets a new empty Object on viewAllEvent, so the event
                                // carries no data.
                                itemList.add(new AdapterItem(
                                        R.layout.item_deal_main_view_all,
                                        ViewAllItems.create(AppStrings.viewAll.getValue() + " >>", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                viewAllEvent.setValue(new Object());
                                            }
                                        })));
                            }

                            /*
                             * [热门优惠] Title 	            有热门
                             * 热门Content                 有热门
                             */
                            itemList.add(new AdapterItem(
                                    R.layout.item_common_cardview_title,
                                    DealParams.createParams(TitleKeys.linksTitle.getValue())));

                            // The links title and rows follow the product block and appear
                            // whenever links exist, even if the product block was dropped.
                            itemList.addAll(FunctionalUtils.map(linkItems, new FunctionalUtils.Mapper<LinkItem, AdapterItem>() {
                                @Override
                                public AdapterItem apply(LinkItem linkItem) {
                                    return new AdapterItem(R.layout.item_common_link, linkItem);
                                }
                            }));

                            /*
                             * 底部的loading圈显示
                             */
                            if (errorState != null && errorState.getState() == 0) {
                                // A status whose getState() is 0 appends one progress row at the
                                // very end; any other state, or a null status, adds none.
                                itemList.add(new AdapterItem(
                                        R.layout.progress_item,
                                        errorState));
                            }
                        }

                        // setItems receives the new list even when it is empty, so losing all
                        // links clears the tab.
                        adapter.setItems(itemList);

                        // No further FieldBindings are returned.
                        return new FieldBinding[0];
                    }
                });
    }
}
