package belmevo.app.ui.user.usercenter.items;

import android.support.annotation.Nullable;
import android.view.View;

import belmevo.app.backend.account.UserInfo;
import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.GlobalNavigationKeys;
import belmevo.app.ui.base.format.UserMessageFormatter;
import belmevo.app.ui.user.binding.IconButtonBinding;
import belmevo.app.ui.user.usercenter.viewmodel.UserCenterViewModel;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

/**
 * Binds the account header row. The click targets are fixed, while the user name, status and
 * unread dot follow the view model.
 */
public class AccountBinder extends ViewBinder<Object, IconButtonBinding> {

	private UserCenterViewModel viewModel;

	public AccountBinder(UserCenterViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	protected void onBind(FieldBinding mm, Object item, final IconButtonBinding binding) {
		binding.setAccountLabel(GlobalNavigationKeys.accountDetails.getValue() + " >");
		binding.setOnAccountClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewModel.navigator.navigate(new NavigationTarget(20002));
			}
		});

		binding.setOnMessageClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewModel.navigator.navigate(new NavigationTarget(20003));
			}
		});

		mm.observe(viewModel.userInfo, new FieldBinding.ValueCallback<UserInfo>() {
			@Override
			public void onChanged(@Nullable UserInfo userInfo) {
				// A null userInfo is skipped, so the row keeps whatever it showed last. Once a
				// user is present, getUserMessage() is used without a null check.
				if (userInfo != null) {
					binding.setUserName(userInfo.getName());
					UserInfo.UserMessage userMessage = userInfo.getUserMessage();
					binding.setStatusText(UserMessageFormatter.getStatusText(userMessage));
					binding.setStatusIcon(UserMessageFormatter.getStatusIcon(userMessage));

					// Any nonzero status selects the active label; only 0 selects the inactive
					// one.
					String webMessage = (userMessage.getStatus() != 0
							? AppStrings.messageStatusActive
							: AppStrings.messageStatusInactive).getValue();
					binding.setMessageAction(webMessage + " >>");
				}
			}
		});

		// 未读提醒数量
		mm.observeChildren(viewModel.accountUnread, new FieldBinding.ValueResolver<Integer>() {
			@Override
			public FieldBinding[] resolve(@Nullable Integer aInt) {
				// Null and values of 0 or less both hide the dot.
				binding.setShowUnread(aInt != null && aInt > 0);
				// The resolver is used only for its side effect and adds no child bindings.
				return new FieldBinding[0];
			}
		});
	}
}
