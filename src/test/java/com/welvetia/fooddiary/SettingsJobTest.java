/*
 * Robolectric tests that start the app through StartTest.startApp, open the settings screen from
 * the navigation drawer and work each preference by clicking its real row view in the fragment's
 * RecyclerView. Every helper that touches a row first asks the preference adapter for the row's
 * position, scrolls to it and idles the main looper, and every click is followed by another short
 * idle. The shadows for alarms, notifications, content streams, toasts and dialogs serve as the
 * observable outputs. Repositories and direct Realm queries seed and check the stored data. Each
 * started activity controller is collected so tearDown can destroy it.
 */
package com.welvetia.fooddiary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.TwoStatePreference;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.welvetia.fooddiary.data.enums.WeightUnit;
import com.welvetia.fooddiary.data.model.vm.CategoryViewModel;
import com.welvetia.fooddiary.data.model.vm.EntryViewModel;
import com.welvetia.fooddiary.data.model.vm.RecordViewModel;
import com.welvetia.fooddiary.data.model.vm.ReminderViewModel;
import com.welvetia.fooddiary.data.pref.PreferenceHelper;
import com.welvetia.fooddiary.data.repository.impl.CategoryRepositoryImpl;
import com.welvetia.fooddiary.data.repository.impl.EntryRepositoryImpl;
import com.welvetia.fooddiary.data.repository.impl.RecordRepositoryImpl;
import com.welvetia.fooddiary.data.repository.impl.ReminderRepositoryImpl;
import com.welvetia.fooddiary.ui.main.MainActivity;
import com.welvetia.fooddiary.ui.setting.SettingActivity;
import com.welvetia.fooddiary.ui.setting.fragment.SettingFragment;
import com.welvetia.fooddiary.ui.splash.SplashScreenActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadow.api.Shadow;

/** Drawer -> Settings and each of its parts, driven through the real screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    private Context app;
    /**
     * Holds the controllers of every activity a test starts. track fills it and tearDown empties
     * it by destroying each one.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * settings and fragment are set only by openSettings, so every row, dialog or picker helper
     * needs openSettings to run first.
     */
    private SettingActivity settings;
    private SettingFragment fragment;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Lets the app schedule exact alarms under the shadow alarm manager, which the reminder
        // tests rely on when they count scheduled alarms.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // Forces a 24-hour clock so reminder rows render as "20:15" rather than in a 12-hour form.
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
    }

    @After
    public void tearDown() {
        // Destroys the controllers in the order they were started, including the ones created by
        // StartTest.startApp.
        started.forEach(ActivityController::destroy);
    }

    /**
     * Registers the controller for teardown and returns its activity, so it can wrap a build or
     * setup call inline.
     */
    private <A extends Activity> A track(ActivityController<A> controller) {
        started.add(controller);
        return controller.get();
    }

    /**
     * Advances the main looper clock by 20 ms and runs posted work that falls due in that window.
     * Longer delays, such as the theme restart, need a longer idle.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * Follows the user's path: the drawer menu action records a started intent on MainActivity,
     * that intent is built into a SettingActivity, and the fragment is looked up by its tag only
     * after idling, once its preference list is attached.
     */
    private void openSettings() throws Exception {
        MainActivity main = track(StartTest.startApp(app));
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
        settings = track(Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup());
        idle();
        fragment = (SettingFragment) settings.getSupportFragmentManager().findFragmentByTag("SettingFragment");
    }

    /**
     * Preference rows live in a RecyclerView, so a row's view holder exists only once the row has
     * been laid out. Scrolling and idling before findViewHolderForAdapterPosition keeps rows below
     * the fold from returning a null holder.
     */
    private View row(Preference preference) {
        RecyclerView list = fragment.getListView();
        int position = ((PreferenceGroup.PreferencePositionCallback) list.getAdapter()).getPreferenceAdapterPosition(preference);
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Clicks the row view rather than calling the preference, so the real click path runs,
     * including any dialog or toggle it opens.
     */
    private void click(String key) {
        row(fragment.findPreference(key)).performClick();
        idle();
    }

    /**
     * index counts the children of the reminder group, so 0 is the first stored reminder.
     */
    private View reminderRow(int index, int viewId) {
        PreferenceGroup group = fragment.findPreference("pref_time_reminders");
        return row(group.getPreference(index)).findViewById(viewId);
    }

    /**
     * The group's last child is the add-reminder row, hence the minus one. For example, with two
     * saved reminders the group holds three children and this returns 2.
     */
    private int reminderRows() {
        return ((PreferenceGroup) fragment.findPreference("pref_time_reminders")).getPreferenceCount() - 1;
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks a button on the most recent dialog and then idles so the dialog's handler can finish.
     */
    private static void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    /**
     * Opens a list preference's dialog and clicks the entry at index. For example, index 1 on the
     * theme list gives "Dark".
     */
    private void choose(String key, int index) {
        click(key);
        dialog().getListView().performItemClick(null, index, index);
        idle();
    }

    /** Picks the time in the picker, then types the message and saves. */
    private void pickTime(int hour, int minute, String message) {
        // The time picker fragment is registered under the tag "tag". Confirming it opens a
        // message dialog, and that dialog's positive button saves the reminder.
        StartTest.pickTime((MaterialTimePicker) settings.getSupportFragmentManager().findFragmentByTag("tag"), hour, minute);
        ((TextView) dialog().findViewById(R.id.inputEditText)).setText(message);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Reads the summary text rendered in the row rather than the preference object, so it checks
     * what the user actually sees.
     */
    private String summary(String key) {
        return ((TextView) row(fragment.findPreference(key)).findViewById(android.R.id.summary)).getText().toString();
    }

    private List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    /**
     * Collects the pending-intent request codes, sorted so they can be compared with a fixed list
     * whatever the scheduling order. As fire shows, each reminder's unique number is used as its
     * request code.
     */
    private List<Integer> alarmCodes() {
        return alarms().stream().map(alarm -> shadowOf(alarm.operation).getRequestCode()).sorted().collect(Collectors.toList());
    }

    private List<ReminderViewModel> reminders() {
        return new ReminderRepositoryImpl().findAll().blockingGet();
    }

    /**
     * Creates count records in the first food category, all dated now, and returns them so a test
     * can delete one by id.
     */
    private static List<RecordViewModel> addRecords(int count) {
        CategoryViewModel category = new CategoryRepositoryImpl().getFoodCategories().blockingGet().get(0);
        RecordRepositoryImpl records = new RecordRepositoryImpl(new PreferenceHelper(RuntimeEnvironment.getApplication()));
        Calendar now = Calendar.getInstance();
        List<RecordViewModel> created = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            RecordViewModel record = RecordViewModel.builder().id(UUID.randomUUID().toString()).category(category).description("meal " + i)
                    .dateOfMonth(now.get(Calendar.DAY_OF_MONTH)).month(now.get(Calendar.MONTH)).year(now.get(Calendar.YEAR))
                    .dateTime(now.getTime()).build();
            records.createOrUpdateRecord(record).blockingAwait();
            created.add(record);
        }
        return created;
    }

    /**
     * Counts rows directly in the default Realm, bypassing the repositories. Try-with-resources
     * closes the instance it opens.
     */
    private static long count(Class<? extends io.realm.RealmModel> table) {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(table).findAll().size();
        }
    }

    /**
     * Returns -1 while no adapter is attached, so a waitFor condition keeps polling instead of
     * throwing.
     */
    private static int listSize(MainActivity main) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** ProcessPhoenix is asked to start the launcher again. */
    private void assertRestartRequested() {
        Intent phoenix = shadowOf(settings).getNextStartedActivity();
        assertEquals("com.jakewharton.processphoenix.ProcessPhoenix", phoenix.getComponent().getClassName());
        // resolveActivity shows that the restart activity is declared for the package. The first
        // queued restart intent must target the splash screen.
        assertNotNull(app.getPackageManager().resolveActivity(phoenix, 0));
        List<Intent> next = phoenix.getParcelableArrayListExtra("phoenix_restart_intents");
        assertEquals(SplashScreenActivity.class.getName(), next.get(0).getComponent().getClassName());
    }

    @Test
    public void themeRestartsTheAppInTheChosenTheme() throws Exception {
        openSettings();
        assertEquals("Default", summary("pref_theme"));
        choose("pref_theme", 1);
        assertEquals("Dark", summary("pref_theme"));
        // A 600 ms idle lets the delayed restart work run. The 20 ms idle inside choose is too
        // short for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertRestartRequested();
        // A fresh launch after the restart reads the stored theme.
        MainActivity restarted = track(StartTest.startApp(app));
        assertEquals(R.style.AppTheme_Dark, (int) shadowOf(restarted).callGetThemeResId());
    }

    @Test
    public void biometricLockIsRefusedWithoutHardwareAndGuardsTheLauncher() throws Exception {
        openSettings();
        // The BiometricManager shadow controls what canAuthenticate reports to the app.
        ShadowBiometricManager biometric = Shadow.extract(app.getSystemService(android.hardware.biometrics.BiometricManager.class));
        biometric.setCanAuthenticate(false);
        click("pref_biometric");
        // With no biometric hardware reported, the app shows an explanatory dialog and the switch
        // stays unchecked.
        assertEquals(app.getString(R.string.str_this_device_does_not_support_biometric),
                ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        assertFalse(((TwoStatePreference) fragment.findPreference("pref_biometric")).isChecked());

        biometric.setCanAuthenticate(true);
        click("pref_biometric");
        // Once hardware is reported, the same click stores the setting as enabled.
        assertTrue(new PreferenceHelper(app).getPrefBiometric(app));

        // Launching through the package's launch intent goes through the splash screen, which now
        // shows a biometric prompt.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashScreenActivity splash = track(Robolectric.buildActivity(SplashScreenActivity.class, launch).setup());
        idle();
        // A cancelled prompt finishes the splash screen without starting any other activity.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(android.hardware.biometrics.BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "cancel");
        idle();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        splash = track(Robolectric.buildActivity(SplashScreenActivity.class, launch).setup());
        idle();
        // A successful prompt lets the splash screen continue to MainActivity.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        idle();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void weightUnitSummaryFollowsTheChoice() throws Exception {
        openSettings();
        // The default unit is kg. Index 1 of the dialog is lb, and both the row summary and the
        // stored WeightUnit follow that choice.
        assertEquals("kg", summary("pref_weight_unit"));
        choose("pref_weight_unit", 1);
        assertEquals("lb", summary("pref_weight_unit"));
        assertEquals(WeightUnit.lb, new PreferenceHelper(app).getPrefWeightUnit(app));
    }

    /**
     * The add row is the group's last child, found at index reminderRows().
     */
    private void addReminder(int hour, int minute, String message) {
        row(((PreferenceGroup) fragment.findPreference("pref_time_reminders")).getPreference(reminderRows())).performClick();
        idle();
        pickTime(hour, minute, message);
    }

    /**
     * Sends the pending intent whose request code equals the reminder's unique number, then idles
     * so the receiver can post. It returns the notification posted under that same id, or null if
     * none was posted.
     */
    private Notification fire(ReminderViewModel reminder) throws Exception {
        alarms().stream().filter(a -> shadowOf(a.operation).getRequestCode() == reminder.getUniqueNumber()).findFirst().get().operation.send();
        idle();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(reminder.getUniqueNumber());
    }

    @Test
    public void addedRemindersRingAsNotificationsWhileRemindersAreOn() throws Exception {
        openSettings();
        // Uses the current hour so both reminder times fall close to now.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        addReminder(hour, 0, "Lunch");
        // waitFor is needed because saving and scheduling complete asynchronously.
        StartTest.waitFor(() -> alarms().size() == 1 && reminderRows() == 1);
        // A whitespace-only message is stored as null, as the assertion below shows, and its
        // notification falls back to a default text.
        addReminder(hour, 1, "  ");
        StartTest.waitFor(() -> alarms().size() == 2 && reminderRows() == 2);
        ReminderViewModel lunch = reminders().stream().filter(r -> r.getMinutes() == 0).findFirst().get();
        ReminderViewModel blank = reminders().stream().filter(r -> r.getMinutes() == 1).findFirst().get();
        assertEquals("Lunch", lunch.getMessage());
        assertNull(blank.getMessage());

        Notification posted = fire(lunch);
        assertEquals("Lunch", posted.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());

        assertEquals(app.getString(R.string.str_write_food_diary), fire(blank).extras.getString(Notification.EXTRA_TEXT));

        // Turns reminders off. cancelAll clears the earlier notifications, so a null from fire
        // shows that the alarm went off but posted nothing, while both alarms stay scheduled.
        click("pref_reminders");
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        assertNull(fire(blank));
        assertEquals(2, alarms().size());
    }

    @Test
    public void remindersAreEditedDisabledAndDeletedWithTheirAlarms() throws Exception {
        for (int i = 0; i < 2; i++) {
            // Seeds two enabled reminders, whose alarms later show request codes 11 and 12, before
            // the screen opens.
            new ReminderRepositoryImpl().save(new ReminderViewModel(UUID.randomUUID().toString(), "eat " + i, 8 + i, 30, 11 + i, true)).blockingAwait();
        }
        openSettings();
        assertEquals(2, reminderRows());
        reminderRow(0, R.id.reminderTextView).performClick();
        idle();
        // An empty message keeps the stored one, as the row text "eat 0" shows below.
        pickTime(20, 15, "");
        // Both alarms remain scheduled after the edit, with the edited reminder rescheduled under
        // the same code.
        StartTest.waitFor(() -> alarmCodes().equals(List.of(11, 12)));
        assertEquals(List.of(20, 15), List.of(reminders().get(0).getHourOfDay(), reminders().get(0).getMinutes()));
        assertEquals("20:15\neat 0", ((TextView) reminderRow(0, R.id.reminderTextView)).getText().toString());
        Calendar ring = Calendar.getInstance();
        // The rescheduled trigger time for code 11 falls at 20:15 local time.
        ring.setTimeInMillis(alarms().stream().filter(a -> shadowOf(a.operation).getRequestCode() == 11).findFirst().get().triggerAtTime);
        assertEquals(List.of(20, 15), List.of(ring.get(Calendar.HOUR_OF_DAY), ring.get(Calendar.MINUTE)));

        // Tapping the checkable layout disables the second reminder, which cancels alarm 12 and
        // hides its check mark.
        reminderRow(1, R.id.reminderCheckableLayout).performClick();
        StartTest.waitFor(() -> alarmCodes().equals(List.of(11)));
        assertEquals(View.GONE, reminderRow(1, R.id.checkImageView).getVisibility());

        // Deleting the first reminder removes its row and alarm 11, which leaves no alarms because
        // the other reminder is disabled. That reminder then moves to index 0, and tapping it
        // re-enables it under code 12.
        reminderRow(0, R.id.deleteReminderImageView).performClick();
        StartTest.waitFor(() -> alarms().isEmpty() && reminderRows() == 1);
        reminderRow(0, R.id.reminderCheckableLayout).performClick();
        StartTest.waitFor(() -> alarmCodes().equals(List.of(12)));
        assertEquals(1, reminders().size());
    }

    @Test
    public void backUpThenRestoreBringsBackTheRecords() throws Exception {
        // Two records are created so that deleting one before the restore makes the restore
        // visible.
        List<RecordViewModel> records = addRecords(2);
        openSettings();
        click("back_up");
        // Back up opens the create-document picker, and the suggested file title must follow the
        // pattern checked below.
        Intent create = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
        assertTrue(create.getStringExtra(Intent.EXTRA_TITLE).matches("food-diary-backup_.*\\.realm"));
        File backup = File.createTempFile("backup", ".realm");
        Uri document = Uri.parse("content://documents/backup.realm");
        // Registering an output stream for the fake content URI routes the app's backup write into
        // a temp file.
        shadowOf(app.getContentResolver()).registerOutputStream(document, new FileOutputStream(backup));
        shadowOf(settings).receiveResult(create, Activity.RESULT_OK, new Intent().setData(document));
        idle();
        assertEquals(app.getString(R.string.str_back_up_successfully_created), ShadowToast.getTextOfLatestToast());
        File data = new File(Realm.getDefaultInstance().getPath());
        // The backup must be a byte-for-byte copy of the default Realm file.
        assertArrayEquals(Files.readAllBytes(data.toPath()), Files.readAllBytes(backup.toPath()));

        new RecordRepositoryImpl(new PreferenceHelper(app)).deleteRecordById(records.get(0).getId()).blockingAwait();
        click("restore");
        Intent open = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, open.getAction());
        // A cancelled open picker changes nothing, so one record remains after the earlier
        // deletion.
        shadowOf(settings).receiveResult(open, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(1, count(com.welvetia.fooddiary.data.model.Record.class));
        click("restore");
        shadowOf(app.getContentResolver()).registerInputStream(document, new FileInputStream(backup));
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(document));
        idle();
        // A restore asks for confirmation and then requests a restart. After the restart the list
        // shows both records again.
        press(DialogInterface.BUTTON_POSITIVE);
        assertRestartRequested();
        MainActivity restarted = track(StartTest.startApp(app));
        StartTest.waitFor(() -> listSize(restarted) == 2);
    }

    @Test
    public void deleteAllEntriesAfterConfirmKeepsRecords() throws Exception {
        // A single record is added to prove that clearing entries leaves records untouched.
        addRecords(1);
        CategoryViewModel category = new CategoryRepositoryImpl().getDrinkCategories().blockingGet().get(0);
        for (String description : List.of("tea", "coffee")) {
            new EntryRepositoryImpl().createOrUpdateEntry(EntryViewModel.builder().id(UUID.randomUUID().toString())
                    .category(category).description(description).timestamp(System.currentTimeMillis()).build()).blockingAwait();
        }
        long entries = count(com.welvetia.fooddiary.data.model.Entry.class);
        openSettings();
        click("clear_entries_items");
        // The negative button must leave every entry in place.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(entries, count(com.welvetia.fooddiary.data.model.Entry.class));
        click("clear_entries_items");
        press(DialogInterface.BUTTON_POSITIVE);
        // The toast marks that the asynchronous delete has finished.
        StartTest.waitFor(() -> app.getString(R.string.str_entries_deleted).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, count(com.welvetia.fooddiary.data.model.Entry.class));
        assertEquals(1, count(com.welvetia.fooddiary.data.model.Record.class));
    }

    @Test
    public void privacyPolicyRateUsAndAbout() throws Exception {
        openSettings();
        // Privacy policy opens an https view intent, rate us opens a market link for this package,
        // and the about row shows the version text.
        click("pref_privacy_policy");
        Intent privacy = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https", privacy.getData().getScheme());
        click("pref_rate_us");
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(settings).getNextStartedActivity().getDataString());
        assertEquals("1.122.0", summary("pref_about"));
    }
}
