package belmevo.app.ui.user.usercenter.items;

import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.GlobalNavigationMenuKeys;
import belmevo.app.globals.keys.NoticeStrings;

/**
 * Immutable row data created only through the factories. itemId is used both to navigate and to
 * pick the badged row.
 */
public class UserItem {
	private int itemId;
	private String iconCode;
	private String value;

	public static UserItem createSiteMessage() {
		// Icon codes are passed through unchanged to the binding.
		return new UserItem(20009, "f03d", NoticeStrings.siteMessage.getValue());
	}

	public static UserItem createRegisterNotice() {
		return new UserItem(20010, "f080", NoticeStrings.registerNotice.getValue());
	}

	public static UserItem createTrackCount() {
		return new UserItem(20005, "F05E", GlobalNavigationMenuKeys.name.lookup("05"));
	}

	public static UserItem createSecurity() {
		return new UserItem(20006, "f060", GlobalNavigationMenuKeys.name.lookup("03"));
	}

	public static UserItem createAbout() {
		return new UserItem(20007, "f05b", GlobalNavigationMenuKeys.name.lookup("04"));
	}

	public static UserItem createAppInfo() {
		return new UserItem(20008, "f02d", AppStrings.appInfo.getValue());
	}

	private UserItem(int itemId, String iconCode, String value) {
		this.itemId = itemId;
		this.iconCode = iconCode;
		this.value = value;
	}

	public int getItemId() {
		return itemId;
	}

	public String getIconCode() {
		return iconCode;
	}

	public String getValue() {
		return value;
	}
}
