/*
 * Drives the store detail page from a DealStoreDetailViewModel. onBindingCreated sets up the fixed
 * parts: a header image picked from the store id, scrim colors, the loading and empty-list views,
 * and a grid layout. onBind wires observable fields to views. Changes to the app bar state or the
 * follow flag rebuild the toolbar. A loaded deal fills the header and turns its products,
 * recommended links and other links into titled sections of one recycler adapter. User actions go
 * back to the view model as navigation targets or as fetch, follow and unfollow calls.
 */
package belmevo.app.ui.deal.page.storedetail.binder;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.util.DiffUtil;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import belmevo.app.api.model.LinkItem;
import belmevo.app.api.model.LinkPage;
import belmevo.app.api.model.Product;
import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.fundamental.Tools.FunctionalUtils;
import belmevo.app.fundamental.logging.Analytics2;
import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.ButtonStrings2;
import belmevo.app.globals.keys.DealStrings;
import belmevo.app.globals.keys.DefaultStrings;
import belmevo.app.ui.deal.R;
import belmevo.app.ui.deal.binding.PageStoreDetailBinding;
import belmevo.app.ui.deal.common.action.binder.DealParams;
import belmevo.app.ui.deal.common.action.binder.DealProductBinder;
import belmevo.app.ui.deal.common.utils.DealUtils;
import belmevo.app.ui.deal.page.storedetail.item.DealLinkBinder;
import belmevo.app.ui.deal.page.storedetail.viewmodel.DealStoreDetailViewModel;
import belmevo.app.uikit.BR;
import belmevo.app.uikit.databinding.ButtonBinding;
import belmevo.app.uikit.databinding.EmptyListBinding;
import belmevo.app.uikit.databinding.binder.MapBindingHandler;
import belmevo.app.uikit.databinding.binder.ViewStubBindingHelper;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.framework.adapter.AdapterItem;
import belmevo.app.uikit.framework.adapter.BindingAdapter2;
import belmevo.app.uikit.utils.ResourceUtils;
import belmevo.app.uikit.utils.navigation.NavigationTarget;
import belmevo.app.uikit.widget.AppBarStateChangeListener;
import belmevo.app.uikit.widget.menu.ToolbarMenus;
import belmevo.app.uikit.widget.recycler.DiffCallback;
import belmevo.app.uikit.widget.recycler.YQGridLayoutManager;

public class StoreDetailBinder extends ViewBinder<DealStoreDetailViewModel, PageStoreDetailBinding> {
    /**
     * Kept from the constructor and read by onBindingCreated for storeId; onBind works on the view
     * model it is passed.
     */
    private DealStoreDetailViewModel viewModel;

    public StoreDetailBinder(DealStoreDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void onBindingCreated(PageStoreDetailBinding binding) {
        // storeId must be non-null here, since getHeaderImage calls hashCode on it.
        binding.setBackground(getHeaderImage(viewModel.storeId));

        binding.collapsingToolbar.setContentScrimColor(ResourceUtils.getColor2(R.color.gray_50));
        binding.collapsingToolbar.setStatusBarScrimColor(ResourceUtils.getColor2(android.R.color.white));


        // 设置内容(空列表,loading,错误界面)
        ButtonBinding contentStub = (ButtonBinding) ViewStubBindingHelper.inflateStub(binding.contentStub, R.layout.view_common_loading);
        // Sets the loading view's texts; the recycler and its empty-state view sit inside this
        // stub's own stub.
        contentStub.setText(DefaultStrings.loadingViewText.getValue());
        contentStub.setSubText(ButtonStrings2.loadingViewSubText.getValue());
        final EmptyListBinding emptyListBinding = ViewStubBindingHelper.inflateRecyclerWithEmpty(contentStub.stub);
        emptyListBinding.setEmptyText(AppStrings.emptyListText.getValue());

        // 布局
        YQGridLayoutManager flexibleLayoutManager = new YQGridLayoutManager
                (binding.getRoot().getContext(), ResourceUtils.getInteger2(R.integer.deal_grid_space_count));
        // The start inset is the card margin passed through adjustForWidth, and the span count
        // comes from an integer resource.
        flexibleLayoutManager.setStartInset(ResourceUtils.adjustForWidth(ResourceUtils.getDimensionPixelSize2(R.dimen.card_margin)));
        emptyListBinding.recyclerView.setLayoutManager(flexibleLayoutManager);
    }

    @Override
    protected void onBind(FieldBinding bind, final DealStoreDetailViewModel viewModel, final PageStoreDetailBinding binding) {
        // 监听AppBarState的改变
        final AppBarStateChangeListener appBarListener = new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Copies each reported state into appBarState, which drives the toolbar binding
                // below.
                viewModel.appBarState.set(state);
            }
        };
        // The listener goes straight onto the AppBarLayout, so its removal is registered with
        // bind.addOnDispose; otherwise the layout would keep this listener, and through it the
        // view model, after the binding is disposed.
        binding.appBar.addOnOffsetChangedListener(appBarListener);
        bind.addOnDispose(new Runnable() {
            @Override
            public void run() {
                binding.appBar.removeOnOffsetChangedListener(appBarListener);
            }
        });

        // 绑定菜单
        bind.bindTwoFields(viewModel.appBarState, viewModel.following,
                new FieldBinding.PairResolver<AppBarStateChangeListener.State, Boolean>() {
                    @Override
                    public FieldBinding[] resolve(@Nullable AppBarStateChangeListener.State state, @Nullable Boolean aBoolean) {
                        // Ignores the values passed in and rebuilds the whole toolbar from the
                        // fields' current values, so a change to either field redraws both the
                        // arrow and the menu.
                        bindToolbar(binding, viewModel);
                        return new FieldBinding[0];
                    }
                });

        // 头部部分的内容
        bind.bindField(viewModel.deal, new FieldBinding.ValueResolver<LinkPage>() {
            @Override
            public FieldBinding[] resolve(@Nullable final LinkPage deal) {
                // A null deal leaves the title, logo and label as they were.
                if (deal != null) {
                    binding.toolbar.setTitle(deal.getModuleName());
                    binding.setImageUrl(DealUtils.getLogoUrl(deal.getMode(), deal.getInfo()));
                    binding.setLabel(deal.getUrl());
                    binding.setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 点击logo
                            Analytics2.logEvent("Deal-点击来源", "广告商-LOGO");

                            // Posts navigation code 10002 with the deal's mode under "id" and type
                            // 1.
                            Map<String, Object> payload = new HashMap<>();
                            payload.put("id", deal.getMode());
                            payload.put("type", 1);
                            viewModel.navigationEvent.setValue(new NavigationTarget(10002, payload));
                        }
                    });
                }

                return new FieldBinding[0];
            }
        });


        // Gets the loading view's binding for this bind; tapping it asks the view model to fetch
        // the detail.
        final ButtonBinding contentStub = (ButtonBinding) ViewStubBindingHelper.inflateStub(binding.contentStub, R.layout.view_common_loading);
        contentStub.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.fetchDetail();
            }
        });
        // 显示加载中
        bind.bindTwoFields(viewModel.loadingRequest, viewModel.deal, new FieldBinding.PairResolver<ApiRequest, LinkPage>() {
            @Override
            public FieldBinding[] resolve(@Nullable ApiRequest loading, @Nullable LinkPage deal) {
                // Shown while a request is pending. It is tappable only when no request is running
                // and no deal is set: loading == null and deal == null gives enabled, so a tap
                // calls fetchDetail. Once a deal is set it stays disabled.
                contentStub.setVisible(loading != null);
                contentStub.setEnabled(loading == null && deal == null);
                return new FieldBinding[0];
            }
        });

        final EmptyListBinding listBinding = ViewStubBindingHelper.inflateRecyclerWithEmpty(contentStub.stub);
        // Maps each item layout to its binder. Hot and other deals use the same DealLinkBinder
        // type, differing only in the last string argument, and title rows are bound from their
        // params map by a MapBindingHandler.
        final BindingAdapter2 adapter = new BindingAdapter2() {
            @Override
            protected void initBinders(Map<Integer, ViewBinder> mapper) {
                // 产品
                mapper.put(R.layout.item_common_product, new DealProductBinder(viewModel.navigationEvent, "店铺详情页-Products"));
                mapper.put(R.layout.item_deal_store_detail_hot_deal, new DealLinkBinder(viewModel.navigationEvent, viewModel.messageEvent4, viewModel.messageEvent, "广告商-热门", "店铺详情页-Hot_Deals"));
                mapper.put(R.layout.item_deal_store_detail_other_deal, new DealLinkBinder(viewModel.navigationEvent, viewModel.messageEvent4, viewModel.messageEvent, "广告商-热门", "店铺详情页-Other_Deals"));

                mapper.put(R.layout.item_common_title, new MapBindingHandler());
            }

            @Override
            protected DiffUtil.DiffResult computeDiff(List<AdapterItem> oldItems, List<AdapterItem> newItems) {
                // Supplies the diff between the old and new item lists, computed by DiffUtil with
                // DiffCallback.
                return DiffUtil.calculateDiff(new DiffCallback(oldItems, newItems));
            }
        };

        listBinding.recyclerView.setAdapter(adapter);


        // A second observer of deal: this one drives the list, while the earlier one drives the
        // header.
        bind.bindField(viewModel.deal, new FieldBinding.ValueResolver<LinkPage>() {
            @Override
            public FieldBinding[] resolve(@Nullable LinkPage deal) {
                // The empty view shows only when products, recommended links and other links are
                // all empty.
                if (deal != null) {
                    // 决定显示内容
                    listBinding.setShowEmpty(deal.getProducts().size() == 0 && deal.getRecommendedLinks().size() == 0 &&
                            deal.getOtherLinks().size() == 0);

                    // 适配Section
                    fillSections(deal, adapter);
                }
                return new FieldBinding[0];
            }
        });

    }

    /**
     * 根据HotDeal和Product填充数据源
     */
    private void fillSections(LinkPage deal, BindingAdapter2 adapter) {
        // Builds the list in a fixed order: products, then hot deals, then other deals, each
        // non-empty group preceded by a title row. Example: 2 products, no recommended links and 3
        // other links give 1 + 2 + 1 + 3 = 7 items. A null or empty list adds nothing.
        List<AdapterItem> items = new ArrayList<>();

        // Product
        final List<Product> products = deal.getProducts();
        if (products != null && products.size() != 0) {
            // Title rows carry a DealParams map built from the section's localized title.
            items.add(new AdapterItem(R.layout.item_common_title, DealParams.createParams(DealStrings.productsTitle.getValue())));
            items.addAll(FunctionalUtils.map(products, new FunctionalUtils.Mapper<Product, AdapterItem>() {
                @Override
                public AdapterItem apply(Product value) {
                    return new AdapterItem(R.layout.item_common_product, value);
                }
            }));
        }

        // HotDeal
        final List<LinkItem> hot = deal.getRecommendedLinks();
        if (hot != null && hot.size() != 0) {
            items.add(new AdapterItem(R.layout.item_common_title, DealParams.createParams(DealStrings.hotDealsTitle.getValue())));
            items.addAll(FunctionalUtils.map(hot, new FunctionalUtils.Mapper<LinkItem, AdapterItem>() {
                @Override
                public AdapterItem apply(LinkItem value) {
                    return new AdapterItem(R.layout.item_deal_store_detail_hot_deal, value);
                }
            }));
        }


        // OtherHotDeal
        final List<LinkItem> other = deal.getOtherLinks();
        if (other != null && other.size() != 0) {
            items.add(new AdapterItem(R.layout.item_common_title, DealParams.createParams(DealStrings.otherDealsTitle.getValue())));
            items.addAll(FunctionalUtils.map(other, new FunctionalUtils.Mapper<LinkItem, AdapterItem>() {
                @Override
                public AdapterItem apply(LinkItem value) {
                    return new AdapterItem(R.layout.item_deal_store_detail_other_deal, value);
                }
            }));
        }

        // Replaces the adapter's whole item list with the rebuilt one on every deal change.
        adapter.setItems(items);
    }

    /**
     * 根据AppBar状态和关注状态绑定菜单
     */
    private void bindToolbar(PageStoreDetailBinding binding, final DealStoreDetailViewModel viewModel) {
        // The icon tint follows the app bar: white_transparent_100 when expanded,
        // black_transparent_60 when collapsed, and black_transparent_38 for any other state,
        // including null.
        int iconColor;
        AppBarStateChangeListener.State state = viewModel.appBarState.get();
        if (state == AppBarStateChangeListener.State.EXPANDED) {
            iconColor = R.color.white_transparent_100;
        } else if (state == AppBarStateChangeListener.State.COLLAPSED) {
            iconColor = R.color.black_transparent_60;
        } else {
            iconColor = R.color.black_transparent_38;
        }

        // 左边的箭头
        Drawable arrowIcon = ResourceUtils.getDrawable3(binding.getRoot().getContext(), R.drawable.ic_arrow_back_black_24dp);
        // mutate gives this drawable its own state, so the tint does not spread to other drawables
        // loaded from the same resource.
        arrowIcon.mutate();
        DrawableCompat.setTint(arrowIcon, ResourceUtils.getColor2(iconColor));
        binding.toolbar.setNavigationIcon(arrowIcon);

        // 右边的菜单
        // 描述
        ToolbarMenus.MenuItemSpec menuDesc = new ToolbarMenus.MenuItemSpec(1001, R.layout.menu_item_icon_font, AppStrings.descriptionMenuTitle.getValue());
        // The description item, id 1001, appears in both branches below and is tinted like the
        // arrow.
        menuDesc.bindings.put(BR.iconCode, "f001");
        menuDesc.bindings.put(BR.iconColor, ResourceUtils.getColor2(iconColor));

        // 关注菜单
        ToolbarMenus.MenuItemSpec[] menuItems;

        // A null follow state leaves the follow item out. When it is true the item shows in
        // red_500 with one glyph; when false it uses the app bar tint with another glyph.
        final Boolean isFollow = viewModel.following.get();
        if (isFollow != null) {
            ToolbarMenus.MenuItemSpec menuFollow = new ToolbarMenus.MenuItemSpec(1000, R.layout.menu_item_icon_font, "Favorites");
            if (isFollow) {
                menuFollow.bindings.put(BR.iconCode, "f03d");
                menuFollow.bindings.put(BR.iconColor, ResourceUtils.getColor2(R.color.red_500));
            } else {
                menuFollow.bindings.put(BR.iconCode, "f063");
                menuFollow.bindings.put(BR.iconColor, ResourceUtils.getColor2(iconColor));
            }

            // The follow item comes first when shown.
            menuItems = new ToolbarMenus.MenuItemSpec[]{
                    menuFollow,
                    menuDesc,
            };
        } else {
            menuItems = new ToolbarMenus.MenuItemSpec[]{
                    menuDesc,
            };
        }
        ToolbarMenus.setupMenu(binding.toolbar, new ToolbarMenus.ItemClickListener() {
            @Override
            public void onItemClick(int id) {
                // Id 1001 posts code 20001 with the store's title and description, which
                // StoreDetailNavigator turns into DealStoreDescriptionActivity; it does nothing
                // until a deal is loaded. Any other id toggles following, and only when that state
                // is known.
                if (id == 1001) {
                    LinkPage storeWrapper = viewModel.deal.get();
                    if (storeWrapper != null) {
                        Map<String, Object> payload = new HashMap<>();
                        payload.put("title", storeWrapper.getModuleName());
                        payload.put("desc", storeWrapper.getDescription());
                        viewModel.navigationEvent.setValue(new NavigationTarget(20001, payload));
                    }
                } else {
                    final Boolean isFollow = viewModel.following.get();
                    if (isFollow != null) {
                        if (isFollow) {
                            viewModel.unfollow();
                        } else {
                            viewModel.follow();
                        }
                    }
                }
            }
        }, menuItems);


        // The back arrow posts navigation code 1 rather than finishing the activity itself.
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.navigationEvent.setValue(new NavigationTarget(1));
            }
        });
    }


    /**
     * Picks one of three header images from the id's hash. Java's % 3 gives -2..2 and abs folds
     * that to 0..2, so the default branch is never reached. Example: "a".hashCode() is 97, and 97
     * % 3 = 1, giving header_two; a hash of -4 gives -1, then abs gives 1, also header_two. The
     * same id always gets the same image.
     */
    private Drawable getHeaderImage(String id) {
        int res;
        switch (Math.abs(id.hashCode() % 3)) {
            case 0:
                res = R.drawable.img_deal_store_detail_header_one;
                break;
            case 1:
                res = R.drawable.img_deal_store_detail_header_two;
                break;
            case 2:
                res = R.drawable.img_deal_store_detail_header_three;
                break;
            default:
                res = R.drawable.img_deal_store_detail_header_one;
                break;
        }

        return ResourceUtils.getDrawable2(res);
    }
}
