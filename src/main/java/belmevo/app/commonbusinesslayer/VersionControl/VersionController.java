/*
 * Decides whether the installed app must update, can update or is current, and keeps server-sent
 * feature settings. Construction first reads the last stored minimum version, newest version and
 * feature JSON from preferences and computes a state from them. It then starts a GET check. A
 * successful reply stores the new numbers and features and recomputes the state, and both success
 * and error run every registered callback. The request field doubles as the in-flight flag, so
 * only one check runs at a time.
 */
package belmevo.app.commonbusinesslayer.VersionControl;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.HashSet;
import java.util.Set;

import belmevo.app.fundamental.NetworkCommunication.RequestManager2;
import belmevo.app.fundamental.NetworkCommunication.request.JsonRequest;
import belmevo.app.fundamental.context.AppContext;
import belmevo.app.fundamental.log.Logger;

public class VersionController {
    protected static final String TAG = "belmevo.app.commonbusinesslayer.VersionControl.b";
    private final RequestManager2 networkManager;
    private JsonRequest<VersionResponse> request;
    /**
     * Starts as UNKNOWN and changes only inside updateVersionState.
     */
    private VersionControlConstant.VersionState versionState = VersionControlConstant.VersionState.UNKNOWN;
    /**
     * Keeps its defaults until stored JSON or a reply replaces it.
     */
    private FeatureConfig features = new FeatureConfig();
    /**
     * A set, so adding the same Runnable twice still runs it once per notification.
     */
    private Set<Runnable> callbacks = new HashSet<>();
    private VersionPreferences preferences;

    public VersionController(RequestManager2 networkManager, SharedPreferences preferences) {
        this.networkManager = networkManager;
        this.preferences = new VersionPreferences(preferences);
        // Order matters: the state and features come from stored values first, so the getters have
        // answers before any network reply arrives.
        updateVersionState();
        loadFeatures();
        checkVersion();
        Logger.debug(TAG, "当前版本状态 :" + versionState);
    }


    /**
     * The rules are checked in order: unknown app version, then the minimum, then the newest. With
     * current 10 and min 12 the state is MUST_UPDATE. With min -1 and newest 11 it is CAN_UPDATE.
     * With newest 10 it is NO_UPDATE, and with newest -1 it is UNKNOWN.
     */
    private void updateVersionState() {
        int currentVersion = AppContext.getVersionCode();
        int newVersion = preferences.getNewVersion();
        int minVersion = preferences.getMinVersion();
        //判断逻辑
        //1 当前版本为-1的话说明无法获得应用版本号 设置为状态未知
        if (currentVersion == -1) {
            versionState = VersionControlConstant.VersionState.UNKNOWN;
            return;
        }
        //2 当服务器设置小于0时 该判断逻辑会直接忽略
        if (minVersion != -1 && currentVersion < minVersion) {
            versionState = VersionControlConstant.VersionState.MUST_UPDATE;
            return;
        }
        //3 最新版本设置为-1 说明无法获得新版本 状态未知
        if (newVersion != -1) {
            if (currentVersion < newVersion) {
                versionState = VersionControlConstant.VersionState.CAN_UPDATE;
            } else {
                versionState = VersionControlConstant.VersionState.NO_UPDATE;
            }
        } else {
            versionState = VersionControlConstant.VersionState.UNKNOWN;
        }

    }

    private void loadFeatures() {
        String featureJson = preferences.getFeatureJson();
        // When nothing has been stored yet, the defaults stay in place.
        if (TextUtils.isEmpty(featureJson)) {
            return;
        }
        try {
            features = new Gson().fromJson(featureJson, FeatureConfig.class);
        } catch (Exception e) {
            Logger.error(TAG, "JSON解析失败 %s", featureJson);
        }

    }

    /**
     * Returns false without sending anything while a check is in flight; otherwise it queues a new
     * check and returns true.
     */
    public boolean checkVersion() {
        if (isRequestRunning()) {
            Logger.debug(TAG, "版本检查请求正在执行");
            return false;
        }
        request = new JsonRequest<>(Request.Method.GET,
                new String(VersionControlConstant.VERSION_CHECK_URL)
                , "版本控制"
                , VersionResponse.class
                , null
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Clearing the field lets the next checkVersion start a request; on error the
                // stored values and the state stay unchanged.
                request = null;
                Logger.debug(TAG, "版本检查请求错误");
                notifyCallbacks();
            }
        }, new Response.Listener<VersionResponse>() {
            @Override
            public void onResponse(VersionResponse response) {
                request = null;
                int minVersion = response.getMinVersion();
                int newVersion = response.getNewVersion();
                // The values are saved before updateVersionState because that method reads them
                // back from preferences.
                preferences.setMinVersion(minVersion);
                preferences.setNewVersion(newVersion);
                updateVersionState();
                Logger.debug(TAG, "版本检查请求成功 更新版本状态 :%s 当前版本:%d 最低版本:%d 最新版本:%d ", versionState, AppContext.getVersionCode(), minVersion, newVersion);

                // A reply without features keeps the current features and the stored JSON.
                if (null != response.getFeatures()) {
                    features = response.getFeatures();
                    String featureJson = new Gson().toJson(features);
                    preferences.setFeatureJson(featureJson);
                }
                notifyCallbacks();

            }
        });
        networkManager.add2(request);
        Logger.debug(TAG, "启动版本状态请求");
        return true;
    }

    public void addCallback(Runnable runnable) {
        callbacks.add(runnable);
    }

    private void notifyCallbacks() {
        // Callbacks are never removed, so each one fires again on every later check.
        for (Runnable callback : callbacks
                ) {
            callback.run();
        }
    }


    public VersionControlConstant.VersionState getVersionState() {
        return versionState;
    }

    private boolean isRequestRunning() {
        // A cancelled request counts as not running, so a new check may replace it.
        return request != null && !request.isCanceled();
    }

    public FeatureConfig getFeatures() {
        return features;
    }

}
