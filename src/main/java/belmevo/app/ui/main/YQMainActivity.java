/*
 * Builds the main screen. createViewModel delegates to newViewModel, and createContentView casts
 * the model it receives to YQMainViewModel. That model is then bound through a MainPagerBinder,
 * built from the support fragment manager and the window, onto a freshly inflated MainPageBinding.
 * Subclasses can override newViewModel to supply another main view model.
 */
package belmevo.app.ui.main;

import android.support.annotation.Nullable;
import android.view.View;

import belmevo.app.binding.MainPageBinding;
import belmevo.app.ui.main.pager.MainPagerBinder;
import belmevo.app.ui.main.viewmodel.YQMainViewModel;
import belmevo.app.uikit.framework.toolbox.MVVMActivity;
import belmevo.app.uikit.framework.toolbox.MVVMViewModel;

public class YQMainActivity extends MVVMActivity {

    @Nullable
    @Override
    protected View createContentView(MVVMViewModel model) {
        // The cast needs the model to be a YQMainViewModel, which holds when it came from
        // newViewModel.
        return bindView((YQMainViewModel) model);
    }

    @Override
    protected MVVMViewModel createViewModel() {
        return newViewModel();
    }

    @Nullable
    protected View bindView(YQMainViewModel viewModel) {
        MainPageBinding binding = MainPageBinding.inflate(getLayoutInflater());
        MainPagerBinder pagerBinder = new MainPagerBinder(getSupportFragmentManager(), getWindow());
        pagerBinder.bind(viewModel, binding);

        return binding.getRoot();
    }

    /**
     * @return mainview model，不同主页可以实现该方法，返回其他主页的ViewModel
     */
    protected YQMainViewModel newViewModel() {
        return new YQMainViewModel();
    }

    @Override
    public void finish() {
        super.finish();
        // finishAffinity also finishes every activity below this one in the task that shares its
        // affinity.
        finishAffinity();
    }
}
