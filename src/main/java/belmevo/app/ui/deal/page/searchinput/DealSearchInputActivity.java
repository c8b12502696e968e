/*
 * Builds the search input screen. It creates DealSearchInputViewModel, inflates a full-content
 * layout and binds it with SearchInputBinder. It then attaches a SearchInputNavigator to the
 * page's own navigation event and to the navigation event of each source model, so this activity
 * handles navigation targets from any of them.
 */
package belmevo.app.ui.deal.page.searchinput;

import android.support.annotation.Nullable;
import android.view.View;

import belmevo.app.ui.deal.R;
import belmevo.app.ui.deal.page.searchinput.binding.SearchInputBinder;
import belmevo.app.ui.deal.page.searchinput.binding.SearchInputNavigator;
import belmevo.app.ui.deal.page.searchinput.viewmodel.DealSearchInputViewModel;
import belmevo.app.uikit.databinding.BaseFullContentBinding;
import belmevo.app.uikit.framework.model.PageViewModel;
import belmevo.app.uikit.framework.toolbox.MVVMActivity;

public class DealSearchInputActivity extends MVVMActivity<DealSearchInputViewModel> {

    @Override
    protected DealSearchInputViewModel createViewModel() {
        return new DealSearchInputViewModel();
    }

    @Nullable
    @Override
    protected View createContentView(DealSearchInputViewModel viewModel) {
        // Fades in on entry; SearchInputNavigator applies the same animation pair when it leaves
        // for the results screen.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        BaseFullContentBinding root = BaseFullContentBinding.inflate(getLayoutInflater());
        new SearchInputBinder().bind(viewModel, root);

        new SearchInputNavigator(this, viewModel.navigationEvent);

        for (PageViewModel model : viewModel.sources) {
            new SearchInputNavigator(this, model.navigationEvent);
        }

        return root.getRoot();
    }
}
