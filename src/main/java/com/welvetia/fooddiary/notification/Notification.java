/*
 * Posts a food-diary reminder together with a group summary so that repeated reminders collapse
 * under one entry. Each call builds a shared tap action that brings MainActivity forward. On
 * Android O and later it also registers the channel. It then posts the reminder under the caller's
 * ID and finally posts or refreshes the summary under a fixed ID. The reminder and the summary are
 * tied together by the same group key.
 */
package com.welvetia.fooddiary.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.welvetia.fooddiary.R;
import com.welvetia.fooddiary.ui.main.MainActivity;

public class Notification {

    private final Context context;

    /**
     * The group key links every reminder to the summary, so the system shows them stacked as one
     * group.
     */
    private static final String GROUP_KEY_FOOD_DIARY_NOTIFICATION = "com.welvetia.fooddiary.notification.Notification.GROUP_KEY_FOOD_DIARY_NOTIFICATION";

    /**
     * The summary always uses ID 1, so each call replaces the one summary instead of adding
     * another. A reminder posted with uniqueNumber 1 shares this ID, and the summary posted after
     * it replaces it.
     */
    private static final int GROUP_NOTIFICATION_ID = 1;

    public Notification(Context context) {
        this.context = context;
    }

    public void createGroupNotification(int uniqueNumber, String notificationText, boolean vibrate) {
        final NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        final Intent mIntentNavigateToMainActivity = new Intent(context, MainActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses a running MainActivity at the top of the stack
        // and clears the screens above it, rather than stacking a new copy.
        mIntentNavigateToMainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call share and refresh one
        // PendingIntent. Android 12 and later require FLAG_IMMUTABLE or FLAG_MUTABLE to be set.
        final PendingIntent mPendingIntentNavigateToMainActivity = PendingIntent.getActivity(context, 0, mIntentNavigateToMainActivity, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // The summary builder carries setGroupSummary(true). Because of that, the system uses it
        // as the group header rather than as a separate reminder.
        NotificationCompat.Builder mGroupSummaryBuilder = new NotificationCompat.Builder(context, NotificationChannelUnit.ChannelId.CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setContentTitle(context.getString(R.string.str_diary_log_reminder))
                .setContentText(notificationText)
                .setGroupSummary(true)
                .setGroup(GROUP_KEY_FOOD_DIARY_NOTIFICATION)
                .setAutoCancel(true)
                .setContentIntent(mPendingIntentNavigateToMainActivity);

        // Notification channels exist only from API 26. The channel must be registered before
        // notify, or the post is dropped on those versions. Registering an existing channel ID
        // again leaves the user's importance and sound choices as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationChannel mNotificationChannel = new NotificationChannel(NotificationChannelUnit.ChannelId.CHANNEL_ID, NotificationChannelUnit.ChannelName.CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationChannel.setShowBadge(true);
            mNotificationChannel.setLockscreenVisibility(android.app.Notification.VISIBILITY_PUBLIC);
            mNotificationChannel.setDescription(NotificationChannelUnit.ChannelDescription.CHANNEL_DESCRIPTION);
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(mNotificationChannel);
            }
        }

        NotificationCompat.Builder mReminderBuilder = new NotificationCompat.Builder(context, NotificationChannelUnit.ChannelId.CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setContentTitle(context.getString(R.string.str_diary_log_reminder))
                .setContentText(notificationText)
                .setGroup(GROUP_KEY_FOOD_DIARY_NOTIFICATION)
                .setAutoCancel(true)
                .setContentIntent(mPendingIntentNavigateToMainActivity);

        // The pattern {200, 200, 200} means wait 200 ms, vibrate 200 ms, then pause 200 ms. From
        // API 26 the channel's settings govern vibration, so this builder flag applies only below
        // that level.
        if (vibrate) {
            mReminderBuilder.setVibrate(new long[]{200, 200, 200});
        }

        // The reminder is posted before the summary, so the group already has a child when its
        // summary arrives.
        if (mNotificationManager != null) {
            mNotificationManager.notify(uniqueNumber, mReminderBuilder.build());
            mNotificationManager.notify(GROUP_NOTIFICATION_ID, mGroupSummaryBuilder.build());
        }
    }
}
