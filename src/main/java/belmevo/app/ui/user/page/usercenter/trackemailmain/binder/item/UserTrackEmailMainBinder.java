/*
 * Binds one tracked email entry to a list row. The row shows the address, and tapping its button
 * asks the view model to open a confirmation that carries the entry's id. The deletion itself
 * happens only after that confirmation result reaches UserTrackEmailMainViewModel.
 */
package belmevo.app.ui.user.page.usercenter.trackemailmain.binder.item;

import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import belmevo.app.backend.sync.model.EmailEntry;
import belmevo.app.globals.keys.ButtonStrings2;
import belmevo.app.globals.keys.LocalizedStrings;
import belmevo.app.ui.user.databinding.TrackEmailItemBinding;
import belmevo.app.ui.user.page.usercenter.trackemailmain.viewmodel.UserTrackEmailMainViewModel;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class UserTrackEmailMainBinder extends ViewBinder<EmailEntry, TrackEmailItemBinding> {

	private UserTrackEmailMainViewModel  viewModel;
	public UserTrackEmailMainBinder(UserTrackEmailMainViewModel viewModel) {
		super();
		this.viewModel = viewModel;
	}


	/**
	 * item is final so the click listener can capture it and read its id when the row is tapped.
	 */
	@Override
	protected void onBind(FieldBinding binder, final EmailEntry item, TrackEmailItemBinding target) {
		target.setContentText(item.getEmail());
		target.setVerifyClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Map<String, Object> configParameters = new HashMap<>();
				configParameters.put("TITLE", ButtonStrings2.confirmTitle.getValue());
				configParameters.put("MESSAGE", LocalizedStrings.CONFIRM_DELETE_MESSAGE.getValue());
				configParameters.put("POSITIVE_TEXT", ButtonStrings2.positiveButton.getValue());
				configParameters.put("NEGATIVE_TEXT", ButtonStrings2.negativeButton.getValue());
				// The email id travels in a Bundle under CONTEXT with the key email_id, and
				// onActivityResult reads those same two keys back, so renaming either side breaks
				// the deletion.
				Bundle bundle = new Bundle();
				bundle.putString("email_id", item.getEmailId());
				configParameters.put("CONTEXT", bundle);
				// the result comes back to UserTrackEmailMainViewModel.onActivityResult with request code 20003
				viewModel.navigationEvent.setValue(new NavigationTarget(20003, configParameters));
			}
		});
	}
}
