/*
 * Checks that the Firebase messaging service turns a push message into a posted notification. A
 * notification message must yield the sent title and text, auto-cancel, and a channel where
 * Android 8 needs one, and tapping it must start the landing activity. A data-only message must
 * post nothing. Each test builds a RemoteMessage from a Bundle with message(), hands it straight
 * to onMessageReceived, and then reads what the shadow NotificationManager recorded.
 */
package com.elrador.independenceday.photo.frames.Firebase_Messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.elrador.independenceday.photo.frames.Activities.saudiarabia_landing_Activity;
import com.elrador.independenceday.photo.frames.Host;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A push message becomes a notification whose tap opens the landing screen. */
@RunWith(Host.Runner.class)
public class MessagingServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * Instance fields, so JUnit's fresh instance per test gives each test its own service, created
     * and started by Robolectric.
     */
    private final saudiarabia_MyFirebaseMessagingService service = Robolectric.setupService(saudiarabia_MyFirebaseMessagingService.class);

    /** A message as FCM delivers it: the sender, and for a notification message its payload keys. */
    private static RemoteMessage message(String title, String body) {
        Bundle b = new Bundle();
        b.putString("from", "sender");
        b.putString("greeting", "data");
        // The notification keys go in only for a non-null title, so message(null, null) is
        // data-only and keeps just the sender and the one data pair.
        if (title != null) {
            b.putString("gcm.notification.e", "1");
            b.putString("gcm.notification.title", title);
            b.putString("gcm.notification.body", body);
        }
        return new RemoteMessage(b);
    }

    @Test
    public void notificationMessageShowsANotificationThatOpensLanding() throws Exception {
        service.onMessageReceived(message("Happy Independence Day", "New frames are here"));
        // Reads the notification posted under id 0, so the service must post with that id.
        Notification n = shadowOf(manager).getNotification(0);
        assertEquals("Happy Independence Day", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New frames are here", n.extras.getString(Notification.EXTRA_TEXT));
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertTrue("Android 8+ drops a notification with no channel from an app that targets 26+",
                n.getChannelId() != null || app.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.O);
        // Fires the PendingIntent; Robolectric records the activity start instead of launching it,
        // and getNextStartedActivity hands it back.
        n.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(saudiarabia_landing_Activity.class.getName(), opened.getComponent().getClassName());
    }

    /** A data-only message has no notification part: the service posts nothing and does not crash. */
    @Test
    public void dataOnlyMessagePostsNothing() {
        service.onMessageReceived(message(null, null));
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
