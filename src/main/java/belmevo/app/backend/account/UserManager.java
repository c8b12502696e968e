/*
 * Tracks login state by listening for finished requests through RequestFinishedHub. It stores
 * UserInfo responses while a "uid" cookie exists, and logs out when a response with code -6
 * arrives for a logged-in user. Login and logout cancel pending work, post an AccountChangedEvent
 * with old role, new role, change flag and reason, then force a device update. init runs inside
 * the constructor.
 */
package belmevo.app.backend.account;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import java.net.CookieManager;
import java.net.CookieStore;

import de.greenrobot.event.EventBus;
import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.common.request.ApiResponse;
import belmevo.app.fundamental.NetworkCommunication.NetworkReceiver;
import belmevo.app.fundamental.NetworkCommunication.RequestFinishedHub;
import belmevo.app.fundamental.NetworkCommunication.cookie.EventIdStore;
import belmevo.app.fundamental.log.Logger;

public class UserManager implements RequestQueue.RequestFinishedListener {
    public static final String TAG = "belmevo.app.backend.b.d";
    private DeviceUpdater deviceUpdater;
    private UserInfoManager userInfoManager;
    private EventBus eventBus;
    private ApiRequest currentRequest;
    private CookieStore cookieStore;
    private RequestFinishedHub networkCommunication;

    public UserManager(DeviceUpdater deviceUpdater, UserInfoManager userInfoManager, RequestFinishedHub networkCommunication) {
        this(null, deviceUpdater, userInfoManager, networkCommunication, null);
    }

    public UserManager(@Nullable CookieStore store, DeviceUpdater deviceUpdater, UserInfoManager userInfoManager, RequestFinishedHub networkCommunication, EventBus eventBus) {
        // A null bus yields a new private EventBus, so AccountChangedEvent reaches only listeners
        // added through this registerListener.
        this.eventBus = eventBus != null ? eventBus : new EventBus();
        this.cookieStore = store != null ? store : ((CookieManager) (CookieManager.getDefault())).getCookieStore();
        this.deviceUpdater = deviceUpdater;
        this.networkCommunication = networkCommunication;
        this.userInfoManager = userInfoManager;
        init();
    }

    // 退出登录
    public void logout() {
        doLogout(false);
    }

    public void refreshDeviceUpdate() {
        deviceUpdater.forceUpdate();
    }

    public void refreshUserInfo() {
        userInfoManager.fetchUserInfo();
    }

    private void doLogout(boolean isKickedOff) {
        Logger.info(TAG, "登出调用");

        cancelPendingRequests();

        // Read before clearUserInfo, after which getCurrentUser returns null.
        int lastRole = getCurrentUser() != null ? getCurrentUser().getRole() : -1;
        // With a null visitor the placeholders are -1 and "new"; with no current user the emails
        // "last" and "new" differ, so this is true.
        boolean userChanged = isUserChanged(null);

        userInfoManager.clearUserInfo();
        // 删除uid
        EventIdStore.remove(cookieStore, "uid");

        postUserStateChanged(lastRole, -1, userChanged, isKickedOff ? 2 : 1);

        deviceUpdater.forceUpdate();
    }

    // 取消所有正在执行的账户相关请求
    private void cancelPendingRequests() {
        if (currentRequest != null) {
            currentRequest.cancel();
            currentRequest = null;
        }
        userInfoManager.cancelRequest();
        deviceUpdater.cancel();
    }

    // 跟踪登录状态
    @Override
    public void onRequestFinished(@NonNull Request request) {
        if (!(request instanceof ApiRequest)) {
            return;
        }
        ApiResponse response = ((ApiRequest) request).getResponse();
        if (response == null) {
            return;
        }
        // The rest of the method still runs after this logout, so a UserInfo in the same response
        // is stored only if "uid" is still found.
        if (response.getCode() == -6 && isLoggedIn()) {
            Logger.info(TAG, "服务器返回-6");
            doLogout(true);
        }
        boolean loginSuccess = EventIdStore.contains("uid");
        Object userInfo = response.getData();
        // Example: held role 4 with email e and response role 4 with email e means no change, so
        // the model is just refreshed with upToDate true; any role or email difference goes
        // through onLoginSuccess.
        if (userInfo != null && userInfo instanceof UserInfo && loginSuccess) {
            if (isUserChanged((UserInfo) userInfo)) {
                onLoginSuccess((UserInfo) userInfo);
            } else {
                userInfoManager.updateUserInfo((UserInfo) userInfo, true);
            }
        }
    }

    private void postUserStateChanged(int lastRole, int newRole, boolean isChanged, int reason) {
        AccountChangedEvent event = new AccountChangedEvent(lastRole, newRole, isChanged, reason);
        Logger.info(TAG, "发送用户状态变更通知 %s", event);
        eventBus.post(event);
    }

    // 注册用户状态变化监听器
    public void registerListener(Object listener) {
        if (!eventBus.isRegistered(listener)) {
            eventBus.register(listener);
        }
    }

    public boolean isLoggedIn() {
        UserInfo userInfo = getCurrentUser();
        // Only role 4 counts as logged in; any other role, or no user, returns false.
        return userInfo != null && userInfo.getRole() == 4;
    }

    public UserInfo getCurrentUser() {
        return userInfoManager.getUserInfo();
    }

    public void updateUser(UserInfo userInfo) {
        // upToDate is false here, so a later refreshIfNeeded may still fetch from the server.
        userInfoManager.updateUserInfo(userInfo, false);
    }

    public void onEventMainThread(String event) {
        if (event.equals("NETWORK_CHANGE_EVENT")) {
            //尝试在到达网络后更新设备信息
            deviceUpdater.updateIfNeeded();
            //尝试在网络到达时更新用户信息
            userInfoManager.refreshIfNeeded();
        }
    }

    private void onLoginSuccess(UserInfo userInfo) {
        Logger.info(TAG, "登录成功");

        cancelPendingRequests();
        int lastRole = getCurrentUser() != null ? getCurrentUser().getRole() : -1;
        int newRole = userInfo.getRole();

        userInfoManager.updateUserInfo(userInfo, true);
        // Reason 1 here; doLogout passes 2 when kicked off and 1 otherwise.
        postUserStateChanged(lastRole, newRole, true, 1);

        deviceUpdater.forceUpdate();
    }

    private boolean isUserChanged(UserInfo visitUser) {
        UserInfo currentUser = getCurrentUser();
        int currentRole = currentUser != null ? currentUser.getRole() : -1;
        int requestRole = visitUser != null ? visitUser.getRole() : -1;
        String currentEmail = currentUser != null ? currentUser.getEmail() : "last";
        String requestEmail = visitUser != null ? visitUser.getEmail() : "new";

        // TextUtils.equals treats two nulls as equal; a difference in role or in email counts as a
        // change.
        return requestRole != currentRole || !TextUtils.equals(currentEmail, requestEmail);
    }


    private void init() {
        // 跟踪用户信息改变
        networkCommunication.addListener(this);
        // 加载保存的用户信息
        userInfoManager.load();
        // 注册网络到达广播
        NetworkReceiver.getInstance().register(this);
        // Runs after load, so the isLoggedIn check below sees the restored model.
        deviceUpdater.forceUpdate();
        if (isLoggedIn()) {
            userInfoManager.refreshIfNeeded();
        }
    }
}
