/*
 * Stand-in for Firebase Messaging's FirebaseMessagingService, which no registry here serves: an
 * Android Service that is handed each push message. No messaging service delivers here; a run
 * delivers a message by calling onMessageReceived itself.
 */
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
