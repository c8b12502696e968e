/*
 * Hosts the search screen: it builds a YQSearchViewModel from the page view models held in a
 * static ViewModelRegistry, inflates a BaseFullContentBinding, and lets SearchViewBinder wire the
 * toolbar and list to that model. createViewModel runs createSearchViewModel, which stores the
 * registry's view models in components. createContentView then casts the model back and builds the
 * view, attaching the same components to the registry for this activity. SearchNavigator listens
 * on the model's navigationEvent to move between search and results, and both building the view
 * and finish apply fade animations.
 */
package belmevo.app.uikit.activityandfragment.search;

import android.support.annotation.Nullable;
import android.view.View;

import java.util.List;
import java.util.Map;

import belmevo.app.uikit.R;
import belmevo.app.uikit.activityandfragment.search.binding.SearchNavigator;
import belmevo.app.uikit.activityandfragment.search.binding.SearchViewBinder;
import belmevo.app.uikit.activityandfragment.search.viewmodel.YQSearchViewModel;
import belmevo.app.uikit.databinding.BaseFullContentBinding;
import belmevo.app.uikit.framework.model.PageViewModel;
import belmevo.app.uikit.framework.model.ViewMapProvider;
import belmevo.app.uikit.framework.registry.ViewModelRegistry;
import belmevo.app.uikit.framework.toolbox.MVVMActivity;
import belmevo.app.uikit.framework.toolbox.MVVMViewModel;

public class YQSearchActivity extends MVVMActivity {

    /**
     * 注册各个元素的UIModel及其对应的视图
     */
    public final static ViewModelRegistry navigator = new ViewModelRegistry();
    /**
     * Filled by createSearchViewModel and read by createView, so the view model has to be created
     * before the content view is built.
     */
    private List<PageViewModel> components;

    @Override
    @Nullable
    protected View createContentView(MVVMViewModel viewModel) {
        return createView((YQSearchViewModel) viewModel);
    }

    @Override
    protected MVVMViewModel createViewModel() {
        return createSearchViewModel();
    }

    @Nullable
    protected View createView(YQSearchViewModel model) {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        BaseFullContentBinding binding = BaseFullContentBinding.inflate(getLayoutInflater());
        Map<Class<? extends PageViewModel>, ViewMapProvider> viewMapProviderMap = navigator.getViewMapProviders();
        SearchViewBinder searchViewBinder = new SearchViewBinder(viewMapProviderMap);
        searchViewBinder.bind(model, binding);
        SearchNavigator navigationHandler = new SearchNavigator(this, model.navigationEvent);
        navigator.attach(this, components);
        return binding.getRoot();
    }

    protected YQSearchViewModel createSearchViewModel() {
        components = navigator.getViewModels();
        return new YQSearchViewModel(components);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
