/*
 * Schedules and cancels reminder alarms that deliver a broadcast to AlarmReceiver through
 * AlarmManager. Each reminder is keyed by its unique number, which becomes the PendingIntent
 * request code, so scheduling again with that number replaces the earlier alarm. The intent
 * carries the reminder as a Parcelable inside a nested bundle. setReminderConditionally cancels
 * the existing alarm and targets the next occurrence, today or tomorrow. setNextDayReminder always
 * targets tomorrow. Both go through evaluateCanScheduleAlarm, which sets an exact wake-up alarm
 * unless Android 12+ denies exact alarms.
 */
package com.welvetia.fooddiary.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.welvetia.fooddiary.data.model.vm.ReminderViewModel;
import com.welvetia.fooddiary.receiver.AlarmReceiver;

import java.util.Calendar;

import timber.log.Timber;

public class AlarmUtil {
    /**
     * The action, together with the AlarmReceiver component and the request code, is what makes
     * PendingIntents match, so cancelReminder finds the alarm that was set; extras play no part in
     * that match.
     */
    public static final String ACTION_FOOD_DIARY_REMINDER = "com.welvetia.fooddiary.util.AlarmUtil.ACTION_FOOD_DIARY_REMINDER";
    public static final String EXTRA_REMINDER_MODEL = "com.welvetia.fooddiary.util.AlarmUtil.EXTRA_REMINDER_MODEL";
    /**
     * A receiver must first read this bundle from the intent, then the reminder from inside it
     * under EXTRA_REMINDER_MODEL.
     */
    public static final String EXTRA_BUNDLE_REMINDER_MODEL = "com.welvetia.fooddiary.util.AlarmUtil.EXTRA_BUNDLE_REMINDER_MODEL";


    private AlarmUtil() {
    }

    /**
     * Always adds one day. Called at 00:10 for a 07:00 reminder, it targets 07:00 tomorrow and
     * skips today's occurrence.
     */
    public static void setNextDayReminder(Context context, ReminderViewModel reminder) {
        Calendar reminderTime = Calendar.getInstance();
        reminderTime.setTimeInMillis(System.currentTimeMillis());
        reminderTime.set(Calendar.HOUR_OF_DAY, reminder.getHourOfDay());
        reminderTime.set(Calendar.MINUTE, reminder.getMinutes());
        reminderTime.set(Calendar.SECOND, 0);
        reminderTime.set(Calendar.MILLISECOND, 0);
        // Calendar.add rolls month and year over correctly, e.g. from the 31st to the 1st of the
        // next month.
        reminderTime.add(Calendar.DATE, 1);

        evaluateCanScheduleAlarm(context,
                reminderTime.getTimeInMillis(),
                reminder.getUniqueNumber(),
                createReminderIntent(context, reminder)
        );

    }

    public static void setReminderConditionally(Context context, ReminderViewModel reminder) {
        // Cancelled first so a changed time replaces the old alarm instead of leaving both; the
        // cancel matches on the unique number and action alone.
        cancelReminder(context, reminder.getUniqueNumber(), createReminderIntent(context, reminder));

        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());

        Calendar reminderTime = Calendar.getInstance();
        reminderTime.setTimeInMillis(System.currentTimeMillis());
        reminderTime.set(Calendar.HOUR_OF_DAY, reminder.getHourOfDay());
        reminderTime.set(Calendar.MINUTE, reminder.getMinutes());
        reminderTime.set(Calendar.SECOND, 0);
        reminderTime.set(Calendar.MILLISECOND, 0);

        // Example: at 14:30 a 09:00 reminder moves to 09:00 tomorrow, while an 18:00 reminder
        // stays today; a time equal to now is not moved.
        if (reminderTime.getTimeInMillis() < now.getTimeInMillis()) {
            reminderTime.add(Calendar.DATE, 1);
        }

        evaluateCanScheduleAlarm(context,
                reminderTime.getTimeInMillis(),
                reminder.getUniqueNumber(),
                createReminderIntent(context, reminder)
        );

    }

    public static Intent createReminderIntent(Context context, ReminderViewModel reminder) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_REMINDER_MODEL, reminder);

        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction(ACTION_FOOD_DIARY_REMINDER);
        intent.putExtra(EXTRA_BUNDLE_REMINDER_MODEL, bundle);
        return intent;
    }

    private static void evaluateCanScheduleAlarm(Context context,
                                                 long reminderTime,
                                                 int uniqueNumber,
                                                 Intent intent) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // On Android 12 (API S) and later, nothing is scheduled when exact alarms are not allowed,
        // and the caller is not told.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager.canScheduleExactAlarms()) {
                setReminder(context, reminderTime, uniqueNumber, intent);
            }
        } else {
            setReminder(context, reminderTime, uniqueNumber, intent);
        }
    }

    private static void setReminder(Context context,
                                     long reminderTime,
                                     int uniqueNumber,
                                     Intent intent) {
        try {
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Android 12+ requires a mutability flag, hence FLAG_IMMUTABLE; FLAG_UPDATE_CURRENT
            // refreshes the extras of an existing matching PendingIntent.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    context,
                    uniqueNumber,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            if (am != null) {
                // RTC_WAKEUP with an absolute wall-clock time fires even in Doze mode and wakes
                // the device.
                am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, reminderTime, pendingIntent);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Rebuilds a PendingIntent equal to the one used when setting the alarm; a different unique
     * number or action would cancel nothing.
     */
    public static void cancelReminder(Context context,
                                      int uniqueNumber,
                                      Intent intent) {
        try {
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    context,
                    uniqueNumber,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            if (am != null) {
                am.cancel(pendingIntent);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }


}
