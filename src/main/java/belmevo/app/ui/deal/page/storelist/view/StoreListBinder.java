/*
 * Builds the store list screen from a DealStoreListViewModel. It inflates a toolbar titled from
 * the view model's category and a loading view into the content binding's stubs. It then rebinds
 * one shared DealMerchantListPage each time the stores field changes, and turns toolbar clicks
 * into a navigation event.
 */
package belmevo.app.ui.deal.page.storelist.view;

import android.support.annotation.Nullable;
import android.view.View;

import belmevo.app.api.model.MerchantItem;
import belmevo.app.globals.keys.PageTitleKeys;
import belmevo.app.ui.deal.R;
import belmevo.app.ui.deal.common.list.DealMerchantListPage;
import belmevo.app.ui.deal.common.state.DealListState;
import belmevo.app.ui.deal.page.storelist.viewmodel.DealStoreListViewModel;
import belmevo.app.uikit.databinding.BaseFullContentBinding;
import belmevo.app.uikit.databinding.ButtonBinding;
import belmevo.app.uikit.databinding.ToolbarBinding;
import belmevo.app.uikit.databinding.binder.ViewStubBindingHelper;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class StoreListBinder extends ViewBinder<DealStoreListViewModel, BaseFullContentBinding> {
    @Override
    protected void onBind(FieldBinding binder, final DealStoreListViewModel viewModel, BaseFullContentBinding contentBinding) {
        ToolbarBinding toolbar = (ToolbarBinding) ViewStubBindingHelper.inflateStub(contentBinding.contentStub, R.layout.toolbar_common_light);
        toolbar.setTitle(PageTitleKeys.storeListTitle.lookup(viewModel.category));
        // The loading view goes into toolbarStub while the toolbar goes into contentStub; the
        // loading view is handed to the list page on every rebind.
        final ButtonBinding loading= (ButtonBinding) ViewStubBindingHelper.inflateStub(contentBinding.toolbarStub , R.layout.view_common_loading);

        // Created once per bind and reused for every new stores value, together with a fixed page
        // label string.
        final DealMerchantListPage page = new DealMerchantListPage(viewModel.navigationEvent,"店铺列表页");

        binder.bindAndNotify(viewModel.stores, new FieldBinding.ValueCallback<DealListState<MerchantItem>>() {
            // Binding for the list currently shown; it is kept between callbacks so it can be
            // released.
            FieldBinding listBinding;

            @Override
            public void accept(@Nullable DealListState<MerchantItem> value) {
                // The old list binding is disposed before a new one is made, so at most one is
                // active; a null value disposes it and leaves the list unbound.
                if (listBinding != null) listBinding.dispose();
                if (value != null) {
                    listBinding = page.bind(value,loading);
                }
            }
        });

        toolbar.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Emits target code 1 with no payload on a toolbar click.
              viewModel.navigationEvent.setValue(new NavigationTarget(1));
            }
        });
    }
}
