/*
 * Activity for the deal search-result screen. It creates a DealSearchResultViewModel, inflates the
 * result binding and hands both to SearchResultPresenter. A SearchResultNavigator and a
 * ClipboardCopier are given the activity and the model's navigation and messageEvent3 streams.
 */
package belmevo.app.ui.deal.page.searchresult;

import android.view.View;

import belmevo.app.ui.deal.binding.DealSearchResultBinding;
import belmevo.app.ui.deal.page.searchresult.presenter.SearchResultNavigator;
import belmevo.app.ui.deal.page.searchresult.presenter.SearchResultPresenter;
import belmevo.app.ui.deal.page.searchresult.viewmodel.DealSearchResultViewModel;
import belmevo.app.uikit.framework.toolbox.MVVMActivity;
import belmevo.app.uikit.framework.toolbox.MVVMViewModel;
import belmevo.app.uikit.utils.ClipboardCopier;

public class DealSearchResultActivity extends MVVMActivity {

    @Override
    protected View createContentView(MVVMViewModel viewModel) {
        DealSearchResultViewModel model = (DealSearchResultViewModel) viewModel;
        return bindView(model);
    }

    @Override
    protected MVVMViewModel createViewModel() {
        // createViewModel6 is protected, so a subclass can return a different
        // DealSearchResultViewModel.
        return createViewModel6();
    }

    protected View bindView(DealSearchResultViewModel model) {
        DealSearchResultBinding binding = DealSearchResultBinding.inflate(getLayoutInflater());
        // The presenter is kept in a field. The navigator and copier are not stored, and only
        // their constructors run here.
        presenter = new SearchResultPresenter();
        presenter.bind(model, binding);
        new SearchResultNavigator(this, model.navigationEvent);
        new ClipboardCopier(this, model.messageEvent3);
        return binding.getRoot();
    }

    private SearchResultPresenter presenter;

    protected DealSearchResultViewModel createViewModel6() {
        return new DealSearchResultViewModel();
    }

    @Override
    public void finish() {
        super.finish();
    }
}
