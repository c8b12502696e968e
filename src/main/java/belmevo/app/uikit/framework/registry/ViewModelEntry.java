/*
 * A per-view-model registration: its class, factory, navigator, view map provider, and a layout id
 * that ViewModelRegistry uses to order entries.
 */
package belmevo.app.uikit.framework.registry;

import android.support.v7.app.AppCompatActivity;

import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.uikit.framework.model.PageViewModel;
import belmevo.app.uikit.framework.model.ViewMapProvider;
import belmevo.app.uikit.utils.navigation.BaseNavigationHandler;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public interface ViewModelEntry {
	Class<? extends PageViewModel> getViewModelClass();
	PageViewModel createViewModel();
	BaseNavigationHandler createNavigator(AppCompatActivity activity, SingleUIEvent<NavigationTarget> eventsHolder);
	ViewMapProvider getViewMapProvider();
	/**
	 * The sort key in ViewModelRegistry; smaller ids come first.
	 */
	int getLayoutId();
}
