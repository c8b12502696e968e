/*
 * Turns incoming Firebase data messages into local notifications. Each message goes to a
 * background task. The task reads the alert text and an optional tracking number, marks the
 * matching stored record unread, and posts a notification. Tapping it opens the deep link for that
 * number, or the app's root link when there is no number. Any failure returns false, which the
 * task reports as an analytics event. The DAL manager is fetched in onCreate, before any message
 * is handled.
 */
package belmevo.app.businesslayer.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import belmevo.app.R;
import belmevo.app.application.YQApplication;
import belmevo.app.fundamental.Tools.ThreadUtils;
import belmevo.app.fundamental.logging.Analytics;
import belmevo.app.fundamental.log.Logger;
import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.trackrecorddal.TrackRecordDALManager;

public class FCMMessagingService extends FirebaseMessagingService {

	protected static final String logTag = "belmevo.app.businesslayer.fcm.FCMMessagingService";
	private TrackRecordDALManager trackRecordDao;

	@Override
	public void onCreate() {
		super.onCreate();
		trackRecordDao = YQApplication.getComponent().getTrackRecordDao();
	}

	@Override
	public void onMessageReceived(final RemoteMessage remoteMessage) {
		// 接收服务器报文
		Analytics.logEvent("推送服务", "收到推送");
		// Record lookup, update and notification run through ThreadUtils rather than on the
		// calling thread; remoteMessage is final so the runnable can capture it.
		ThreadUtils.execute(new Runnable() {
			@Override
			public void run() {
				if (!handleMessage(remoteMessage)) {
					Analytics.logEvent("推送服务", "推送显示失败");
				}
			}
		});
	}

	/**
	 * 处理推送的消息
	 *
	 * @param remoteMessage 服务器推送的消息
	 * @return 是否处理成功
	 */
	private boolean handleMessage(RemoteMessage remoteMessage) {
		Map<String, String> data = remoteMessage.getData();
		String message = data.get("alert");//message 为通知内容
		String trackNo = data.get("TrackNo");//提取服务器提供的信息
		Logger.info(logTag, "收到消息推送,单号:%s ,内容:%s", trackNo, message);
		// A missing or empty alert stops the handling before any record is changed.
		if (TextUtils.isEmpty(message)) {
			Logger.error(logTag, "接收到Message为空");
			return false;
		}
		// A number whose record no longer exists drops the message. A message without a number
		// skips the record step and still notifies.
		if (!TextUtils.isEmpty(trackNo)) {
			TrackRecord record = trackRecordDao.findRecord(trackNo);
			if (record == null) {
				Logger.error(logTag, "推送单号已删除，单号：" + trackNo);
				return false;
			}
			record.setHasRead(false);
			trackRecordDao.updateRecord(record);
		}
		Logger.info(logTag, "收到消息推送,单号:%s ,内容:%s", trackNo, message);
		return showNotification(message, trackNo);
	}

	/**
	 * 进行本地推送通知
	 *
	 * @return 是否发送成功
	 */
	private boolean showNotification(String message, String trackNo) {

		final NotificationManager notificationManager = (NotificationManager) FCMMessagingService.this.getSystemService(Context.NOTIFICATION_SERVICE);
		if (notificationManager == null) {
			Logger.error(logTag, "获得NotificationManager为空");
			return false;
		}

		Intent intent2 = new Intent();
		intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent2.setAction(Intent.ACTION_VIEW);//应用相应的活动
		// The extra marks the launch as coming from a notification; it is set only when a tracking
		// number is present.
		if (!TextUtils.isEmpty(trackNo)) {

			intent2.setData(Uri.parse("belmevo://m.shipment-status.example/result?nums=" + trackNo));
			intent2.putExtra("from", "notification");
		} else {
			intent2.setData(Uri.parse("belmevo://m.shipment-status.example/"));
		}

		// FLAG_ONE_SHOT lets this pending intent be sent only once; every notification uses
		// request code 0.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent2, PendingIntent.FLAG_ONE_SHOT);

		Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		// The channel id must match the one created by NotificationChannelHelper, or Android O and
		// later will not show the notification.
		NotificationCompat.Builder notificationBuilder =
				new NotificationCompat.Builder(this, "17_track_no")
						.setContentTitle((CharSequence) "ParcelWatch")
						.setContentText(message)
						.setSmallIcon(R.drawable.ic_logo)
						.setStyle(new NotificationCompat.BigTextStyle().bigText(message).setBigContentTitle("ParcelWatch"))
						.setAutoCancel(true)
						.setSound(defaultSoundUri)
						.setContentIntent(pendingIntent);
		try {
			// The id is the current time cast to int, which keeps only the low 32 bits. Each
			// notification normally gets a new id, so it does not replace the previous one.
			notificationManager.notify((int) System.currentTimeMillis(), notificationBuilder.build());
			return true;
		} catch (SecurityException e) {
			Logger.error(logTag, "发送推送失败" + e);
			return false;
		}
	}
}
