/*
 * Checks the push path end to end under Robolectric. A stored record is inserted as read, and a
 * RemoteMessage with an alert and a tracking number is handed straight to
 * FCMMessagingService.onMessageReceived. The test then waits for the notification manager to hold
 * one notification and checks its channel, text, tap intent and the record's read flag. A second
 * test calls FCMInstanceIDService.onTokenRefresh and compares the session's push token with the
 * one FirebaseInstanceId reports. Both tests use the shared YQApplication component and the server
 * started once before the class.
 */
package belmevo.app.businesslayer.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import belmevo.app.AppTestSupport;
import belmevo.app.application.YQApplication;
import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.trackrecorddal.TrackRecordDALManager;

/** A push for a stored number marks it unread and posts a notification that opens its result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class FCMMessagingServiceTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    @Test
    public void pushForStoredNumberNotifiesAndOpensItsResult() throws Exception {
        TrackRecordDALManager dal = YQApplication.getComponent().getTrackRecordDao();
        TrackRecord record = new TrackRecord();
        record.setTrackNo("RR123456789CN");
        dal.resetToDefaults(record);
        // setHasRead comes after resetToDefaults, so whatever default that gives the read flag is
        // replaced; starting as read means only the push handling can make the final assertFalse
        // pass.
        record.setHasRead(true);
        dal.insertRecord(record);

        Bundle data = new Bundle();
        data.putString("alert", "Your parcel was delivered");
        data.putString("TrackNo", "RR123456789CN");
        // The service is created through Robolectric and its handler is called directly, so
        // nothing is delivered through Firebase; the alert value should become the content text
        // and the TrackNo value the nums parameter, as the assertions below check.
        Robolectric.buildService(FCMMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is awaited by polling until exactly one is posted, rather than being
        // checked at once after the call.
        AppTestSupport.await("notification", () -> shadowOf(manager).size() == 1);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("17_track_no", notification.getChannelId());
        assertNotNull(manager.getNotificationChannel("17_track_no"));   // made at start-up
        assertEquals("Your parcel was delivered", shadowOf(notification).getContentText().toString());
        // getSavedIntent unwraps the PendingIntent to the Intent that a tap on the notification
        // would launch.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("belmevo://m.shipment-status.example/result?nums=RR123456789CN", open.getDataString());
        // The record is read again from the store rather than from the local object, so the flag
        // reflects what the push handler wrote.
        assertFalse(dal.findRecord("RR123456789CN").getHasRead());
    }

    @Test
    public void refreshedTokenIsKeptForTheDeviceUpload() {
        Robolectric.buildService(FCMInstanceIDService.class).create().get().onTokenRefresh();
        assertEquals(FirebaseInstanceId.getInstance().getToken(), YQApplication.getComponent().getBackendSession().getPushToken());
    }
}
