/*
 * Sends the user-info submission request built by AccountRequests through UserModule. On a zero
 * response code it marks the device as updated and posts UserEvent.DeviceUpdated. One in-flight
 * request is kept in currentRequest: startUpdate refuses to send while it is set and not canceled,
 * and the success, error and cancel paths all clear it. updateIfNeeded skips the request when the
 * flag is already set, while forceUpdate clears the flag first.
 */
package belmevo.app.backend.account;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Map;

import de.greenrobot.event.EventBus;
import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.common.request.ApiResponse;
import belmevo.app.fundamental.log.Logger;

public class DeviceUpdater {
    public static final String TAG = "belmevo.app.backend.b.b";
    /**
     * Set only by a zero-code response and reset only by forceUpdate; a failed request leaves it
     * as it was.
     */
    boolean deviceUpdated = false;
    private EventBus eventBus;
    private AccountRequests requestFactory;
    private UserModule userModule;
    private ApiRequest currentRequest;

    DeviceUpdater(UserModule userModule, AccountRequests requestFactory, EventBus eventBus) {
        this.userModule = userModule;
        this.requestFactory = requestFactory;
        // With the two-argument constructor a new EventBus is created, so DeviceUpdated reaches
        // only subscribers registered on this instance.
        this.eventBus = eventBus != null ? eventBus : new EventBus();
    }

    DeviceUpdater(UserModule userModule, AccountRequests requestFactory) {
        this(userModule, requestFactory, null);
    }

    boolean startUpdate() {
        // Returns false without sending anything; a request that was canceled no longer blocks a
        // new one.
        if (currentRequest != null && !currentRequest.isCanceled()) {
            Logger.info(TAG, "有更新设备信息请求正在执行,不发送请求");
            return false;
        }
        currentRequest = requestFactory.submitUserInfo(new ApiRequest.ResponseListener<Map>() {
            @Override
            public void onResponse(ApiResponse<Map> response) {
                handleResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Clearing the field here lets the next startUpdate try again.
                currentRequest = null;
                Logger.info(TAG, "更新设备信息失败 error:%s", error);
            }
        });
        userModule.addRequest(currentRequest);
        return true;
    }

    private void handleResponse(ApiResponse<Map> response) {
        int code = response.getCode();
        // Cleared before the code is checked, so both outcomes unblock later updates.
        currentRequest = null;
        if (code == 0) {
            deviceUpdated = true;
            eventBus.post(new UserEvent.DeviceUpdated());
        } else {
            Logger.info(TAG, "更新设备信息失败 code:%d", response.getCode());
        }
    }

    boolean updateIfNeeded() {
        if (deviceUpdated) {
            return false;
        } else {
            return startUpdate();
        }
    }

    boolean forceUpdate() {
        deviceUpdated = false;
        return startUpdate();
    }


    public void cancel() {
        if (currentRequest != null) {
            currentRequest.cancel();
            currentRequest = null;
        }
    }
}
