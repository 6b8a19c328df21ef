/*
 * Drives the Firebase messaging service directly and reads the posted notifications back from the
 * shadow NotificationManager. A message without a notification must post nothing. One with a title
 * and body must post a notification that carries them, uses the app logo as small icon and has a
 * content intent that starts FirstActivity.
 */
package com.valtevik.lrbr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.valtevik.lrbr.activity.FirstActivity;
import com.valtevik.lrbr.firebase_notifications.MyFirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PushNotificationTest extends AppTest {

    @Test
    public void aPushWithANotificationIsPostedAndOpensTheApp() {
        // setupService creates the service and runs its onCreate, so onMessageReceived can then be
        // called as the system would call it.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

        // A data-only message shows nothing.
        service.onMessageReceived(new RemoteMessage(null));
        assertEquals(0, shadowOf(manager).size());

        service.onMessageReceived(new RemoteMessage(new RemoteMessage.Notification("Etapa 2", "Salida neutralizada")));
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Etapa 2", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Salida neutralizada", notification.extras.getString(Notification.EXTRA_TEXT));
        // Android refuses to show a notification without a small icon.
        assertEquals(R.drawable.logo, notification.getSmallIcon().getResId());
        // The content intent is a PendingIntent; its shadow keeps the Intent it wraps, and that
        // Intent's component names the screen a tap opens.
        assertEquals(FirstActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
