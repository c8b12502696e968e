/*
 * Registers the track search screens' view models with the navigators of the two search
 * activities, inside a static initializer, so the entries exist only once this class has been
 * initialized. Each entry ties a view model class to a factory for it, a navigator that turns its
 * navigation targets into activity changes, a view map provider that turns its items into typed
 * adapter rows, and a layout id. The search activity gets two entries: recent categories and a
 * track search. The result activity gets a track search rendered by a different factory.
 */
package belmevo.app.ui.track.search;

import android.support.v7.app.AppCompatActivity;

import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.fundamental.configuration.ModuleConfiguration;
import belmevo.app.fundamental.configuration.ModuleName;
import belmevo.app.ui.track.search.category.SearchCategoryItemProvider;
import belmevo.app.ui.track.search.category.SearchCategoryViewModel;
import belmevo.app.ui.track.search.category.SearchResultNavigator;
import belmevo.app.ui.track.search.result.TrackResultNavigator;
import belmevo.app.ui.track.search.result.TrackSearchViewModel;
import belmevo.app.ui.track.search.result2.TrackSearchResultFactory;
import belmevo.app.ui.track.search.result.packages.PackageSearchResultFactory;
import belmevo.app.uikit.activityandfragment.search.YQSearchActivity;
import belmevo.app.uikit.activityandfragment.searchresult.YQSearchResultActivity;
import belmevo.app.uikit.framework.model.PageViewModel;
import belmevo.app.uikit.framework.model.ViewMapProvider;
import belmevo.app.uikit.framework.registry.ViewModelEntry;
import belmevo.app.uikit.utils.navigation.BaseNavigationHandler;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

@ModuleName("TrackSearchConfiguration")
public class TrackSearchConfiguration extends ModuleConfiguration {

    static {
        // First entry is the recent-category view model, whose 20001 targets open the result
        // activity through SearchResultNavigator.
        YQSearchActivity.navigator.register(new ViewModelEntry() {
            @Override
            public Class<? extends PageViewModel> getViewModelClass() {
                return SearchCategoryViewModel.class;
            }

            @Override
            public PageViewModel createViewModel() {
                return new SearchCategoryViewModel();
            }

            @Override
            public BaseNavigationHandler createNavigator(AppCompatActivity activity,
                                                         SingleUIEvent<NavigationTarget> viewNavigationEvent) {

                return new SearchResultNavigator(activity, viewNavigationEvent);
            }

            @Override
            public ViewMapProvider getViewMapProvider() {
                return new SearchCategoryItemProvider();
            }

            @Override
            public int getLayoutId() {
                return 0;
            }

        });

        // Second entry in the same activity uses TrackSearchViewModel. Its rows come from
        // PackageSearchResultFactory, and its 20001 targets open TrackResultActivity without
        // finishing the search screen.
        YQSearchActivity.navigator.register(new ViewModelEntry() {
            @Override
            public Class<? extends PageViewModel> getViewModelClass() {
                return TrackSearchViewModel.class;
            }

            @Override
            public PageViewModel createViewModel() {
                return new TrackSearchViewModel();
            }

            @Override
            public BaseNavigationHandler createNavigator(AppCompatActivity activity,
                                                         SingleUIEvent<NavigationTarget> viewNavigationEvent) {

                return new TrackResultNavigator(activity, viewNavigationEvent);
            }

            @Override
            public ViewMapProvider getViewMapProvider() {
                return new PackageSearchResultFactory();
            }

            @Override
            public int getLayoutId() {
                return 0;
            }
        });

        // The result activity reuses TrackSearchViewModel and TrackResultNavigator but renders
        // rows through TrackSearchResultFactory, so the same kind of results can be laid out
        // differently on each screen.
        YQSearchResultActivity.navigator.register(new ViewModelEntry() {
            @Override
            public Class<? extends PageViewModel> getViewModelClass() {
                return TrackSearchViewModel.class;
            }

            @Override
            public PageViewModel createViewModel() {
                return new TrackSearchViewModel();
            }

            @Override
            public BaseNavigationHandler createNavigator(AppCompatActivity activity,
                                                         SingleUIEvent<NavigationTarget> viewNavigationEvent) {

                return new TrackResultNavigator(activity, viewNavigationEvent);
            }

            @Override
            public ViewMapProvider getViewMapProvider() {
                return new TrackSearchResultFactory();
            }

            @Override
            public int getLayoutId() {
                // The two search-activity entries return 0; this entry returns 1.
                return 1;
            }
        });
    }
}
