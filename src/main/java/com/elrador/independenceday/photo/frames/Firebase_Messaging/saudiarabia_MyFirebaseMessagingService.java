/*
 * Handles Firebase Cloud Messaging callbacks: onMessageReceived logs the sender and hands a
 * notification payload's title and body to showNotification, which builds and posts the
 * notification, while onNewToken only logs that a token arrived.
 */
package com.elrador.independenceday.photo.frames.Firebase_Messaging;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.elrador.independenceday.photo.frames.Activities.saudiarabia_landing_Activity;
import com.elrador.independenceday.photo.frames.R;

/**
 * Turns each incoming notification message into a notification that opens
 * saudiarabia_landing_Activity.
 */
public class saudiarabia_MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "myfilters";
    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token received");
    }

    private void showNotification(String title, String body) {
        Intent intent = new Intent(this, saudiarabia_landing_Activity.class);
        // If the landing activity is already in the task, the activities above it are closed
        // instead of a second copy being started.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this PendingIntent fire once, and request code 0 is the same for
        // every message.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(body);
        // Dismisses the notification when the user taps it.
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSmallIcon(R.mipmap.ic_saudiarabia_day_icon);
        notificationBuilder.setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Every post uses ID 0, so a newer message replaces the one already showing instead of
        // adding a second entry.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.e(TAG, "From: " + remoteMessage.getFrom());

        // A data-only message has no notification part, and nothing is shown for it.
        if (remoteMessage.getNotification() != null) {
            Log.e(TAG, "Notification Message Body: " + remoteMessage.getNotification().getBody());

            // The title or body may be null when the payload lacks them; they are passed on
            // unchanged.
            showNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody() );
        }

    }
}
