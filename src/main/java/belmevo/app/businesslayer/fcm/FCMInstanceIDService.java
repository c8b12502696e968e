/*
 * Receives Firebase instance ID token refreshes and hands each new token to the backend session,
 * so the server can address push notifications to this install.
 */
package belmevo.app.businesslayer.fcm;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import belmevo.app.application.YQApplication;
import belmevo.app.fundamental.log.Logger;

/**
 * 为服务器提供客户标识，用于发送推送通知
 * <br>
 */

public class FCMInstanceIDService extends FirebaseInstanceIdService {
	public final static String logTag = "belmevo.app.businesslayer.fcm.FCMInstanceIDService";

	@Override
	public void onTokenRefresh() {
		// Get updated InstanceID token.
		super.onTokenRefresh();
		// The token can be null when none is available yet; it is passed on unchanged.
		String refreshedToken = FirebaseInstanceId.getInstance().getToken();
		Logger.info(logTag, "GCM token注册成功 token:" + refreshedToken);
		YQApplication.getComponent().getBackendSession().setPushToken(refreshedToken);
	}

}
