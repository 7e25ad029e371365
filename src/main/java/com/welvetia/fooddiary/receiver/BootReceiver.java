/*
 * Acts only on ACTION_BOOT_COMPLETED and only while the reminders preference is on. Every Reminder
 * stored in the default Realm is turned into a view model, and each enabled one is handed to
 * AlarmUtil.setReminderConditionally.
 */
package com.welvetia.fooddiary.receiver;

import android.content.Context;
import android.content.Intent;

import com.welvetia.fooddiary.data.model.Reminder;
import com.welvetia.fooddiary.data.model.vm.ReminderViewModel;
import com.welvetia.fooddiary.data.pref.PreferenceHelper;
import com.welvetia.fooddiary.util.AlarmUtil;

import dagger.android.DaggerBroadcastReceiver;

import io.realm.Realm;

import java.util.Objects;

import javax.inject.Inject;

/**
 * Alarms do not survive a reboot, so the enabled reminders are scheduled again after boot.
 */
public class BootReceiver extends DaggerBroadcastReceiver {

    @Inject
    PreferenceHelper preferencesHelper;

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive performs the Dagger injection, so it must come before preferencesHelper
        // is read; otherwise the field is still null.
        super.onReceive(context, intent);
        if (Objects.equals(intent.getAction(), Intent.ACTION_BOOT_COMPLETED) && preferencesHelper.getPrefReminders(context)) {
            // The Realm stays open for the whole loop and is closed by try-with-resources
            // afterwards.
            try (Realm realm = Realm.getDefaultInstance()) {
                for (ReminderViewModel reminder : Reminder.toViewModels(realm.where(Reminder.class).findAll())) {
                    if (reminder.isEnable()) {
                        AlarmUtil.setReminderConditionally(context, reminder);
                    }
                }
            }
        }
    }
}
