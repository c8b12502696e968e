/*
 * Hosts the search-result screen the same way YQSearchActivity hosts search.
 * createSearchResultViewModel copies the view models of this class's own static ViewModelRegistry
 * into components and builds YQSearchResultViewModel. createView then inflates a
 * BaseFullContentBinding, binds it with SearchResultViewBinder and attaches the components.
 * Navigation events from the view model go to the same SearchNavigator the search screen uses, so
 * toolbar actions can reopen search. Unlike the search screen, only finish applies the fade
 * transition.
 */
package belmevo.app.uikit.activityandfragment.searchresult;

import android.support.annotation.Nullable;
import android.view.View;

import java.util.List;
import java.util.Map;

import belmevo.app.uikit.R;
import belmevo.app.uikit.activityandfragment.search.binding.SearchNavigator;
import belmevo.app.uikit.activityandfragment.searchresult.binding.SearchResultViewBinder;
import belmevo.app.uikit.activityandfragment.searchresult.viewmodel.YQSearchResultViewModel;
import belmevo.app.uikit.databinding.BaseFullContentBinding;
import belmevo.app.uikit.framework.model.PageViewModel;
import belmevo.app.uikit.framework.model.ViewMapProvider;
import belmevo.app.uikit.framework.registry.ViewModelRegistry;
import belmevo.app.uikit.framework.toolbox.MVVMActivity;
import belmevo.app.uikit.framework.toolbox.MVVMViewModel;

public class YQSearchResultActivity extends MVVMActivity {


    /**
     * A separate static registry from the search screen's, shared by every instance of this
     * activity.
     */
    public static final ViewModelRegistry navigator = new ViewModelRegistry();
    /**
     * Set when the view model is created and reused by createView for attach.
     */
    private List<PageViewModel> components;

    @Nullable
    @Override
    protected View createContentView(MVVMViewModel viewModel) {
        return createView((YQSearchResultViewModel) viewModel);
    }

    @Override
    protected MVVMViewModel createViewModel() {
        return createSearchResultViewModel();
    }

    @Nullable
    protected View createView(YQSearchResultViewModel viewModel) {
        BaseFullContentBinding binding = BaseFullContentBinding.inflate(getLayoutInflater());
        Map<Class<? extends PageViewModel>, ViewMapProvider> viewMapProviderMap = navigator.getViewMapProviders();
        SearchResultViewBinder searchResultViewBinder = new SearchResultViewBinder(viewMapProviderMap);
        searchResultViewBinder.bind(viewModel, binding);
        SearchNavigator navigationHandler = new SearchNavigator(this, viewModel.navigationEvent);
        navigator.attach(this, components);
        return binding.getRoot();
    }

    protected YQSearchResultViewModel createSearchResultViewModel() {
        components = navigator.getViewModels();
        return new YQSearchResultViewModel(components);
    }


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
