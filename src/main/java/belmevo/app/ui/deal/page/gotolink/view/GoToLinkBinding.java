/*
 * Binds the go-to-link screen to DealGoToLinkViewModel. The view starts in a loading state with a
 * Cancel button and a hint text. It then follows the view model's loadState, switching to a Close
 * button and ending the loading state when a load fails. The button only posts NavigationTarget(1)
 * to the view model's navigation event.
 */
package belmevo.app.ui.deal.page.gotolink.view;

import android.support.annotation.Nullable;
import android.view.View;

import belmevo.app.fundamental.state.ErrorState;
import belmevo.app.globals.keys.ButtonStrings2;
import belmevo.app.resource.Resource2;
import belmevo.app.ui.deal.page.gotolink.viewmodel.DealGoToLinkViewModel;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class GoToLinkBinding extends ViewBinder<DealGoToLinkViewModel, belmevo.app.ui.deal.binding.GoToLinkBinding> {

	@Override
	protected void onBindingCreated(belmevo.app.ui.deal.binding.GoToLinkBinding binding) {
		// Loading is on before any loadState value arrives, so the view shows progress while the
		// request is still pending.
		binding.setButtonText(ButtonStrings2.CANCEL.getValue());
		binding.setLoading(true);
		binding.setText(ButtonStrings2.GO_TO_LINK_HINT.getValue());
	}

	@Override
	protected void onBind(FieldBinding binder, final DealGoToLinkViewModel viewModel, final belmevo.app.ui.deal.binding.GoToLinkBinding binding) {
		binding.setButtonClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel and Close both post this same target; only the label differs.
				viewModel.navigationEvent.setValue(new NavigationTarget(1));
			}
		});
		binder.bindAndNotify(viewModel.loadState, new FieldBinding.ValueCallback<ErrorState>() {
			@Override
			public void accept(@Nullable ErrorState t) {
				// A null state is ignored and leaves the view as it is. For example, state 2 gives
				// loading false and the Close label; any other state keeps loading on with Cancel.
				if(t != null){
					// state 2 marks a failed load
					binding.setLoading(t.getState() != 2);
					binding.setButtonText((t.getState() == 2 ? ButtonStrings2.CLOSE : ButtonStrings2.CANCEL).getValue());
				}
			}
		});
	}


}
