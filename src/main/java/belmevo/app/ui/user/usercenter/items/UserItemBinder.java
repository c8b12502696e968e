package belmevo.app.ui.user.usercenter.items;

import android.text.TextUtils;
import android.view.View;

import java.util.List;

import belmevo.app.resource.AppService;
import belmevo.app.globals.keys.CancelNumbers;
import belmevo.app.globals.keys.FollowNumbers;
import belmevo.app.ui.user.binding.ProfileHeaderBinding;
import belmevo.app.ui.user.di.UserDependencies;
import belmevo.app.ui.user.usercenter.viewmodel.UserCenterViewModel;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

/**
 * Binds a profile row whose item id is also the navigation target id.
 */
public class UserItemBinder extends ViewBinder<UserItem, ProfileHeaderBinding> {

	private final UserCenterViewModel viewModel;

	public UserItemBinder(UserCenterViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	protected void onBind(FieldBinding mm, final UserItem item, ProfileHeaderBinding binding) {
		binding.setSubtitle(item.getValue());

		binding.setTitle(item.getIconCode());

		binding.setClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewModel.navigationEvent.setValue(new NavigationTarget(item.getItemId()));
			}
		});

		// 角标数量
		if (item.getItemId() == 20005) {
			AppService baseSettings = UserDependencies.getInstance().getSettings();

			List<String> followUpNumberList = baseSettings.getTable(FollowNumbers.class).getKeys();
			int followDotNum = 0;
			for (String strCode : followUpNumberList) {
				// A number counts only when its read state is exactly "1"; a missing state does
				// not count.
				if (TextUtils.equals("1", FollowNumbers.readState.lookup(strCode))) {
					followDotNum++;
				}
			}

			int cancelNumberList = baseSettings.getTable(CancelNumbers.class).getKeys().size();

			// Every cancel number counts, as well as the marked follow numbers. Example: 2 of 3
			// follow numbers at "1" plus 4 cancel numbers gives "6". A total of 0 still shows "0".
			binding.setCaption(String.valueOf(followDotNum + cancelNumberList));
		}
	}
}
