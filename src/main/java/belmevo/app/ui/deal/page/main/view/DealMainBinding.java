/*
 * Binds the deal main screen. It sets up a toolbar with search and switch-area items, and four
 * pager tabs whose layout ids select their page binders. When the view model's objectEvent fires,
 * it jumps to the product tab. It also expands the app bar on every page change and sets the
 * toolbar's elevation from the app bar's collapse state. Toolbar clicks become navigation codes
 * that DealMainEventHandler turns into activity starts.
 */
package belmevo.app.ui.deal.page.main.view;

import android.os.Build;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.GlobalNavigationMenuKeys;
import belmevo.app.resource.Resource2;
import belmevo.app.ui.deal.R;
import belmevo.app.ui.deal.common.list.DealLinkListPage;
import belmevo.app.ui.deal.page.main.category.CategoryListHolder;
import belmevo.app.ui.deal.page.main.category.HomeTabHolder;
import belmevo.app.ui.deal.page.main.category.ProductTabHolder;
import belmevo.app.ui.deal.page.main.viewmodel.DealMainViewModel;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.framework.pager.PageAdapter;
import belmevo.app.uikit.framework.pager.PageItem;
import belmevo.app.uikit.utils.ResourceUtils;
import belmevo.app.uikit.utils.navigation.NavigationTarget;
import belmevo.app.uikit.widget.AppBarStateChangeListener;
import belmevo.app.uikit.widget.menu.ToolbarMenus;

public class DealMainBinding extends ViewBinder<DealMainViewModel, belmevo.app.ui.deal.binding.DealMainBinding> {
	private DealMainViewModel viewModel;
	/**
	 * Index of the product tab. setupTabs sets it (3, as that tab is added fourth), and it is read
	 * when objectEvent fires.
	 */
	private int selectedTab = 0;

	public DealMainBinding(DealMainViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	protected void onBindingCreated(belmevo.app.ui.deal.binding.DealMainBinding binding) {
		binding.setTitle(GlobalNavigationMenuKeys.name.lookup("10"));
	}

	@Override
	protected void onBind(FieldBinding binder, final DealMainViewModel viewModel, final belmevo.app.ui.deal.binding.DealMainBinding binding) {
		binding.setNavigationClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewModel.navigationEvent.setValue(new NavigationTarget(1));
			}
		});

		// setupToolbar reads the viewModel field set in the constructor, not this parameter, so
		// both must refer to the same instance.
		setupToolbar(binding);

		// setup tabs
		PageAdapter adapter = new PageAdapter() {
			@Override
			protected void registerBinders(Map<Integer, ViewBinder> binderMap) {
				// Each key is a layout id that matches a PageItem in setupTabs, which is how each
				// tab page gets its binder.
				binderMap.put(R.layout.tab_deal_main_home, new HomeTabHolder(viewModel.navigationEvent, viewModel.messageEvent2, viewModel.messageEvent, viewModel.objectEvent));
				binderMap.put(R.layout.view_common_recycler_view_with_empty, new CategoryListHolder(viewModel.navigationEvent));
				binderMap.put(R.layout.tab_deal_main_link, new DealLinkListPage(viewModel.navigationEvent, viewModel.messageEvent2, viewModel.messageEvent, "首页-优惠券", "首页-Deals-Deals"));
				binderMap.put(R.layout.tab_deal_main_product, new ProductTabHolder(viewModel.navigationEvent));
			}
		};
		binding.viewPager.setAdapter(adapter);
		binding.tabs.setupWithViewPager(binding.viewPager);
		// Tabs are set after the adapter is attached to the pager and linked to the tab strip.
		// selectedTab is therefore valid before objectEvent is bound.
		setupTabs(adapter);

		binder.bindEvent(viewModel.objectEvent, new FieldBinding.ValueResolver<Object>() {
			@Override
			public FieldBinding[] resolve(@Nullable Object t) {
				// Whatever value the event carries, the pager moves to the product tab; no field
				// bindings are returned.
				binding.viewPager.setCurrentItem(selectedTab);
				return new FieldBinding[0];
			}
		});

		//app bar
		binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				// Expanding on each page change keeps the toolbar and tabs visible after a switch.
				binding.appBar.setExpanded(true);
			}
		});
		binding.appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
			@Override
			public void onStateChanged(AppBarLayout appBarLayout, State state) {
				// setElevation exists only from API 21, so older devices skip the elevation
				// change.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
					// The toolbar gets margin_4 elevation only when the app bar is fully
					// collapsed; every other state uses margin_0.
					if(state == State.COLLAPSED){
						binding.toolbar.setElevation(ResourceUtils.getDimensionPixelSize2(R.dimen.margin_4));
					}else{
						binding.toolbar.setElevation(ResourceUtils.getDimensionPixelSize2(R.dimen.margin_0));
					}
				}
			}
		});
	}

	private void setupTabs(PageAdapter adapter) {
		// Order here fixes the tab order: home, category (no data), link, product.
		List<PageItem> tabs = new ArrayList<>();
		tabs.add(new PageItem(R.layout.tab_deal_main_home, viewModel.primaryDeals, AppStrings.HOME.getValue()));
		tabs.add(new PageItem(R.layout.view_common_recycler_view_with_empty, null, AppStrings.CATEGORY_TAB.getValue()));
		tabs.add(new PageItem(R.layout.tab_deal_main_link, viewModel.dealList, AppStrings.LINK_TAB.getValue()));
		PageItem item = new PageItem(R.layout.tab_deal_main_product, viewModel.secondaryDeals, AppStrings.PRODUCT_TAB.getValue());
		tabs.add(item);
		// indexOf finds the item just added, giving 3.
		selectedTab = tabs.indexOf(item);
		adapter.setPages(tabs);
	}

	private void setupToolbar(final belmevo.app.ui.deal.binding.DealMainBinding binding) {
		// Item 1000 posts code 20001 (search) and item 1001 posts code 20002 (switch area);
		// DealMainEventHandler maps these codes to activities.
		final ToolbarMenus.MenuItemSpec[] items = {ToolbarMenus.createItem(1000, "f03b", AppStrings.SEARCH.getValue()), ToolbarMenus.createItem(1001, "f076", AppStrings.SWITCH_AREA.getValue()),};
		ToolbarMenus.setupMenu(binding.toolbar, new ToolbarMenus.ItemClickListener() {
			@Override
			public void onItemClick(int id) {
				if(id == 1001){
					viewModel.navigationEvent.setValue(new NavigationTarget(20002));
				}else if(id == 1000){
					viewModel.navigationEvent.setValue(new NavigationTarget(20001));
				}
			}
		}, items);
		// The navigation icon is removed, and the start inset is set to toolbar_margin_left with a
		// zero end inset.
		binding.toolbar.setNavigationIcon(null);
		binding.toolbar.setContentInsetsRelative(ResourceUtils.getDimensionPixelSize2(R.dimen.toolbar_margin_left), 0);
	}


}
