/*
 * Fills the platform-type picker page with a vertical list: one row for each stored platform type
 * whose state is "0", then a final "0" row, all bound by PlatformTypeItemBinder. It also sets the
 * page title, the cancel label and a cancel listener that posts NavigationTarget(1). The same view
 * model goes to the row binders, so row taps and the cancel button publish on one navigation
 * event.
 */
package belmevo.app.ui.track.selectplatformtype.binding;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import belmevo.app.globals.keys.ButtonStrings2;
import belmevo.app.globals.keys.PlatformTypeKeys;
import belmevo.app.globals.keys.TitleStrings;
import belmevo.app.ui.track.R;
import belmevo.app.ui.track.binding.PageTrackSelectCategoryBinding;
import belmevo.app.ui.track.di.TrackDependencies;
import belmevo.app.ui.track.selectplatformtype.item.PlatformTypeItemBinder;
import belmevo.app.ui.track.selectplatformtype.viewmodel.TrackSelectPlatformTypeViewModel;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.framework.adapter.AdapterItem;
import belmevo.app.uikit.framework.adapter.BindingAdapter2;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class PlatformTypeBinder extends ViewBinder<TrackSelectPlatformTypeViewModel, PageTrackSelectCategoryBinding> {

    /**
     * Kept from the constructor because the row binders and the cancel listener need it; inside
     * onBind the viewModel parameter shadows this field.
     */
    private TrackSelectPlatformTypeViewModel viewModel;

    public PlatformTypeBinder(TrackSelectPlatformTypeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void onBind(FieldBinding fb, TrackSelectPlatformTypeViewModel viewModel, PageTrackSelectCategoryBinding binding) {
        BindingAdapter2 bindingAdapter = new BindingAdapter2() {
            @Override
            protected void initBinders(Map<Integer, ViewBinder> binders) {
                // Every row uses this one layout, so one binder handles all items.
                binders.put(R.layout.item_track_select_platform_type, new PlatformTypeItemBinder(PlatformTypeBinder.this.viewModel));
            }
        };

        binding.recyclerView.setAdapter(bindingAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext()));

        // Keys of the stored PlatformTypeKeys table; their order sets the row order.
        List<String> preferencePtList = TrackDependencies.getInstance().getPreferences().getTable(PlatformTypeKeys.class).getKeys();
        // stored platform types whose state is "0", followed by the "0" entry
        List<AdapterItem> items = new ArrayList<>();
        for (String pt: preferencePtList) {
            if (PlatformTypeKeys.state.lookup(pt).equals("0")) {
                items.add(new AdapterItem(R.layout.item_track_select_platform_type, pt));
            }
        }
        // Always appended, so the list has at least this row even when no stored type qualifies.
        // For example, keys 3 and 5 where only 5 has state "0" give rows 5 then "0".
        items.add(new AdapterItem(R.layout.item_track_select_platform_type, "0"));

        bindingAdapter.setItems(items);
    }

    @Override
    protected void onBindingCreated(PageTrackSelectCategoryBinding binding) {
        binding.setTitleText(TitleStrings.platformTypeTitle.getValue());
        binding.setButtonText(ButtonStrings2.CANCEL.getValue());
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.navigationEvent.setValue(new NavigationTarget(1));
            }
        });
    }
}
