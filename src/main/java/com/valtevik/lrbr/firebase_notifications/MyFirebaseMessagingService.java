package com.valtevik.lrbr.firebase_notifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.valtevik.lrbr.R;
import com.valtevik.lrbr.activity.FirstActivity;

/**
 * Turns each incoming Firebase message that carries a notification payload into a system
 * notification that opens FirstActivity; messages without that payload are dropped.
 * onMessageReceived hands every message to showNotification, which builds and posts the
 * notification.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService{
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        showNotification(remoteMessage);
    }

    private void showNotification(RemoteMessage remoteMessage) {
        if (remoteMessage.getNotification() != null) {
            Intent intent = new Intent(this, FirstActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 with FLAG_ONE_SHOT makes the tap intent usable once; with CLEAR_TOP,
            // activities above an existing FirstActivity in the task are closed when it opens.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo);

            NotificationCompat.Builder mBuilder;

            try {
                // Android refuses a notification without a small icon; the catch below logs such
                // an IllegalArgumentException instead of crashing the service.
                mBuilder = new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.logo)
                        .setLargeIcon(bitmap)
                        .setTicker(remoteMessage.getNotification().getTitle())
                        .setContentTitle(remoteMessage.getNotification().getTitle())
                        .setContentText(remoteMessage.getNotification().getBody())
                        .setContentIntent(pendingIntent);

                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                // Every notification is posted with id 0, so a new message replaces the one still
                // shown instead of adding another.
                notificationManager.notify(0, mBuilder.build());
            } catch (IllegalArgumentException e) {
                // Appending an empty string turns a null message into the text null.
                Log.e("IllegalArgument", e.getMessage() + "");
            }
        }
    }
}
