/*
 * Handles the daily reminder alarm. It injects its preferences, checks the action, schedules the
 * next day's alarm, and then, if the current hour still matches the reminder's hour and reminders
 * are enabled, posts a notification. The text is the reminder's own message, or a default string
 * when the message is null.
 */
package com.welvetia.fooddiary.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvetia.fooddiary.R;
import com.welvetia.fooddiary.data.model.vm.ReminderViewModel;
import com.welvetia.fooddiary.data.pref.PreferenceHelper;
import com.welvetia.fooddiary.notification.Notification;
import com.welvetia.fooddiary.util.AlarmUtil;

import dagger.android.DaggerBroadcastReceiver;

import java.util.Objects;

import java.util.Calendar;

import javax.inject.Inject;

public class AlarmReceiver extends DaggerBroadcastReceiver {

    @Inject
    PreferenceHelper preferenceHelper;

    @Override
    public void onReceive(Context context, Intent intent) {
        // DaggerBroadcastReceiver.onReceive performs the injection. It must run first, or
        // preferenceHelper is still null when it is read below.
        super.onReceive(context, intent);
        // Objects.equals tolerates a null action. Broadcasts with any other action are ignored.
        if (Objects.equals(intent.getAction(), AlarmUtil.ACTION_FOOD_DIARY_REMINDER)) {
            createReminderNotification(context, intent);
        }
    }

    private void createReminderNotification(Context context, Intent intent) {
        // The model is parcelled inside a wrapping Bundle extra. A missing bundle or model causes
        // a NullPointerException here or below.
        final Bundle bundle = intent.getBundleExtra(AlarmUtil.EXTRA_BUNDLE_REMINDER_MODEL);
        final ReminderViewModel mReminderModel = bundle.getParcelable(AlarmUtil.EXTRA_REMINDER_MODEL);
        // Rescheduling happens before the hour check, so the daily chain continues even when this
        // firing shows nothing.
        AlarmUtil.setNextDayReminder(context, mReminderModel);
        final Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        // This drops late deliveries. For example, an 8 o'clock reminder delivered at 9:05 posts
        // nothing, because the current hour (9) does not match 8.
        if (mCalendar.get(Calendar.HOUR_OF_DAY) == mReminderModel.getHourOfDay()) {
            Notification mNotification = new Notification(context);
            final boolean mNotificationEnabled = preferenceHelper.getPrefReminders(context);
            String mNotificationText;
            if (Objects.isNull(mReminderModel.getMessage())) {
                mNotificationText = context.getString(R.string.str_write_food_diary);
            } else {
                mNotificationText = mReminderModel.getMessage();
            }
            // The vibrate preference is read even when reminders are disabled. It is used only if
            // the notification is actually posted.
            boolean mVibrate = preferenceHelper.getPrefRemindersVibrate(context);
            if (mNotificationEnabled) {
                mNotification.createGroupNotification(mReminderModel.getUniqueNumber(), mNotificationText, mVibrate);
            }
        }
    }
}
