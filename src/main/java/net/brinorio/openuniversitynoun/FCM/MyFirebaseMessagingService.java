/*
 * Receives Firebase Cloud Messaging callbacks. When a message carries a notification payload, its
 * body becomes a system notification and is also shown as a toast posted to the main thread.
 * Tapping the notification opens DialogMessage with the body attached. Data payloads get no
 * handling, and new registration tokens are only written to the debug log.
 */
package net.brinorio.openuniversitynoun.FCM;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import net.brinorio.openuniversitynoun.DialogMessage;
import net.brinorio.openuniversitynoun.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    String TAG = MyFirebaseMessagingService.class.getSimpleName();
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Data-only messages carry no notification payload
        if (remoteMessage.getNotification() != null) {
            // The body is passed on as received and becomes both the notification text and the
            // extra handed to DialogMessage.
            sendMyNotification(remoteMessage.getNotification().getBody());
        }
        if (remoteMessage.getData().size() > 0) {
            // data payload is not handled
        }
        //if message contains notification payload
        if(remoteMessage.getNotification() != null){
            // FCM calls this on a worker thread; a toast needs the main thread's looper.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(this, "Message Notification Body: " + remoteMessage.getNotification().getBody(), Toast.LENGTH_SHORT).show());


        }
    }
    //This method is only generating push notification
    private void sendMyNotification(String message) {

        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification reuse one pending
        // intent and overwrite its extras with the newest body, while FLAG_ONE_SHOT lets that
        // intent be sent just once.
        Intent intent = new Intent(this, DialogMessage.class);
        Bundle bundle = new Bundle();
        // The body travels in the extras under the key Mymessage, so whatever reads this intent
        // has to use that exact key.
        bundle.putString("Mymessage", message);
        intent.putExtras(bundle);

        //On click of notification it redirect to this Activity
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("My Firebase Push notification")
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // A fixed id of 0 means each new message replaces the notification already shown instead
        // of adding another one.
        notificationManager.notify( 0, notificationBuilder.build());
    }

    @Override
    public void onNewToken(String refreshedToken) {
        // The new token is only logged at debug level and is not stored or sent anywhere from
        // here.
        Log.d(TAG, "*********Refreshed token: " + refreshedToken);
    }
}
