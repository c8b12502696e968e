/*
 * Registers the deal module's page view models with the search screen and the search-result
 * screen. A static initializer, run once when the JVM initializes this class, adds three
 * ViewModelEntry objects: two to YQSearchActivity.navigator and one to
 * YQSearchResultActivity.navigator. Each entry ties together a layout id, a ViewMapProvider, a
 * view model class, a factory that creates a fresh view model on each call, and a factory for the
 * navigation handler. That handler is built from the hosting activity and its SingleUIEvent of
 * navigation targets.
 */
package belmevo.app.ui.deal.search;

import android.support.v7.app.AppCompatActivity;

import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.fundamental.configuration.ModuleConfiguration;
import belmevo.app.fundamental.configuration.ModuleName;
import belmevo.app.ui.deal.common.action.DealNavigator;
import belmevo.app.ui.deal.search.history.HistoryItemFactory;
import belmevo.app.ui.deal.search.history.HistoryNavigator;
import belmevo.app.ui.deal.search.history.HistorySearchViewModel;
import belmevo.app.ui.deal.search.prompt.PromptItemFactory;
import belmevo.app.ui.deal.search.prompt.PromptViewModel;
import belmevo.app.ui.deal.search2.DealSearchViewModel;
import belmevo.app.ui.deal.search2.SearchNavigationHandler;
import belmevo.app.ui.deal.search2.SearchResultProvider;
import belmevo.app.uikit.activityandfragment.search.YQSearchActivity;
import belmevo.app.uikit.activityandfragment.searchresult.YQSearchResultActivity;
import belmevo.app.uikit.framework.model.PageViewModel;
import belmevo.app.uikit.framework.model.ViewMapProvider;
import belmevo.app.uikit.framework.registry.ViewModelEntry;
import belmevo.app.uikit.utils.navigation.BaseNavigationHandler;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

@ModuleName("DealSearchConfiguration")
public class SearchConfiguration extends ModuleConfiguration {

    static {
        // This is the first entry for the search screen, and the only entry here with layout id 0.
        YQSearchActivity.navigator.register(new ViewModelEntry() {
            @Override
            public int getLayoutId() {
                return 0;
            }

            @Override
            public ViewMapProvider getViewMapProvider() {
                // Each call returns a new provider instance.
                return new HistoryItemFactory();
            }

            @Override
            public Class<? extends PageViewModel> getViewModelClass() {
                return HistorySearchViewModel.class;
            }

            @Override
            public PageViewModel createViewModel() {
                // Returns a new instance on each call, of the same class that getViewModelClass
                // reports.
                return new HistorySearchViewModel();
            }

            @Override
            public BaseNavigationHandler createNavigator(AppCompatActivity activity, SingleUIEvent<NavigationTarget> singleUiEvent) {
                // The handler receives the activity and the event stream passed to this factory.
                return new HistoryNavigator(activity, singleUiEvent);
            }
        });

        // This is the second entry for the search screen, with layout id 1. Every object it
        // returns differs from those of the first entry.
        YQSearchActivity.navigator.register(new ViewModelEntry() {
            @Override
            public int getLayoutId() {
                return 1;
            }

            @Override
            public ViewMapProvider getViewMapProvider() {
                return new PromptItemFactory();
            }

            @Override
            public Class<? extends PageViewModel> getViewModelClass() {
                return PromptViewModel.class;
            }

            @Override
            public PageViewModel createViewModel() {
                return new PromptViewModel();
            }

            @Override
            public BaseNavigationHandler createNavigator(AppCompatActivity activity, SingleUIEvent<NavigationTarget> singleUiEvent) {
                // Unlike the other two entries, this handler type comes from the common.action
                // package, not from a search package.
                return new DealNavigator(activity, singleUiEvent);
            }
        });

        // The result screen's registry gets a single entry, which also uses layout id 1.
        YQSearchResultActivity.navigator.register(new ViewModelEntry() {
            @Override
            public int getLayoutId() {
                return 1;
            }

            @Override
            public ViewMapProvider getViewMapProvider() {
                // Result items are mapped by SearchResultProvider from the search2 package.
                return new SearchResultProvider();
            }

            @Override
            public Class<? extends PageViewModel> getViewModelClass() {
                return DealSearchViewModel.class;
            }

            @Override
            public PageViewModel createViewModel() {
                // Returns a new DealSearchViewModel on each call, matching getViewModelClass.
                return new DealSearchViewModel();
            }

            @Override
            public BaseNavigationHandler createNavigator(AppCompatActivity activity, SingleUIEvent<NavigationTarget> singleUiEvent) {
                // Results navigate through SearchNavigationHandler, which is built from the same
                // activity and event arguments as the other handlers.
                return new SearchNavigationHandler(activity, singleUiEvent);
            }
        });
	}
}
