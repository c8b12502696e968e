/*
 * Maps user-module NavigationTarget codes onto actions on the host activity. It opens the user
 * entrance or plan screen with a fixed transition animation, shows or dismisses a shared progress
 * dialog, or launches a confirm dialog that returns a result. The class is abstract and fixes only
 * host navigation. Codes outside 10001 to 10005 return false, marking them unhandled.
 */
package belmevo.app.ui.base.routing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.Map;

import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.ui.base.dialog.progress.RequestProgressDialogFragment;
import belmevo.app.ui.user.R;
import belmevo.app.ui.user.di.UserDependencies;
import belmevo.app.ui.user.userentrance.UserEntranceActivity;
import belmevo.app.ui.user.userplan.viewmodel.UserPlanActivity;
import belmevo.app.uikit.activityandfragment.YQFragmentActivity;
import belmevo.app.uikit.activityandfragment.dialog.ConfirmDialogFragment;
import belmevo.app.uikit.utils.navigation.BaseNavigationHandler;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

/**
 * 用户模块的导航器
 */
public abstract class UserNavigator extends BaseNavigationHandler {


    public UserNavigator(AppCompatActivity host, SingleUIEvent<NavigationTarget> primaryEvent) {
        super(host, primaryEvent);
    }

    @Override
    protected final boolean onHostNavigation(AppCompatActivity host, NavigationTarget target) {
        switch (target.code) {
            case 10001:
                // 用户入口
                host.startActivity(new Intent(host, UserEntranceActivity.class));
                // overridePendingTransition has to follow startActivity to affect that transition.
                host.overridePendingTransition(R.anim.slide_in_bottom, R.anim.true_fade_out);
                return true;
            case 10002:
                // 用户套餐
                host.startActivity(new Intent(host, UserPlanActivity.class));
                host.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return true;
            case 10003:
                // 显示请求进度对话框
                final Bundle bundle = new Bundle();
                bundle.putBoolean("cancelable", true);
                // Show and dismiss share the tag USER_REQUEST_DIALOG_FRAGMENT, so 10004 closes the
                // dialog that 10003 opened.
                UserDependencies.getInstance().getToolbox().showDialog(host, RequestProgressDialogFragment.class, bundle, "USER_REQUEST_DIALOG_FRAGMENT");
                return true;
            case 10004:
                // 关闭请求进度对话框
                UserDependencies.getInstance().getToolbox().dismissDialog(host, "USER_REQUEST_DIALOG_FRAGMENT");
                return true;
            case 10005:
                // 通用确认对话框
                @SuppressWarnings("unchecked")
                final Map<String, Object> obj = (Map<String, Object>) target.payload;
                final Bundle args = ConfirmDialogFragment.createArguments(
                        (String) obj.get("TITLE")
                        , (String) obj.get("MESSAGE")
                        , (String) obj.get("POSITIVE_TEXT")
                        , (String) obj.get("NEGATIVE_TEXT")
                        , false
                );
                final Intent intent = new Intent(host, YQFragmentActivity.class);
                intent.putExtras(args);
                // CONTEXT is attached next to the dialog arguments, and the result returns to the
                // host under request code 10005.
                intent.putExtra("CONTEXT", (Bundle) obj.get("CONTEXT"));
                host.startActivityForResult(intent, 10005);

                return true;
        }
        return false;
    }
}
