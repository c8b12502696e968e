/*
 * Binds the single hot search group row as a nested RecyclerView that wraps its words like tags,
 * each word a clickable chip that navigates with code 20001. onBindingCreated sets the flexbox
 * layout manager once per binding, and onBind then fills a fresh adapter each time the row is
 * bound.
 */
package belmevo.app.ui.deal.search.hot;

import android.content.Context;
import android.view.View;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;
import java.util.Map;

import belmevo.app.fundamental.Tools.FunctionalUtils;
import belmevo.app.ui.deal.R;
import belmevo.app.ui.deal.binding.DealRecyclerBindingBase;
import belmevo.app.ui.deal.search.SearchArgsFactory;
import belmevo.app.uikit.databinding.binder.MapBindingHandler;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.framework.adapter.AdapterItem;
import belmevo.app.uikit.framework.adapter.BindingAdapter2;
import belmevo.app.uikit.framework.toolbox.ViewModelPair;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class HotSearchBinder extends ViewBinder<ViewModelPair<HotSearchViewModel, List<String>>, DealRecyclerBindingBase> {

    @Override
    protected void onBindingCreated(DealRecyclerBindingBase dataBinder) {
        Context context = dataBinder.getRoot().getContext();
        // With WRAP and ROW, words flow left to right and start a new line once the width is used;
        // FLEX_START aligns each chip to the top of its line.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setAlignItems(AlignItems.FLEX_START);
        // The layout manager is set here rather than in onBind, so rebinding does not replace it.
        dataBinder.recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void onBind(FieldBinding fieldBinding, final ViewModelPair<HotSearchViewModel, List<String>> item, DealRecyclerBindingBase dataBinder) {
        // A new adapter is built on every bind, so chips from an earlier bind never remain; it
        // knows only the chip layout.
        BindingAdapter2 adapter = new BindingAdapter2() {
            @Override
            protected void initBinders(Map<Integer, ViewBinder> binders) {
                binders.put(R.layout.item_deal_search_input_hot_search,new MapBindingHandler());
            }
        };
        dataBinder.recyclerView.setAdapter(adapter);
        FunctionalUtils.Mapper<String, AdapterItem> fun = new FunctionalUtils.Mapper<String, AdapterItem>() {
            @Override
            public AdapterItem apply(final String text) {
                // Each chip's map holds its text and a listener that captures that same text as
                // the navigation payload.
                Map<Integer, Object> params = SearchArgsFactory.buildUikitArgs(text, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the item captured by this bind, so a chip always navigates through
                        // the view model that produced its word.
                        item.getViewModel().onNavigate(new NavigationTarget(20001, text));
                    }
                });
                return new AdapterItem(R.layout.item_deal_search_input_hot_search, params);
            }
        };
        // One chip per word, in list order: ["a", "b", "c"] gives three chips.
        adapter.setItems(FunctionalUtils.map(item.getModel(), fun));
    }


}
