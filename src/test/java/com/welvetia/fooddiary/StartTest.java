/*
 * Robolectric tests that start the app the way a launcher does and then check the main screen, the
 * seeded categories, the reminder alarms set on boot and on reminder events, and the record list
 * after a removal event. startApp builds the activity the manifest names as launcher, checks that
 * it forwards to MainActivity and finishes, then builds MainActivity from the forwarded intent;
 * StatisticsJobTest and StartApp call it too. Every MainActivity started through start() is kept
 * in started until tearDown. Results of background queries only reach views when the main looper
 * is idled, so assertions on them go through waitFor.
 */
package com.welvetia.fooddiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.welvetia.fooddiary.data.model.vm.CategoryViewModel;
import com.welvetia.fooddiary.data.model.vm.RecordViewModel;
import com.welvetia.fooddiary.data.model.vm.ReminderViewModel;
import com.welvetia.fooddiary.data.pref.PreferenceHelper;
import com.welvetia.fooddiary.data.repository.impl.CategoryRepositoryImpl;
import com.welvetia.fooddiary.data.repository.impl.RecordRepositoryImpl;
import com.welvetia.fooddiary.data.repository.impl.ReminderRepositoryImpl;
import com.welvetia.fooddiary.event.ReminderModifiedEvent;
import com.welvetia.fooddiary.event.RemoveRecordEvent;
import com.welvetia.fooddiary.ui.main.MainActivity;
import com.welvetia.fooddiary.util.AlarmUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The Robolectric application; the first test checks that it is FoodDiaryApplication.
     */
    private Context app;
    private AlarmManager alarmManager;
    /**
     * Controllers in start order, so start() can return the activity of the one it just added.
     */
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Lets the shadow report that exact alarms may be scheduled, so code that asks before
        // scheduling goes on to schedule.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    @After
    public void tearDown() {
        // Unregisters the activities from the process-wide EventBus.
        started.forEach(ActivityController::destroy);
    }

    /** Idles the main looper until the condition holds, letting background Rx work land. */
    static void waitFor(BooleanSupplier condition) {
        // The condition is checked before each round, so one that already holds returns without
        // idling; otherwise up to 500 rounds of a 10 ms park (10_000_000 ns) and an idle, about 5
        // seconds, before the final assert fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            LockSupport.parkNanos(10_000_000);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Sets the open time picker as a user does (AM/PM toggle first: in 12-hour mode the hour keeps the shown period) and presses OK. */
    static void pickTime(MaterialTimePicker picker, int hour, int minute) {
        // The hour is 0 to 23: for example 14 clicks PM and then sets 14, and 7 clicks AM and then
        // sets 7.
        picker.requireDialog().findViewById(hour < 12 ? com.google.android.material.R.id.material_clock_period_am_button
                : com.google.android.material.R.id.material_clock_period_pm_button).performClick();
        picker.setHour(hour);
        picker.setMinute(minute);
        picker.requireDialog().findViewById(com.google.android.material.R.id.material_timepicker_ok_button).performClick();
        // Runs whatever the OK click queued on the main looper before the caller checks its
        // results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the body with the device's zone (JVM and Joda defaults) set west of UTC, then restores both. */
    static void westOfUtc(ThrowingRunnable body) throws Throwable {
        TimeZone zone = TimeZone.getDefault();
        DateTimeZone jodaZone = DateTimeZone.getDefault();
        // New York is behind UTC, so a local time late in the evening falls on the next UTC day;
        // both defaults are set because code may read either the JVM or the Joda zone.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        DateTimeZone.setDefault(DateTimeZone.forID("America/New_York"));
        try {
            body.run();
        } finally {
            TimeZone.setDefault(zone);
            DateTimeZone.setDefault(jodaZone);
        }
    }

    /** Starts the manifest's launcher activity and follows it to the main screen. */
    @SuppressWarnings("unchecked")
    static ActivityController<MainActivity> startApp(Context app) throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class is loaded by the name in the launch intent, so the test never names
        // it; the cast from Class.forName is what the unchecked warning is about.
        Activity splash = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get();
        // Robolectric only records an activity start; this reads the intent the launcher activity
        // passed during setup.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Building from the forwarded intent hands MainActivity whatever the launcher activity put
        // on it; the caller owns the returned controller and must destroy it.
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    private MainActivity start() throws Exception {
        started.add(startApp(app));
        return started.get(started.size() - 1).get();
    }

    private static int listSize(MainActivity main) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter();
        // Returns -1 while no adapter is attached, so callers can tell a list that has not loaded
        // yet from one loaded empty (0).
        return adapter == null ? -1 : adapter.getItemCount();
    }

    private static ReminderViewModel reminder(int uniqueNumber, boolean enable) {
        // Every reminder is set for 8:30; the tests expect uniqueNumber to come back as the
        // request code of its alarm.
        ReminderViewModel reminder = new ReminderViewModel(UUID.randomUUID().toString(), "eat", 8, 30, uniqueNumber, enable);
        new ReminderRepositoryImpl().save(reminder).blockingAwait();
        return reminder;
    }

    private List<Integer> scheduledRequestCodes() {
        // Request codes of all alarms the shadow holds, in the order it lists them.
        return shadowOf(alarmManager).getScheduledAlarms().stream()
                .map(alarm -> shadowOf(alarm.operation).getRequestCode()).collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void startShowsMainScreenWithSeededCategories() throws Exception {
        assertTrue(app instanceof FoodDiaryApplication);
        MainActivity main = start();
        TabLayout tabs = main.findViewById(R.id.tablayout);
        // The seeded categories are 6 food, 7 drink and 4 others; the list size of 0 means an
        // adapter is attached with no records.
        assertEquals(5, tabs.getTabCount());
        assertEquals("All", ((TextView) main.findViewById(R.id.categoryLabel)).getText().toString());
        CategoryRepositoryImpl categories = new CategoryRepositoryImpl();
        assertEquals(6, categories.getFoodCategories().blockingGet().size());
        assertEquals(7, categories.getDrinkCategories().blockingGet().size());
        assertEquals(4, categories.getOthersCategories().blockingGet().size());
        waitFor(() -> listSize(main) == 0);
    }

    /**
     * With the reminders preference off, boot schedules nothing; once it is on, only enabled
     * reminder 1 is scheduled, not disabled reminder 2.
     */
    @Test
    public void bootReschedulesEnabledRemindersOnly() throws Exception {
        reminder(1, true);
        reminder(2, false);
        PreferenceHelper preferenceHelper = new PreferenceHelper(app);
        preferenceHelper.setPrefReminders(app, false);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), scheduledRequestCodes());

        preferenceHelper.setPrefReminders(app, true);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(1), scheduledRequestCodes());
    }

    @Test
    public void reminderModifiedEventSchedulesEnabledAndCancelsDisabled() throws Exception {
        start();
        reminder(1, true);
        // Scheduling reminder 2 directly leaves its alarm in place, so the event below has to
        // remove it as well as add reminder 1.
        AlarmUtil.setReminderConditionally(app, reminder(2, false));
        assertEquals(List.of(2), scheduledRequestCodes());
        EventBus.getDefault().post(new ReminderModifiedEvent());
        // The event's work finishes in the background, hence waiting until only alarm 1 remains.
        waitFor(() -> scheduledRequestCodes().equals(List.of(1)));
    }

    @Test
    public void removeRecordEventRefreshesTheList() throws Exception {
        CategoryViewModel category = new CategoryRepositoryImpl().getFoodCategories().blockingGet().get(0);
        RecordRepositoryImpl records = new RecordRepositoryImpl(new PreferenceHelper(app));
        Calendar now = Calendar.getInstance();
        RecordViewModel[] created = new RecordViewModel[2];
        // Two records dated now are saved before MainActivity starts, so its first load shows 2.
        for (int i = 0; i < 2; i++) {
            created[i] = RecordViewModel.builder().id(UUID.randomUUID().toString()).category(category).description("meal " + i)
                    .dateOfMonth(now.get(Calendar.DAY_OF_MONTH)).month(now.get(Calendar.MONTH)).year(now.get(Calendar.YEAR))
                    .dateTime(now.getTime()).build();
            records.createOrUpdateRecord(created[i]).blockingAwait();
        }
        MainActivity main = start();
        waitFor(() -> listSize(main) == 2);
        // The record is deleted before the event is posted, so the reload the event triggers no
        // longer finds it and the list drops to 1.
        records.deleteRecordById(created[0].getId()).blockingAwait();
        EventBus.getDefault().post(new RemoveRecordEvent(created[0]));
        waitFor(() -> listSize(main) == 1);
    }
}
