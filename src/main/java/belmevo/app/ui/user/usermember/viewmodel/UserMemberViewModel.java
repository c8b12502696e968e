/*
 * Keeps the current user's type-40 item in memberInfo for binding, reading it on construction, on
 * each resume and on each UserInfoChanged event. In onCreate it sets navigation targets when the
 * user is not logged in or when that item's level is 0. The listener is registered only between
 * onResume and onPause.
 */
package belmevo.app.ui.user.usermember.viewmodel;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ObservableField;

import belmevo.app.backend.account.UserEvent;
import belmevo.app.backend.account.UserInfo;
import belmevo.app.backend.account.UserInfoManager;
import belmevo.app.backend.account.UserManager;
import belmevo.app.ui.user.di.UserDependencies;
import belmevo.app.uikit.framework.toolbox.MVVMViewModel;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

/**
 * 我的会员
 */

public class UserMemberViewModel extends MVVMViewModel {
    public ObservableField<UserInfo.UserMessage> memberInfo = new ObservableField<>();
    private final UserInfoManager settings = UserDependencies.getInstance().getBackendClient();
    private final UserManager account = UserDependencies.getInstance().getBackendDispatcher();

    public UserMemberViewModel() {
        // Filled at construction so the binding has a value before the first resume.
        refreshMemberInfo();
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        //没有登录的情况
        UserManager accountInfo = UserDependencies.getInstance().getBackendDispatcher();
        // Two targets are set one after the other on the same navigationEvent.
        if (!accountInfo.isLoggedIn()) {
            navigationEvent.setValue(new NavigationTarget(10001));
            navigationEvent.setValue(new NavigationTarget(20001));
        }
        //非会员状态
        if (accountInfo.getCurrentUser().findItemByType40().getLevel() == 0) {
            navigationEvent.setValue(new NavigationTarget(10002));
            navigationEvent.setValue(new NavigationTarget(20001));
        }
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        super.onResume(owner);
        // Re-read here because change events are not received while paused.
        refreshMemberInfo();
        settings.registerListener(this);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        super.onPause(owner);
        settings.unregisterListener(this);
    }

    private void refreshMemberInfo() {
        memberInfo.set(account.getCurrentUser().findItemByType40());
    }

    public void onEventMainThread(UserEvent.UserInfoChanged event) {
        refreshMemberInfo();
    }
}
