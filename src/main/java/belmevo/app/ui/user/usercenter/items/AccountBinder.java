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
		binding.setLeftText(GlobalNavigationKeys.accountDetails.getValue() + " >");
		binding.setLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewModel.navigationEvent.setValue(new NavigationTarget(20002));
			}
		});

		binding.setRightClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewModel.navigationEvent.setValue(new NavigationTarget(20003));
			}
		});

		mm.bindAndNotify(viewModel.userInfo, new FieldBinding.ValueCallback<UserInfo>() {
			@Override
			public void accept(@Nullable UserInfo userInfo) {
				// A null userInfo is skipped, so the row keeps whatever it showed last. Once a
				// user is present, getUserMessage() is used without a null check.
				if (userInfo != null) {
					binding.setTitle(userInfo.getNickname());
					UserInfo.UserMessage userMessage = userInfo.findItemByType40();
					binding.setSubtitle(UserMessageFormatter.getStatusText(userMessage));
					binding.setIconResId(UserMessageFormatter.getStatusIcon(userMessage));

					// Any nonzero status selects the active label; only 0 selects the inactive
					// one.
					String webMessage = (userMessage.getLevel() != 0
							? AppStrings.messageStatusActive
							: AppStrings.messageStatusInactive).getValue();
					binding.setRightText(webMessage + " >>");
				}
			}
		});

		// 未读提醒数量
		mm.bindField(viewModel.accountUnread, new FieldBinding.ValueResolver<Integer>() {
			@Override
			public FieldBinding[] resolve(@Nullable Integer aInt) {
				// Null and values of 0 or less both hide the dot.
				binding.setChecked(aInt != null && aInt > 0);
				// The resolver is used only for its side effect and adds no child bindings.
				return new FieldBinding[0];
			}
		});
	}
}
