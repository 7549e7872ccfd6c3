package app.session;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.talronor.erpxt.base.model.fcm.FcmToken;

import java.util.Date;
import java.util.Map;

import app.activity.AppLog;
import app.activity.BaseApplication;
import app.network.RestTaskCallback;

/**
 * Push messages: sends this device's messaging token to the backend (api2/fcm-token) after sign-in,
 * removes it at logout, and shows a received message as a notification. A subclass says which
 * screen the notification opens.
 */
public class PushMessagingService extends FirebaseMessagingService {

    static final String CHANNEL_ID = "push_messages";

    /** The service itself once started by the system, else the application. */
    public Context getContext() {
        return getBaseContext() != null ? this : BaseApplication.getAppContext();
    }

    /** The screen a notification opens; null opens nothing. */
    public Intent createIntent() {
        return null;
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        if (UserSession.hasUser()) sendToken(token);
    }

    /** Reads the current token and sends it to the backend; the caller does not wait. */
    public void registerTokenAsync() {
        try {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                if (task.isSuccessful() && task.getResult() != null) sendToken(task.getResult());
                else AppLog.logMessage("push token not available");
            });
        } catch (IllegalStateException e) {
            AppLog.logMessage("push messaging not available: " + e.getMessage());
        }
    }

    /** Removes this device's token from the backend; the caller does not wait. */
    public void clearRegistrationAsync() {
        BaseApplication.getSessionState().getFcmTokenApi().delete().enqueue(new RestTaskCallback<Void>() {
            @Override
            public void reportError(app.api.ApiErrorDetails errorDetails) {
                AppLog.logMessage("push token not removed: " + errorDetails.getDisplayMessage());
            }
        });
    }

    void sendToken(String token) {
        FcmToken body = new FcmToken();
        body.Token = token;
        body.Timestamp = new Date();
        BaseApplication.getSessionState().getFcmTokenApi().update(body).enqueue(new RestTaskCallback<Void>() {
            @Override
            public void reportError(app.api.ApiErrorDetails errorDetails) {
                AppLog.logMessage("push token not sent: " + errorDetails.getDisplayMessage());
            }
        });
    }

    /** Shows the message's title and text (its notification part, else its data "title"/"body"). */
    public void showNotification(RemoteMessage message, int iconId) {
        Context context = getContext();
        String title = null, text = null;
        RemoteMessage.Notification notification = message.getNotification();
        if (notification != null) {
            title = notification.getTitle();
            text = notification.getBody();
        }
        Map<String, String> data = message.getData();
        if (title == null) title = data.get("title");
        if (text == null) text = data.get("body");

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null)
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, BaseApplication.appName, NotificationManager.IMPORTANCE_DEFAULT));

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(iconId)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true);
        Intent intent = createIntent();
        if (intent != null)
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        manager.notify((int) (System.currentTimeMillis() % Integer.MAX_VALUE), builder.build());
    }
}
