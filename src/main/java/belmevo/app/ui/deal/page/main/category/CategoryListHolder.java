/*
 * Shows the deal category codes stored in preferences as a grid of tiles, one CategoryHolder row
 * per code, with tile clicks sent out through the navigation event passed in. All setup happens
 * once, when the binding is created, and onBind ignores the bound view model. The list therefore
 * reflects the codes read at that moment.
 */
package belmevo.app.ui.deal.page.main.category;

import android.content.Context;

import java.util.List;
import java.util.Map;

import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.ui.deal.R;
import belmevo.app.ui.deal.common.di.DealContext;
import belmevo.app.ui.deal.page.main.hometab.CategoryHolder;
import belmevo.app.uikit.databinding.EmptyListBinding;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.framework.wrap.ItemTypeMapper;
import belmevo.app.uikit.utils.ResourceUtils;
import belmevo.app.uikit.utils.navigation.NavigationTarget;
import belmevo.app.uikit.widget.recycler.YQGridLayoutManager;

public class CategoryListHolder extends ViewBinder<Object, EmptyListBinding> {

    private SingleUIEvent<NavigationTarget> navigationEvent;

    public CategoryListHolder(SingleUIEvent<NavigationTarget> navigationEvent) {
        this.navigationEvent = navigationEvent;
    }

    @Override
    protected void onBind(FieldBinding binder, Object viewModel, EmptyListBinding binding) {
    }

    @Override
    protected void onBindingCreated(EmptyListBinding binding) {
        List<String> list = DealContext.getInstance().getPreferences().getCodes();
        list.remove("0"); // leave out the "0" category

        // Each String item maps to the category tile layout, and that layout maps to a
        // CategoryHolder sharing this holder's navigation event. Both maps must use the same
        // layout id, or the rows would have no binder.
        ItemTypeMapper adapter = new ItemTypeMapper() {

            @Override
            protected void registerTypes(Map<Class, Integer> map) {
                map.put(String.class, R.layout.item_deal_main_category);
            }

            @Override
            protected void initBinders(Map<Integer, ViewBinder> map) {
                map.put(R.layout.item_deal_main_category, new CategoryHolder(navigationEvent));
            }
        };
        adapter.setItems2((List) list);

        Context context = binding.getRoot().getContext();
        // Column count comes from an integer resource, and the start inset is the card margin
        // passed through adjustForWidth.
        YQGridLayoutManager layoutManager = new YQGridLayoutManager(context,
                ResourceUtils.getInteger2(R.integer.store_category_grid_space_count));
        int cardMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.card_margin);
        int gridInset = ResourceUtils.adjustForWidth(cardMargin);
        layoutManager.setStartInset(gridInset);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
    }
}
