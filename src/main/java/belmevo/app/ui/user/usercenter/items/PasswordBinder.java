package belmevo.app.ui.user.usercenter.items;

import android.support.annotation.Nullable;
import android.view.View;

import belmevo.app.globals.keys.GlobalNavigationKeys;
import belmevo.app.globals.keys.HtmlStrings;
import belmevo.app.ui.user.binding.SettingsRowBinding;
import belmevo.app.ui.user.usercenter.viewmodel.UserCenterViewModel;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

/**
 * Binds the password row; its unread dot follows registerUnread.
 */
public class PasswordBinder extends ViewBinder<Object, SettingsRowBinding> {

	private UserCenterViewModel viewModel;

	public PasswordBinder(UserCenterViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	protected void onBind(FieldBinding mm, Object item, final SettingsRowBinding binding) {

		binding.setTitle(GlobalNavigationKeys.changePassword.getValue() + " / " + GlobalNavigationKeys.setPassword.getValue());
		binding.setSubtitle(HtmlStrings.passwordDescription.getValue());

		mm.bindField(viewModel.registerUnread, new FieldBinding.ValueResolver<Integer>() {
			@Override
			public FieldBinding[] resolve(@Nullable Integer aInt) {
				binding.setDividerVisible(aInt != null && aInt > 0);
				return new FieldBinding[0];
			}
		});

		binding.setClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Mark the item read before leaving, so the dot is already cleared when this
				// screen resumes.
				viewModel.registerUnread.markRead();

				viewModel.navigationEvent.setValue(new NavigationTarget(10001));
			}
		});
	}
}
