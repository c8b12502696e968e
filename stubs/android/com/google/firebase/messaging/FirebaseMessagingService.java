// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService, which is not served by Maven.
// A plain Service; without the Firebase SDK nothing delivers messages, so onMessageReceived runs
// only when someone calls it.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
