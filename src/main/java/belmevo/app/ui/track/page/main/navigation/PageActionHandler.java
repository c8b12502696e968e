/*
 * Maps numeric navigation codes to concrete screen launches for the main track page.
 * TrackNavigator hands each NavigationTarget to handleSecondaryNavigation along with a
 * NavigationHost that carries the activity and the fragment. Each recognised code builds an Intent
 * or a dialog from the target's payload and returns true, while an unknown code returns false. The
 * payload type depends on the code, so senders must match it: a boolean for 20004, a String for
 * 20006 and a map for 20002 and 20003.
 */
package belmevo.app.ui.track.page.main.navigation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import java.util.Map;

import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.globals.keys.ButtonStrings2;
import belmevo.app.ui.base.dialog.copyNo.CopyTrackNoActivity;
import belmevo.app.ui.base.dialog.rate.RateUsDialogFragment;
import belmevo.app.ui.base.routing.TrackNavigator;
import belmevo.app.ui.track.trackedit.phone.TrackEditActivity;
import belmevo.app.uikit.activityandfragment.YQFragmentActivity;
import belmevo.app.uikit.activityandfragment.dialog.ConfirmDialogFragment;
import belmevo.app.uikit.activityandfragment.search.YQSearchActivity;
import belmevo.app.uikit.utils.navigation.NavigationHost;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

/**
 * 处理主页面的事件传递
 *
 */
public class PageActionHandler extends TrackNavigator {

	public PageActionHandler(AppCompatActivity activity,
							 @Nullable Fragment fragment,
							 SingleUIEvent<NavigationTarget> event) {
		super(activity, fragment, event);

	}

	@Override
	protected boolean handleHostNavigation(NavigationHost host, NavigationTarget navigationTarget) {

		// Adds nothing of its own, so host-level targets go straight to TrackNavigator.
		return super.handleHostNavigation(host, navigationTarget);
	}

	/**
	 * 跳转到其他需要启动的activity或者Fragment
	 *
	 * @param host       跳转的宿主
	 * @param actionCode 跳转请求,包含switch case标记位和跳转的参数
	 * @return 是否处理了这个跳转请求
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected boolean handleSecondaryNavigation(NavigationHost host, NavigationTarget actionCode) {

		int code = actionCode.code;

		switch (code) {
			//跳转Activity
			//开启追踪编辑页面
			case 20004:
				Intent intent = new Intent(host.activity, TrackEditActivity.class);
				// The payload is unboxed to boolean, so a 20004 target must carry a Boolean; a
				// null payload throws NullPointerException here.
				intent.putExtra("isActive", ((boolean) actionCode.payload));
				host.fragment.startActivity(intent);
				return true;
			//打开评分Dialog
			case 20001:
				// The code itself, as the string "20001", is passed as the third argument.
				host.navigateToFragment(RateUsDialogFragment.class, null, String.valueOf(code));
				return true;
			//开启捐助
			case 20005:
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse("parcelapp://donate.parcel.example/"));
				host.fragment.startActivity(intent);
				return true;
			//拷贝运单号到剪切板
			case 20006:
				intent = new Intent(host.activity, CopyTrackNoActivity.class);
				intent.putExtra("trackNo", ((String) actionCode.payload));
				host.fragment.startActivity(intent);
				return true;
			//打开搜索窗口
			case 20007:
				intent = new Intent(host.activity, YQSearchActivity.class);
				host.fragment.startActivity(intent);
				return true;
			//打开确认Dialog
			case 20002:
			case 20003:
				Bundle bundle = new Bundle();
				// The payload must be a map holding a String under MESSAGE and a Bundle under
				// CONTEXT; both are copied into the dialog's extras, while the title comes from
				// ButtonStrings2.
				Map<String, Object> map = (Map<String, Object>) actionCode.payload;
				bundle.putString("TITLE", ButtonStrings2.dialogTitle.getValue());
				bundle.putString("MESSAGE", ((String) map.get("MESSAGE")));
				bundle.putBundle("CONTEXT", (Bundle) map.get("CONTEXT"));
				bundle.putString("CLASS_NAME", ConfirmDialogFragment.class.getName());
				intent = new Intent(host.activity, YQFragmentActivity.class);
				intent.putExtras(bundle);
				// Using the code as the request code lets the fragment's onActivityResult tell a
				// 20002 result from a 20003 one, since both open the same confirm dialog.
				host.fragment.startActivityForResult(intent, code);
				return true;
			default:
				// Returning false leaves the target unhandled by this class.
				return false;
		}
	}
}
