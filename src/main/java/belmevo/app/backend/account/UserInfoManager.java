/*
 * Holds the current UserInfo, saves it as JSON in UserPreferences, restores it with load, and
 * posts UserEvent.UserInfoChanged on each update or clear. refreshIfNeeded sends a fetch only when
 * refresh is not suppressed, no request is in flight and the cookie store holds "uid". Fetch
 * callbacks here only clear currentRequest; the returned model is stored through updateUserInfo.
 * The logger's user id follows the held model.
 */
package belmevo.app.backend.account;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.net.CookieManager;
import java.net.CookieStore;

import de.greenrobot.event.EventBus;
import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.common.request.ApiResponse;
import belmevo.app.fundamental.NetworkCommunication.cookie.EventIdStore;
import belmevo.app.fundamental.log.Logger;

public class UserInfoManager {
    public static final String TAG = "belmevo.app.backend.b.h";
    private UserInfo userInfo;
    /**
     * Set once an up-to-date model is stored and cleared only by clearUserInfo, so from then on
     * refreshIfNeeded does nothing until logout.
     */
    private boolean suppressRefresh = false;
    private UserModule userModule;
    private AccountRequests requestFactory;
    private CookieStore cookieStore;
    private EventBus eventBus;

    private UserPreferences storage;
    private ApiRequest currentRequest;

    UserInfoManager(UserModule userModule, AccountRequests requestFactory, @Nullable CookieStore cookieStore, UserPreferences storage, EventBus eventBus) {
        this.userModule = userModule;
        this.requestFactory = requestFactory;
        // With no store given, the default CookieHandler is cast to CookieManager and its store is
        // used; a handler of another type would throw ClassCastException here.
        this.cookieStore = cookieStore != null ? cookieStore : ((CookieManager) java.net.CookieManager.getDefault()).getCookieStore();
        this.storage = storage;
        this.eventBus = eventBus != null ? eventBus : EventBus.getDefault();
    }

    UserInfoManager(UserModule userModule, AccountRequests requestFactory, UserPreferences storage) {
        this(userModule, requestFactory, null, storage, null);
    }

    // 加载保存的用户信息
    void load() {
        //查询先前的account信息
        String content = storage.getUserModel();
        if (!TextUtils.isEmpty(content)) {
            try {
                // A parse failure is logged with the raw text and leaves userInfo as it was, null
                // on a first load.
                userInfo = new Gson().fromJson(storage.getUserModel(), UserInfo.class);
            } catch (Exception | IncompatibleClassChangeError e) {
                Logger.error(TAG, "解析异常 错误类型:%s 输入文本:%s", e, content);
            }
        }
        logUserInfo();
    }

    boolean refreshIfNeeded() {
        if (suppressRefresh) {
            return false;
        }
        if (currentRequest != null && !currentRequest.isCanceled()) {
            return false;
        }
        if (!EventIdStore.contains(cookieStore, "uid")) {
            // not logged in, don't refresh
            return false;
        }
        fetchUserInfo();
        return true;
    }

    public void fetchUserInfo() {
        // Unlike refreshIfNeeded, this makes no login or in-flight check before replacing
        // currentRequest.
        currentRequest = requestFactory.getAccountInfo(new ApiRequest.ResponseListener<UserInfo>() {
            @Override
            public void onResponse(ApiResponse<UserInfo> response) {
                currentRequest = null;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                currentRequest = null;
                Logger.info(TAG, "获得用户信息失败 %s", error);
            }
        });

        userModule.addRequest(currentRequest);
    }


    // 更新用户信息
    void updateUserInfo(UserInfo userInfo, boolean upToDate) {
        Logger.info(TAG, "用户模型更新 %s", userInfo);
        // 持久化用户信息
        storage.setUserModel(userInfo.toJson2());
        this.userInfo = userInfo;
        // 广播用户信息改变
        eventBus.post(new UserEvent.UserInfoChanged());
        // 已是最新的用户信息, 不再自动刷新
        if (upToDate) {
            suppressRefresh = true;
        }

        logUserInfo();
        // 保存邮箱
        storage.setLastUserEmail(userInfo.getEmail());
    }

    private void logUserInfo() {
        if (userInfo != null) {
            Logger.setUserId(userInfo.getGid());
        } else {
            Logger.setUserId(null);
        }
    }

    public void cancelRequest() {
        if (currentRequest != null) {
            currentRequest.cancel();
            currentRequest = null;
        }
    }

    // 清空用户信息
    public void clearUserInfo() {
        userInfo = null;
        storage.setUserModel(null);
        eventBus.post(new UserEvent.UserInfoChanged());
        // Turns automatic refresh back on for the next login.
        suppressRefresh = false;
        logUserInfo();
    }

    // 注册用户状态变化监听器
    public void registerListener(Object listener) {
        if (!eventBus.isRegistered(listener)) {
            eventBus.register(listener);
        }
    }

    public void unregisterListener(Object listener) {
        eventBus.unregister(listener);
    }


    public UserInfo getUserInfo() {
        return userInfo;
    }
}
