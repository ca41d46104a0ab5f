/*
 * Turns incoming Firebase data messages into local notifications. onMessageReceived reads the
 * "email" and "fromDeveloperMsg" keys, builds a Bundle, and calls sendNotification with the
 * matching type. sendNotification picks a fixed title and body for that type, puts the Bundle on
 * an intent to MainActivity, and posts the notification on the channel it creates on Android O and
 * later.
 */
package norvaren.beyaz.keyazarlar.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import app.jalrerel.AppUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import norvaren.beyaz.keyazarlar.R;
import norvaren.beyaz.keyazarlar.activity.MainActivity;

public class FirebaseMsgService extends FirebaseMessagingService {

    /**
     * Selects the fixed title and body. Both values open MainActivity.
     */
    private enum NotificationType {
        WriteUsEmail,
        MessageFromDeveloper,
    }

    private void sendNotification(Bundle data, NotificationType type) {

        Intent intent = null;
        String title = "";
        String body = "";
        switch (type) {
            case WriteUsEmail: {
                intent = new Intent(this, MainActivity.class);
                title = "Görüşleriniz";
                body = "Bize görüşlerinizi bildirin!";
                break;
            }
            case MessageFromDeveloper: {
                intent = new Intent(this, MainActivity.class);
                title = "Mesaj";
                body = "Geliştiriciden size mesaj var!";
                break;
            }
        }


        // The Bundle from onMessageReceived becomes the extras of the intent, so MainActivity
        // receives the same keys.
        intent.putExtras(data);

        // Casting the millisecond time to int keeps its low 32 bits. Calls made in different
        // milliseconds get different request codes, so their pending intents stay separate.
        // FLAG_ONE_SHOT allows each pending intent to be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis() /* Request code */,
                intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // This channel ID must match the one created below. From Android O on, a notification is
        // only shown on an existing channel.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "Yaz Köşesi Kanalı")
                        .setSmallIcon(R.drawable.notification_logo)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setAutoCancel(true)
                        .setSound(defaultSound)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every notification. Creating a channel with an ID that already exists does
            // not make a second channel.
            NotificationChannel channel = new NotificationChannel("Yaz Köşesi Kanalı",
                    "Köşe Yazarları",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // A time-based ID means each notification is posted next to earlier ones instead of
        // replacing them.
        notificationManager.notify((int) System.currentTimeMillis() /* ID of notification */, notificationBuilder.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d(AppUtils.TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(AppUtils.TAG, "Message data payload: " + remoteMessage.getData());

            Map<String, String> data = remoteMessage.getData();

            String emailData = data.get("email");
            String fromDeveloperData = data.get("fromDeveloperMsg");

            Bundle bundle = new Bundle();

            // The email key is checked first. If it is present with any other value, nothing is
            // posted, even when the developer-message key is also present.
            if (emailData != null) {
                if (emailData.equals("email")) {
                    bundle.putString("email", "email");
                    sendNotification(bundle, NotificationType.WriteUsEmail);
                }
            } else if (fromDeveloperData != null) {
                if (fromDeveloperData.equals("fromDeveloperMsg")) {
                    String msg = data.get("msg");
                    // A developer message with no "msg" value posts nothing.
                    if(msg != null){
                        bundle.putString("msg", msg);
                        bundle.putString("fromDeveloperMsg", "fromDeveloperMsg");
                        sendNotification(bundle, NotificationType.MessageFromDeveloper);
                    }
                }
            }
        }
    }
}
