/*
 * Hosts the store list screen: it creates a DealStoreListViewModel, inflates the full-content
 * layout, binds it through StoreListBinder and attaches StoreListNavigation to the view model's
 * navigation event.
 */
package belmevo.app.ui.deal.page.storelist;

import android.view.View;

import belmevo.app.ui.deal.page.storelist.view.StoreListBinder;
import belmevo.app.ui.deal.page.storelist.view.StoreListNavigation;
import belmevo.app.ui.deal.page.storelist.viewmodel.DealStoreListViewModel;
import belmevo.app.uikit.databinding.BaseFullContentBinding;
import belmevo.app.uikit.framework.toolbox.MVVMActivity;
import belmevo.app.uikit.framework.toolbox.MVVMViewModel;

public class DealStoreListActivity extends MVVMActivity {
    private StoreListBinder binder;

    @Override
    protected View createContentView(MVVMViewModel viewModel) {
        // The cast relies on createViewModel returning a DealStoreListViewModel, so a subclass
        // overriding newViewModel must return that type or a subtype.
        return createView((DealStoreListViewModel) viewModel);
    }

    @Override
    protected MVVMViewModel createViewModel() {
        return newViewModel();
    }

    protected View createView(DealStoreListViewModel viewModel) {
        BaseFullContentBinding binding = BaseFullContentBinding.inflate(getLayoutInflater());

        binder = new StoreListBinder();
        binder.bind(viewModel, binding);
        // The navigator is not stored; it is built only with this activity and the view model's
        // navigationEvent.
        new StoreListNavigation(this, viewModel.navigationEvent);

        return binding.getRoot();
    }

    protected DealStoreListViewModel newViewModel() {
        return new DealStoreListViewModel();
    }
}
