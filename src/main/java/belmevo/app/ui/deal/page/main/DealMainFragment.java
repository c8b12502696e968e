/*
 * Builds the deal main screen. It inflates the layout under a fixed theme and binds it through
 * DealMainBinding. It also creates a DealMainEventHandler for the view model's navigationEvent and
 * a ClipboardCopier for messageEvent2. Neither object is stored by the fragment.
 */
package belmevo.app.ui.deal.page.main;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import belmevo.app.ui.deal.R;
import belmevo.app.ui.deal.page.main.view.DealMainBinding;
import belmevo.app.ui.deal.page.main.view.DealMainEventHandler;
import belmevo.app.ui.deal.page.main.viewmodel.DealMainViewModel;
import belmevo.app.uikit.framework.toolbox.MVVMFragment;
import belmevo.app.uikit.utils.ClipboardCopier;

public class DealMainFragment extends MVVMFragment<DealMainViewModel> {

	@Override
	protected View createView(DealMainViewModel viewModel) {
		// Wrapping the activity in this theme and cloning the inflater makes the inflated views
		// use it instead of the activity's own theme.
		Context themedContext = new ContextThemeWrapper(getActivity(), R.style.YQ_Theme_Primary_LightActionBar);

		LayoutInflater inflater = getLayoutInflater().cloneInContext(themedContext);
		belmevo.app.ui.deal.binding.DealMainBinding binding = belmevo.app.ui.deal.binding.DealMainBinding.inflate(inflater);
		// The same view model instance goes to the constructor and to bind; the binder uses both
		// copies.
		new DealMainBinding(viewModel).bind(viewModel, binding);
		new DealMainEventHandler((AppCompatActivity)getActivity(), viewModel.navigationEvent);
		new ClipboardCopier((AppCompatActivity)getActivity(), viewModel.messageEvent2);
		return binding.getRoot();
	}

	@Override
	protected DealMainViewModel createViewModel() {
		return new DealMainViewModel();
	}
}
