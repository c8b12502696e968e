/*
 * Creates the app's general notification channel, with lights and vibration, as soon as it is
 * constructed. This happens only on Android O and later. An existing channel is left untouched. A
 * missing NotificationManager or an older platform makes construction do nothing.
 */
package belmevo.app.businesslayer.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import belmevo.app.R;

/**
 * 配置Android通知通道
 * <br>
 */
public class NotificationChannelHelper {
	private Context context;

	public NotificationChannelHelper(Context context) {
		this.context = context;
		createNotificationChannel();
	}

	private void createNotificationChannel() {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (notificationManager == null) {
			return;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			//if the user modifies the NotificationChannel in system settings you aren't allowed to modify it in-app
			if (notificationManager.getNotificationChannel(NOTIFICATION_CHANNEL_ID_NO) == null) {
				NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID_NO, "General notifications", NotificationManager.IMPORTANCE_DEFAULT);
				// android O 新的功能用户对自己订阅的主题有更多的控制权，比如黑灯绿灯模式，震动集合模式
				notificationChannel.setDescription("");
				notificationChannel.enableLights(true);
				// context.getColor needs API 23, which the enclosing O check already guarantees.
				notificationChannel.setLightColor(context.getColor(R.color.main_color_300));
				notificationChannel.enableVibration(true);
				// The pattern alternates off and on durations in milliseconds, starting with a 100
				// ms pause.
				notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

				notificationManager.createNotificationChannel(notificationChannel);

			}
		}
	}

	/**
	 * This must equal the channel id that FCMMessagingService passes to its notification builder.
	 */
	private final static String NOTIFICATION_CHANNEL_ID_NO = "17_track_no";

}
