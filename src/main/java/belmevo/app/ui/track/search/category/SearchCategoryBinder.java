/*
 * Renders the recent-category group as a wrapping row of chips inside a RecyclerView. The layout
 * manager is set up once per binding. Each bind builds a fresh adapter, turns every stored
 * category string into an adapter item with its display text and a click handler, and loads those
 * items. A click posts navigation target 20001 through the paired SearchCategoryViewModel,
 * carrying the formatted text rather than the raw category.
 */
package belmevo.app.ui.track.search.category;

import android.content.Context;
import android.view.View;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;
import java.util.Map;

import belmevo.app.fundamental.Tools.FunctionalUtils;
import belmevo.app.globals.keys.TrackNoFormatter;
import belmevo.app.ui.track.R;
import belmevo.app.ui.track.binding.TrackRecyclerBinding;
import belmevo.app.ui.track.search.SearchArgsFactory;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.framework.adapter.AdapterItem;
import belmevo.app.uikit.framework.adapter.BindingAdapter2;
import belmevo.app.uikit.framework.toolbox.ViewModelPair;
import belmevo.app.uikit.databinding.binder.MapBindingHandler;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class SearchCategoryBinder extends ViewBinder<ViewModelPair<SearchCategoryViewModel, List<String>>, TrackRecyclerBinding> {

    @Override
    protected void onBindingCreated(TrackRecyclerBinding viewBinding) {
        Context context = viewBinding.getRoot().getContext();
        // Flexbox with wrap and row direction lays chips out left to right and starts a new line
        // when a row is full; FLEX_START keeps items top-aligned within each line.
        FlexboxLayoutManager mFboxLayoutManager = new FlexboxLayoutManager(context);
        mFboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        mFboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        mFboxLayoutManager.setAlignItems(AlignItems.FLEX_START);
        viewBinding.recyclerView.setLayoutManager(mFboxLayoutManager);

    }

    @Override
    protected void onBind(FieldBinding joinedBinding,
                          final ViewModelPair<SearchCategoryViewModel, List<String>> vm,
                          TrackRecyclerBinding itemView) {
        // A new adapter on every bind drops any items from a previously bound pair instead of
        // merging with them.
        BindingAdapter2 adapter = new BindingAdapter2() {
            @Override
            protected void initBinders(Map<Integer, ViewBinder> map) {
                map.put(R.layout.item_track_search_cateogry, new MapBindingHandler());
            }
        };

        itemView.recyclerView.setAdapter(adapter);

        FunctionalUtils.Mapper<String, AdapterItem> mapper = new FunctionalUtils.Mapper<String, AdapterItem>() {
            @Override
            public AdapterItem apply(String category) {
                // The looked-up text serves both as the chip label and as the navigation payload,
                // so the result screen searches for exactly what the user saw.
                final String formatedCategory = TrackNoFormatter.textUtils.lookup(category);
                Map<Integer, Object> params = SearchArgsFactory.createItemArgs(formatedCategory,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 20001: a search item was clicked
                                vm.getViewModel().navigate(new NavigationTarget(20001, formatedCategory));
                            }
                        });
                return new AdapterItem(R.layout.item_track_search_cateogry, params);
            }
        };

        // Items are set after the adapter is attached, with one item per category string in the
        // model.
        adapter.setItems(FunctionalUtils.map(vm.getModel(), mapper));
    }
}
