/*
 * Turns incoming Firebase Cloud Messaging pushes into system notifications. onMessageReceived
 * merges the data payload and any notification fields into one PushCustomData. sendNotification
 * then checks that data, builds a notification with an optional picture or long-text style, sound
 * and vibration, posts it and records an analytics event. getBitmap downloads and downscales the
 * optional image, and getNotificationReceiverIntent builds the intent that opens MainActivity with
 * the push attached.
 */
package pl.evdedex.mojedziecko.firebase.notification;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import pl.evdedex.mojedziecko.MainActivity;
import pl.evdedex.mojedziecko.MojeDzieckoApplication;
import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.model.PushCustomData;
import pl.evdedex.mojedziecko.util.AnalyticsHelper;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        PushCustomData pushCustomData = null;
        // A missing or empty data map leaves pushCustomData null, so a message with neither a data
        // nor a notification part shows nothing.
        boolean haveDataPayload = remoteMessage.getData() != null && remoteMessage.getData().size() > 0;

        if (haveDataPayload) {
            pushCustomData = new PushCustomData(remoteMessage.getData());
        }

        // Fields from the notification part overwrite the same fields taken from the data payload,
        // so when both are present the notification's title and body win.
        if (remoteMessage.getNotification() != null) {

            RemoteMessage.Notification notification = remoteMessage.getNotification();

            if (pushCustomData == null) {
                pushCustomData = new PushCustomData();
            }

            if (notification.getBody() != null) {
                pushCustomData.setContent(notification.getBody());
            }

            if (notification.getTitle() != null) {
                pushCustomData.setTitle(notification.getTitle());
            }

            // Sound is always reset here: only the exact value "default" turns it on, and any
            // other or absent sound turns it off, even if the data payload asked for sound.
            if (notification.getSound() != null && notification.getSound().equals("default")) {
                pushCustomData.setSound("1");
            } else {
                pushCustomData.setSound("0");
            }
        }

        if (pushCustomData != null) {
            sendNotification(pushCustomData);
        }
    }


    private void sendNotification(PushCustomData pushCustomData) {

        // Invalid data stops here, before any notification is posted or analytics event is sent.
        if (!pushCustomData.isValidPushNotification()) {
            return;
        }

        // Time-based id so that each push gets its own notification

        int notificationId = (int) (System.currentTimeMillis() & 0xfffffff);

        // The mask keeps the id within 0 to 268,435,455, so adding one cannot overflow, and a
        // distinct request code per push keeps each PendingIntent with its own extras.
        int pendingIntentId = notificationId + 1;
        PendingIntent pendingIntent = PendingIntent.getActivity(this, pendingIntentId, getNotificationReceiverIntent(this, pushCustomData),
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        // From Android 8 a notification is shown only in a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new android.app.NotificationChannel("push", getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The channel id must match the "push" channel registered just above.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "push")
                .setSmallIcon(R.drawable.barbaby)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Vibration settings are only touched when the VIBRATE permission is granted.
            if (isVibrationAvailable()) {
                notificationBuilder.setVibrate(new long[]{});
            }
        }

        // Tracks whether the picture style was set, so the text style below does not replace it.
        boolean doHaveBigPicture = false;

        if (!TextUtils.isEmpty(pushCustomData.getTitle())) {
            notificationBuilder.setContentTitle(pushCustomData.getTitle());
        }

        if (!TextUtils.isEmpty(pushCustomData.getImageUrl())) {
            int width = MojeDzieckoApplication.displayWidth;
            // The image is fitted into a box as wide as the display and half as tall, for example
            // 1080 by 540.
            int height = MojeDzieckoApplication.displayWidth / 2;

            Bitmap bitmap = getBitmap(pushCustomData.getImageUrl(), width, height);

            // A failed download or decode leaves bitmap null, and the notification falls back to
            // plain or long text.
            if (bitmap != null) {
                doHaveBigPicture = true;

                NotificationCompat.BigPictureStyle bigImage = new NotificationCompat.BigPictureStyle().bigPicture(bitmap);

                if (!TextUtils.isEmpty(pushCustomData.getContent())) {
                    bigImage.setSummaryText(pushCustomData.getContent());
                }

                notificationBuilder.setStyle(bigImage);
            }
        }

        if (!TextUtils.isEmpty(pushCustomData.getContent())) {
            notificationBuilder.setContentText(pushCustomData.getContent());

            // With a big picture the content already shows as its summary text, so the long-text
            // style is only used without one.
            if (!doHaveBigPicture) {
                NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle().bigText(pushCustomData.getContent());
                notificationBuilder.setStyle(bigText);
            }

        }

        Notification notification = notificationBuilder.build();

        // These defaults flags are set on the built Notification, after the builder has finished.
        if (pushCustomData.isSoundEnabled()) {
            notification.defaults |= Notification.DEFAULT_SOUND;
        }

        // Vibration needs both the push's own setting and the granted permission.
        if (pushCustomData.areVibrationsEnabled() && isVibrationAvailable()) {
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The time-based id makes each push a new notification instead of replacing the previous
        // one.
        notificationManager.notify(notificationId, notification);

        AnalyticsHelper.sendEvent(this, "Powiadomienie", "Dostarczono powiadomienie", "Dostarczono powiadomienie");

    }

    /**
     * Used as the content intent above. NEW_TASK with CLEAR_TASK starts MainActivity in a fresh
     * task, and the push data and a flag marking the Firebase origin travel as extras.
     */
    public static Intent getNotificationReceiverIntent(Context context, PushCustomData pushCustomData) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("pushCustomData", pushCustomData);
        intent.putExtra("FROM_PUSH_FIREBASE", true);
        return intent;
    }

    public boolean isVibrationAvailable() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Fetches the URL twice, first to read only the image size and then to decode it with a
     * power-of-two sample size; any I/O failure returns null.
     */
    private Bitmap getBitmap(String url, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the first decode returns no bitmap and only fills outWidth
        // and outHeight.
        options.inJustDecodeBounds = true;

        InputStream inputStream = null;

        try {
            URL thisUrl = new URL(url);
            inputStream = (InputStream) thisUrl.getContent();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (inputStream == null) {
            return null;
        }

        BitmapFactory.decodeStream(inputStream, null, options);

        if ((options.outHeight > height || options.outWidth > width)) {
            // Only the larger side is compared with the target width. For a 4000 by 3000 image and
            // a width of 1080, the ratio is 0.27; its log base 0.5 is about 1.89, which rounds up
            // to 2, giving a sample size of 4 and a 1000 by 750 bitmap. A ratio between 1 and 2,
            // as when only the height exceeds the box, gives 2^0 = 1.
            double widthRatio = width / (double) Math.max(options.outHeight, options.outWidth);
            int inSampleSize = (int) Math.pow(2, (int) Math.ceil(Math.log(widthRatio) / Math.log(0.5)));
            options.inSampleSize = inSampleSize;
        } else {
            options.inSampleSize = 1;
        }

        // A fresh Options object has inJustDecodeBounds off, so the second decode returns pixels.
        BitmapFactory.Options newOptions = new BitmapFactory.Options();
        newOptions.inSampleSize = options.inSampleSize;

        Bitmap bitmap = null;

        // The bounds pass consumed the first stream, so the image is requested again.
        try {
            URL urlNew = new URL(url);
            inputStream = (InputStream) urlNew.getContent();
            bitmap = BitmapFactory.decodeStream(inputStream, null, newOptions);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

}
