/*
 * Hosts the store detail page in the MVVM activity framework: it creates a
 * DealStoreDetailViewModel, inflates the page binding, binds it through a StoreDetailBinder, and
 * attaches a navigator and a clipboard copier to the view model's event fields.
 */
package belmevo.app.ui.deal.page.storedetail;

import android.view.View;

import belmevo.app.ui.deal.binding.PageStoreDetailBinding;
import belmevo.app.ui.deal.page.storedetail.binder.StoreDetailBinder;
import belmevo.app.ui.deal.page.storedetail.binder.StoreDetailNavigator;
import belmevo.app.ui.deal.page.storedetail.viewmodel.DealStoreDetailViewModel;
import belmevo.app.uikit.framework.toolbox.MVVMActivity;
import belmevo.app.uikit.framework.toolbox.MVVMViewModel;
import belmevo.app.uikit.utils.ClipboardCopier;

public class DealStoreDetailActivity extends MVVMActivity {
    private StoreDetailBinder storeBinder;

    @Override
    protected View createContentView(MVVMViewModel viewModel) {
        // The cast holds because createViewModel returns the object built by newViewModel.
        return buildContentView((DealStoreDetailViewModel) viewModel);
    }

    @Override
    protected MVVMViewModel createViewModel() {
        return newViewModel();
    }


    protected View buildContentView(final DealStoreDetailViewModel viewModel) {
        PageStoreDetailBinding view = PageStoreDetailBinding.inflate(getLayoutInflater());
        storeBinder = new StoreDetailBinder(viewModel);
        storeBinder.bind(viewModel, view);

        // The navigator and the copier are built with this activity and one of the view model's
        // events and are not kept in fields.
        new StoreDetailNavigator(this, viewModel.navigationEvent);
        new ClipboardCopier(this, viewModel.messageEvent4);
        return view.getRoot();
    }

    protected DealStoreDetailViewModel newViewModel() {
        return new DealStoreDetailViewModel();
    }

}
