/*
 * Wires the search-result layout to YQSearchResultViewModel. onBindingCreated sets up a recycler
 * with a hidden empty-state view in toolbarStub, using a YQGridLayoutManager whose span count and
 * start inset come from resources. onBind inflates a light toolbar into contentStub, binds its
 * menu, navigation and title to the model, and hands model.searchResults to a ListViewBinder built
 * from the view-provider map. Toolbar actions only post NavigationTarget values on
 * model.navigationEvent, which SearchNavigator in the hosting activity turns into screen changes.
 */
package belmevo.app.uikit.activityandfragment.searchresult.binding;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import java.util.Map;

import belmevo.app.fundamental.context.AppContext;
import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.ButtonStrings2;
import belmevo.app.uikit.R;
import belmevo.app.uikit.activityandfragment.searchresult.viewmodel.YQSearchResultViewModel;
import belmevo.app.uikit.databinding.BaseFullContentBinding;
import belmevo.app.uikit.databinding.EmptyListBinding;
import belmevo.app.uikit.databinding.ToolbarBinding;
import belmevo.app.uikit.databinding.binder.ViewStubBindingHelper;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.framework.model.ListViewBinder;
import belmevo.app.uikit.framework.model.PageViewModel;
import belmevo.app.uikit.framework.model.ViewMapProvider;
import belmevo.app.uikit.utils.ResourceUtils;
import belmevo.app.uikit.utils.navigation.NavigationTarget;
import belmevo.app.uikit.widget.menu.ToolbarMenus;
import belmevo.app.uikit.widget.recycler.YQGridLayoutManager;

public class SearchResultViewBinder extends ViewBinder<YQSearchResultViewModel, BaseFullContentBinding> {

    /**
     * Renders searchResults into the grid; item views come from the view-provider map passed to
     * the constructor.
     */
    private final ListViewBinder<EmptyListBinding> adapter;

    @Override
    protected void onBindingCreated(BaseFullContentBinding binding) {
        super.onBindingCreated(binding);
        EmptyListBinding binding2 = ViewStubBindingHelper.inflateRecyclerWithEmpty(binding.toolbarStub);
        binding2.setShowEmpty(false);
        binding2.setTextColor(ResourceUtils.getColor2(R.color.gray_blue_light_special));
        binding2.setEmptyText(AppStrings.emptyText.getValue());
        binding2.recyclerView.setHasFixedSize(true);
        // The layout manager is built with the application context from AppContext rather than the
        // binding's context.
        Context context = AppContext.get();
        YQGridLayoutManager
                lm =
                new YQGridLayoutManager(context, ResourceUtils.getInteger2(R.integer.search_result_span_count));
        // The start inset is the card_margin dimension in pixels, passed through
        // ResourceUtils.adjustForWidth.
        lm.setStartInset(ResourceUtils.adjustForWidth(ResourceUtils.getDimensionPixelSize2(R.dimen.card_margin)));
        binding2.recyclerView.setLayoutManager(lm);
    }

    public SearchResultViewBinder(Map<Class<? extends PageViewModel>, ViewMapProvider> viewProviders) {
        adapter = new ListViewBinder<>(viewProviders);
    }

    @Override
    protected void onBind(FieldBinding binder, final YQSearchResultViewModel model, BaseFullContentBinding binding) {
        ToolbarBinding searchBinding = ViewStubBindingHelper.inflateStub(binding.contentStub, R.layout.toolbar_common_light);
        bindToolbar(binder, model, searchBinding.toolbar);

        EmptyListBinding binding2 = ViewStubBindingHelper.inflateRecyclerWithEmpty(binding.toolbarStub);
        adapter.bind(model.searchResults, binding2);
    }

    private void bindToolbar(FieldBinding binder, final YQSearchResultViewModel model, final Toolbar toolbar) {
        // One menu item with id 10000 shows the search icon; its listener ignores the id, so any
        // menu click reopens search.
        final ToolbarMenus.MenuItemSpec[] menuItemSpecs = new ToolbarMenus.MenuItemSpec[]{
                ToolbarMenus.createItem(10000, "f00e", ButtonStrings2.searchIcon.getValue()),
        };
        ToolbarMenus.setupMenu(toolbar, new ToolbarMenus.ItemClickListener() {
            @Override
            public void onItemClick(int id) {
                // 重新打开搜索页
                model.navigationEvent.setValue(new NavigationTarget(20002, ""));
            }
        }, menuItemSpecs);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 返回
                model.navigationEvent.setValue(new NavigationTarget(1));
            }
        });
        // Tapping the toolbar itself reopens search with the current title, which holds the query
        // text, so the user can edit it; the menu item instead reopens search with an empty
        // keyword.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model.navigationEvent.setValue(new NavigationTarget(20002, toolbar.getTitle()));
            }
        });
        // Keeps the toolbar title in step with model.queryText; the resolver sets the title and
        // returns an empty FieldBinding array.
        binder.bindField(model.queryText, new FieldBinding.ValueResolver<String>() {
            @Override
            public FieldBinding[] resolve(@Nullable String value) {
                toolbar.setTitle(value);
                return new FieldBinding[0];
            }
        });
    }
}
