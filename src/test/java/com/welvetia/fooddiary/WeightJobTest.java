/*
 * Robolectric tests that drive the weight screen as a user does: each test opens a screen from the
 * navigation drawer, clicks views, fills dialogs and waits until the shown texts match. Every
 * activity built along the way is kept in `started`, so tearDown can destroy them. `main` is set
 * by the first drawer call and reused by later calls in the same test. Values are entered through
 * enter and then fill, which can first type a date into the material date picker in its text mode.
 * Asynchronous results are awaited through StartTest.waitFor with a condition. The last two tests
 * call the BMI enum and the weight view model directly, with no screen.
 */
package com.welvetia.fooddiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.ChartData;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.welvetia.fooddiary.data.enums.BMIVariation;
import com.welvetia.fooddiary.data.enums.WeightUnit;
import com.welvetia.fooddiary.data.model.vm.WeightMetadataViewModel;
import com.welvetia.fooddiary.ui.history.HistoryActivity;
import com.welvetia.fooddiary.ui.main.MainActivity;
import com.welvetia.fooddiary.ui.setting.SettingActivity;
import com.welvetia.fooddiary.ui.weight.WeightActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.Months;
import org.joda.time.Weeks;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

/** Drawer -> Weight: weights, height, goal, unit, stats, chart data, BMI and the history, as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class WeightJobTest {

    /**
     * Application context, used only to start the app through StartTest.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Controllers of every activity started in this test, in start order; follow and drawer append
     * to it and tearDown walks it backwards.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * Null until the first drawer call. JUnit makes a new instance for each test method, so every
     * test starts the app afresh.
     */
    private MainActivity main;

    @After
    public void tearDown() {
        // Unregisters the screens from the process-wide EventBus, newest first.
        for (int i = started.size() - 1; i >= 0; i--) started.get(i).destroy();
    }

    /**
     * Runs the main-looper tasks that are due now, without moving the clock forward; delayed tasks
     * need idleFor instead.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the next intent that `from` started, asserts it targets `type`, and builds that
     * activity from the same intent through setup. getNextStartedActivity removes the intent it
     * returns, so repeated calls read later launches in order; with nothing started it returns
     * null and the next line throws.
     */
    private <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        started.add(Robolectric.buildActivity(type, next).setup());
        return type.cast(started.get(started.size() - 1).get());
    }

    /** Starts the app and opens a drawer item's screen. */
    private <T extends Activity> T drawer(int itemId, Class<T> type) throws Exception {
        // The first call starts the app once; later calls go back through the same MainActivity,
        // so two screens opened in one test share it.
        if (main == null) {
            started.add(StartTest.startApp(app));
            main = (MainActivity) started.get(0).get();
        }
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        return follow(main, type);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Text currently typed in the shared input dialog, used to check what a dialog was prefilled
     * with.
     */
    private static String input(AlertDialog dialog) {
        return ((EditText) dialog.findViewById(R.id.edittext_dialog_input)).getText().toString();
    }

    /** Clicks open and fills the dialog that opens. */
    private static AlertDialog enter(FragmentActivity activity, View open, LocalDate date, String value) {
        // The click only queues the dialog; idle lets it appear so getLatestDialog can find it.
        open.performClick();
        idle();
        return fill(activity, (AlertDialog) ShadowDialog.getLatestDialog(), date, value);
    }

    /** Optionally picks the date in the date picker (typed in its text mode), types the value, presses the positive button. */
    private static AlertDialog fill(FragmentActivity activity, AlertDialog dialog, LocalDate date, String value) {
        // With a null date the picker is never opened and the dialog keeps its own default date.
        if (date != null) {
            dialog.findViewById(R.id.imageview_dialog_editdate).performClick();
            idle();
            // The date picker is a fragment added under the tag "tag"; requireDialog throws if it
            // has no dialog.
            android.app.Dialog picker = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("tag")).requireDialog();
            // Switches the picker from its calendar to text input, so the date can be typed rather
            // than tapped.
            picker.findViewById(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick();
            idle();
            ((TextInputLayout) picker.findViewById(com.google.android.material.R.id.mtrl_picker_text_input_date)).getEditText().setText(date.toString("MM/dd/yy"));
            picker.findViewById(com.google.android.material.R.id.confirm_button).performClick();
            idle();
        }
        ((EditText) dialog.findViewById(R.id.edittext_dialog_input)).setText(value);
        // The dialog is returned so the caller can tell whether it closed (value accepted) or
        // stayed open (value refused).
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        return dialog;
    }

    private static AlertDialog addWeight(WeightActivity weight, LocalDate date, String value) {
        return enter(weight, weight.findViewById(R.id.floatingactionbutton_weight_create), date, value);
    }

    /**
     * Y values of the chart's first data set, in order. A chart with no data yet gives an empty
     * list, so waitFor conditions keep polling rather than throwing.
     */
    private static List<Float> chartValues(View chart) {
        ChartData<?> data = ((Chart<?>) chart).getData();
        List<Float> values = new ArrayList<>();
        for (int i = 0; data != null && i < data.getDataSetByIndex(0).getEntryCount(); i++) {
            values.add(data.getDataSetByIndex(0).getEntryForIndex(i).getY());
        }
        return values;
    }

    /** The summary row: difference, heaviest, lightest. */
    private static String summary(WeightActivity weight) {
        // Reads the first child of the summary layout, for example "2.3kg 71.5kg 69.2kg". Before
        // any row exists it gives an empty string, so waits can keep polling.
        View row = ((ViewGroup) weight.findViewById(R.id.linearlayout_stat_weightsummary)).getChildAt(0);
        return row == null ? "" : text(row, R.id.textview_item_difference) + " " + text(row, R.id.textview_item_heaviest) + " " + text(row, R.id.textview_item_lightest);
    }

    /**
     * Covers only rows the RecyclerView has laid out. A row that has a year-month view is a month
     * header; any other row gives its date and weight. Example: "Mar 2024 | Tue, Mar 5 72kg".
     */
    private static String rows(HistoryActivity history) {
        RecyclerView list = history.findViewById(R.id.recyclerview_history_weight);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(row.findViewById(R.id.textview_item_yearmonth) != null ? text(row, R.id.textview_item_yearmonth)
                    : text(row, R.id.textview_item_date) + " " + text(row, R.id.textview_item_weight));
        }
        return String.join(" | ", rows);
    }

    /**
     * Opens the stats card's overflow menu and returns the popup the shadow last recorded.
     */
    private static PopupMenu cardMenu(WeightActivity weight) {
        weight.findViewById(R.id.imageview_stat_moreicon).performClick();
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    /**
     * Opens the pref_weight_unit list dialog and clicks the item at `index`. The tests use 1 to
     * get lb texts and 0 to get kg texts.
     */
    private static void chooseUnit(SettingActivity settings, int index) {
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentByTag("SettingFragment");
        fragment.findPreference("pref_weight_unit").performClick();
        idle();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        idle();
    }

    /**
     * Steps the stats period back `times` times; zero or a negative count does nothing.
     */
    private static void previous(WeightActivity weight, int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            weight.findViewById(R.id.imageview_stat_previous).performClick();
            // Lets this period's queries land before the next click.
            for (int j = 0; j < 10; j++) {
                // Real sleeps give background queries time to finish, and each idle delivers their
                // results; ten rounds of 10 ms per click.
                Thread.sleep(10);
                idle();
            }
        }
    }

    @Test
    public void addWeightRefusesEmptyAndInvalidValues() throws Exception {
        WeightActivity weight = drawer(R.id.nav_weight, WeightActivity.class);
        // An empty value must leave the dialog open with the error set on its field.
        AlertDialog dialog = addWeight(weight, null, "");
        assertTrue(dialog.isShowing());
        assertEquals("Invalid input", ((EditText) dialog.findViewById(R.id.edittext_dialog_input)).getError().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // "0.5" is refused as well, so the dialog stays open.
        assertTrue(addWeight(weight, null, "0.5").isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        LocalDate today = LocalDate.now();
        // A valid value closes the dialog.
        assertFalse(addWeight(weight, today.minusDays(1), "72.5").isShowing());
        StartTest.waitFor(() -> text(weight, R.id.textview_stat_currentweight).equals("72.5kg"));
        addWeight(weight, today, "71.8");
        // Yesterday's 72.5 becomes the previous weight: 71.8 − 72.5 = −0.7, shown as "(-0.7) "
        // with a trailing space.
        StartTest.waitFor(() -> text(weight, R.id.textview_stat_currentweight).equals("71.8kg(-0.7) "));
    }

    @Test
    public void heightAndGoalAreSetThroughTheirCards() throws Exception {
        WeightActivity weight = drawer(R.id.nav_weight, WeightActivity.class);
        // Reads the private circleColor field of each circle view by reflection.
        assertEquals(0x0FF86262, (int) ReflectionHelpers.getField(weight.findViewById(R.id.heightCircleView), "circleColor"));
        assertEquals(0x0FFF6600, (int) ReflectionHelpers.getField(weight.findViewById(R.id.weightGoalCircleView), "circleColor"));
        // A height of "0" is refused and the dialog stays open.
        assertTrue(enter(weight, weight.findViewById(R.id.materialcardview_height), null, "0").isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // The refused value is not stored; the height still shows 0cm.
        assertEquals("0cm", text(weight, R.id.textviewHeightValue));
        enter(weight, weight.findViewById(R.id.materialcardview_height), null, "175");
        enter(weight, weight.findViewById(R.id.materialcardview_weight_goal), null, "65.5");
        assertEquals("175cm", text(weight, R.id.textviewHeightValue));
        assertEquals("65.5kg", text(weight, R.id.textviewWeightGoalValue));
        // The goal dialog opens with the stored goal.
        weight.findViewById(R.id.materialcardview_weight_goal).performClick();
        idle();
        // The goal dialog's input is prefilled from the stored goal.
        assertEquals("65.5", input((AlertDialog) ShadowDialog.getLatestDialog()));
    }

    @Test
    public void valuesFollowTheUnitChosenInSettings() throws Exception {
        WeightActivity weight = drawer(R.id.nav_weight, WeightActivity.class);
        enter(weight, weight.findViewById(R.id.materialcardview_height), null, "175");
        enter(weight, weight.findViewById(R.id.materialcardview_weight_goal), null, "65");
        addWeight(weight, null, "70");
        // BMI = 70 / 1.75² = 22.857…, shown as "22.9".
        StartTest.waitFor(() -> text(weight, R.id.textViewBMIScoreResult).equals("22.9"));

        SettingActivity settings = drawer(R.id.nav_settings, SettingActivity.class);
        // Item 1 makes every later text appear in lb.
        chooseUnit(settings, 1);
        // 70 kg shows as 154.3 lb; with one weight the difference is 0 and the heaviest equals the
        // lightest.
        StartTest.waitFor(() -> text(weight, R.id.textview_stat_currentweight).equals("154.3lb")
                && summary(weight).equals("0lb 154.3lb 154.3lb"));
        // The 65 kg goal shows as 143.3 lb, and the BMI is the same in either unit.
        assertEquals("143.3lb", text(weight, R.id.textviewWeightGoalValue));
        assertEquals("22.9", text(weight, R.id.textViewBMIScoreResult));
        // A weight typed in lb is kept in both units.
        addWeight(weight, null, "160");
        // 160 lb ≈ 72.57 kg, and 72.57 / 1.75² ≈ 23.7.
        StartTest.waitFor(() -> text(weight, R.id.textview_stat_currentweight).equals("160lb")
                && text(weight, R.id.textViewBMIScoreResult).equals("23.7"));

        chooseUnit(settings, 0);
        // Back in kg the lb entry shows as 72.6, while the goal shows its entered 65 rather than a
        // value converted there and back.
        StartTest.waitFor(() -> text(weight, R.id.textview_stat_currentweight).equals("72.6kg"));
        assertEquals("65kg", text(weight, R.id.textviewWeightGoalValue));
    }

    @Test
    public void weeklyMonthlyYearlySummariesAndChartData() throws Exception {
        // A past or current week that lies inside one month, and one more day of that month.
        LocalDate week = LocalDate.now().withDayOfWeek(1);
        while (week.getMonthOfYear() != week.plusDays(6).getMonthOfYear()) week = week.minusWeeks(1);
        // The loop above picks the latest Monday, this week or earlier, whose Sunday falls in the
        // same month.
        LocalDate monday = week;
        // The Monday a week later if it stays in the month, otherwise the Sunday before. Either
        // way the day lies in the same month but outside the chosen week.
        LocalDate other = monday.plusDays(7).getMonthOfYear() == monday.getMonthOfYear() ? monday.plusDays(7) : monday.minusDays(1);
        WeightActivity weight = drawer(R.id.nav_weight, WeightActivity.class);
        addWeight(weight, monday, "70");
        addWeight(weight, monday.plusDays(2), "71.5");
        addWeight(weight, monday.plusDays(6), "69.2");
        addWeight(weight, other, "72.8");
        // The goal later shows up on the line chart as a limit line.
        enter(weight, weight.findViewById(R.id.materialcardview_weight_goal), null, "68");

        // One previous click per week between the chosen Monday and this week's Monday.
        previous(weight, Weeks.weeksBetween(monday, LocalDate.now().withDayOfWeek(1)).getWeeks());
        View bar = weight.findViewById(R.id.barchart);
        LineChart line = weight.findViewById(R.id.linechart);
        // Week view: difference 71.5 − 69.2 = 2.3. The bar chart has one bar per weekday, with 0
        // for days without a weight; the line chart holds only the three weights.
        StartTest.waitFor(() -> summary(weight).equals("2.3kg 71.5kg 69.2kg")
                && chartValues(bar).equals(List.of(70f, 0f, 71.5f, 0f, 0f, 0f, 69.2f))
                && chartValues(line).equals(List.of(70f, 71.5f, 69.2f)) && !line.getAxisLeft().getLimitLines().isEmpty());
        assertEquals(68f, line.getAxisLeft().getLimitLines().get(0).getLimit(), 0f);
        assertEquals("Goal", line.getAxisLeft().getLimitLines().get(0).getLabel());
        assertEquals(63f, line.getAxisLeft().getAxisMinimum(), 0f);
        assertEquals(76.5f, line.getAxisLeft().getAxisMaximum(), 0f);

        TabLayout tabs = weight.findViewById(R.id.weekMonthYearTablayout);
        // Tab 1 switches to the month view; the period steps back from the current month.
        tabs.getTabAt(1).select();
        previous(weight, Months.monthsBetween(monday.withDayOfMonth(1), LocalDate.now().withDayOfMonth(1)).getMonths());
        // Month view: 72.8 − 69.2 = 3.6; there is one bar per day of the month, so `other` sits at
        // index day − 1.
        StartTest.waitFor(() -> summary(weight).equals("3.6kg 72.8kg 69.2kg") && chartValues(bar).size() == monday.dayOfMonth().getMaximumValue()
                && chartValues(bar).get(other.getDayOfMonth() - 1) == 72.8f);

        // Tab 2 switches to the year view; the period steps back one year per click.
        tabs.getTabAt(2).select();
        previous(weight, LocalDate.now().getYear() - monday.getYear());
        // The month's bar holds its latest weight: `other` if it comes after the week, otherwise
        // Sunday's 69.2.
        float latest = other.isAfter(monday) ? 72.8f : 69.2f;
        StartTest.waitFor(() -> summary(weight).equals("3.6kg 72.8kg 69.2kg") && chartValues(bar).size() == 12
                && chartValues(bar).get(monday.getMonthOfYear() - 1) == latest);
        // In the year view, one row per extreme, heaviest first, each labelled with the full month
        // name.
        ViewGroup months = weight.findViewById(R.id.linearlayout_stat_weightyeargeneralsummaryitem);
        String month = monday.toString("MMMM");
        StartTest.waitFor(() -> months.getChildCount() == 2
                && text(months.getChildAt(0), R.id.textview_item_value).equals(month + " - 72.8kg")
                && text(months.getChildAt(1), R.id.textview_item_value).equals(month + " - 69.2kg"));
    }

    @Test
    public void cardMenuGoesToTodayAndSwitchesTheChartKeptInPreferences() throws Exception {
        WeightActivity weight = drawer(R.id.nav_weight, WeightActivity.class);
        String thisWeek = text(weight, R.id.textview_stat_date);
        weight.findViewById(R.id.imageview_stat_previous).performClick();
        // One previous click already changes the period label.
        assertFalse(thisWeek.equals(text(weight, R.id.textview_stat_date)));
        PopupMenu menu = cardMenu(weight);
        // The line chart is shown first, so the menu offers only the bar chart.
        assertTrue(menu.getMenu().findItem(R.id.menu_show_barchart).isVisible());
        assertFalse(menu.getMenu().findItem(R.id.menu_show_linechart).isVisible());
        menu.getMenu().performIdentifierAction(R.id.menu_today, 0);
        // Today's jump runs with a delay, so the clock is moved 400 ms forward rather than just
        // idled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(thisWeek, text(weight, R.id.textview_stat_date));

        cardMenu(weight).getMenu().performIdentifierAction(R.id.menu_show_barchart, 0);
        assertTrue(weight.findViewById(R.id.barchart).isShown());
        assertFalse(weight.findViewById(R.id.linechart).isShown());
        // A fresh WeightActivity shows the bar chart, so the choice is read back from preferences.
        WeightActivity again = drawer(R.id.nav_weight, WeightActivity.class);
        assertTrue(again.findViewById(R.id.barchart).isShown());
        assertTrue(cardMenu(again).getMenu().findItem(R.id.menu_show_linechart).isVisible());
        // Today, then leaving the screen at once.
        cardMenu(again).getMenu().performIdentifierAction(R.id.menu_today, 0);
        // The screen is destroyed right after the menu action; advancing the clock afterwards runs
        // the delayed jump on a destroyed activity, and the test passes if nothing throws.
        started.remove(started.size() - 1).pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void bmiScoreAndClassFromTheLatestWeightAndTheHeight() throws Exception {
        WeightActivity weight = drawer(R.id.nav_weight, WeightActivity.class);
        addWeight(weight, null, "50");
        StartTest.waitFor(() -> text(weight, R.id.textview_stat_currentweight).equals("50kg"));
        // With no height the BMI stays a placeholder.
        assertTrue(weight.findViewById(R.id.textViewEmptyBMIScorePlaceholder).isShown());
        assertFalse(weight.findViewById(R.id.textViewBMIScoreResult).isShown());
        enter(weight, weight.findViewById(R.id.materialcardview_height), null, "175");
        // The height brings the score for the weight already entered; each later weight is today's, replacing it.
        String[][] cases = {{"", "16.3", "Underweight"}, {"70", "22.9", "Normal"}, {"80", "26.1", "Overweight"}, {"95", "31", "Obese"}};
        for (String[] c : cases) {
            // The first row adds nothing; it checks the score that the height alone produces for
            // the 50 kg weight.
            if (!c[0].isEmpty()) addWeight(weight, null, c[0]);
            StartTest.waitFor(() -> text(weight, R.id.textViewBMIScoreResult).equals(c[1])
                    && text(weight, R.id.textViewBMIVariationResult).equals(c[2]));
        }
        assertFalse(weight.findViewById(R.id.textViewEmptyBMIScorePlaceholder).isShown());
        // The text colour of the Obese class is checked here.
        assertEquals(0xFFFF0000, ((TextView) weight.findViewById(R.id.textViewBMIVariationResult)).getCurrentTextColor());
    }

    @Test
    public void historyByMonthEditsAndDeletesAndStatsAndBmiFollow() throws Exception {
        WeightActivity weight = drawer(R.id.nav_weight, WeightActivity.class);
        enter(weight, weight.findViewById(R.id.materialcardview_height), null, "175");
        addWeight(weight, new LocalDate(2024, 2, 28), "70");
        addWeight(weight, new LocalDate(2024, 3, 5), "72");
        // Entered out of date order; the stats still take Mar 5 as current and Mar 2 as previous,
        // so 72 − 71 gives "(+1) ".
        addWeight(weight, new LocalDate(2024, 3, 2), "71");
        StartTest.waitFor(() -> text(weight, R.id.textview_stat_currentweight).equals("72kg(+1) "));
        weight.findViewById(R.id.materialbutton_stat_viewhistory).performClick();
        HistoryActivity history = follow(weight, HistoryActivity.class);
        // History groups by month, newest month and newest day first, with a header row before
        // each month.
        StartTest.waitFor(() -> rows(history).equals("Mar 2024 | Tue, Mar 5 72kg | Sat, Mar 2 71kg | Feb 2024 | Wed, Feb 28 70kg"));

        RecyclerView list = history.findViewById(R.id.recyclerview_history_weight);
        // Child 0 is the March header, so child 1 is the Mar 5 row; clicking it opens the edit
        // dialog prefilled with 72.
        list.getChildAt(1).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("72", input(dialog));
        fill(history, dialog, new LocalDate(2024, 3, 6), "73");
        // The row moves to Mar 6. The stats screen follows: 73 − 71 = +2, and BMI 73 / 3.0625 ≈
        // 23.8.
        StartTest.waitFor(() -> rows(history).equals("Mar 2024 | Wed, Mar 6 73kg | Sat, Mar 2 71kg | Feb 2024 | Wed, Feb 28 70kg")
                && text(weight, R.id.textview_stat_currentweight).equals("73kg(+2) ")
                && text(weight, R.id.textViewBMIScoreResult).equals("23.8"));

        // The circle in a row opens a delete confirmation; its positive button deletes.
        list.getChildAt(1).findViewById(R.id.circleViewLayout).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // With Mar 6 gone the current weight is 71 and the previous 70 (+1); BMI 71 / 3.0625 ≈
        // 23.2.
        StartTest.waitFor(() -> rows(history).equals("Mar 2024 | Sat, Mar 2 71kg | Feb 2024 | Wed, Feb 28 70kg")
                && text(weight, R.id.textview_stat_currentweight).equals("71kg(+1) ")
                && text(weight, R.id.textViewBMIScoreResult).equals("23.2"));
    }

    /** West of UTC a weight dated through its dialog lands on the picked day. */
    @Test
    public void pickedWeightDateIsThatDayWestOfUtc() throws Throwable {
        StartTest.westOfUtc(() -> {
            WeightActivity weight = drawer(R.id.nav_weight, WeightActivity.class);
            addWeight(weight, new LocalDate(2024, 3, 5), "72");
            weight.findViewById(R.id.materialbutton_stat_viewhistory).performClick();
            HistoryActivity history = follow(weight, HistoryActivity.class);
            // The row must read Mar 5, the picked day, not the day before.
            StartTest.waitFor(() -> rows(history).equals("Mar 2024 | Tue, Mar 5 72kg"));
        });
    }

    @Test
    public void bmiClassBoundaries() {
        // 18.5, 25 and 30 are the first values of Normal, Overweight and Obese; 18.4 is still
        // Underweight.
        assertEquals(BMIVariation.UNDER_WEIGHT, BMIVariation.determineBMIVariation(18.4f));
        assertEquals(BMIVariation.NORMAL, BMIVariation.determineBMIVariation(18.5f));
        assertEquals(BMIVariation.OVER_WEIGHT, BMIVariation.determineBMIVariation(25f));
        assertEquals(BMIVariation.OBESE, BMIVariation.determineBMIVariation(30f));
    }

    /** An entered weight is kept in kg and lb: converted into the other unit, as is in its own. */
    @Test
    public void enteredWeightIsConvertedIntoEachUnit() {
        // 160 entered as lb gives 72.57 kg (160 × 0.4536); 160 entered as kg gives 352.74 lb.
        assertEquals(72.57f, WeightMetadataViewModel.composeWeightMetadataViewModel(160f, 0, WeightUnit.kg, WeightUnit.lb).getWeight(), 0.01f);
        assertEquals(352.74f, WeightMetadataViewModel.composeWeightMetadataViewModel(160f, 0, WeightUnit.lb, WeightUnit.kg).getWeight(), 0.01f);
        // When both unit arguments match, the value is kept exactly.
        assertEquals(160f, WeightMetadataViewModel.composeWeightMetadataViewModel(160f, 0, WeightUnit.lb, WeightUnit.lb).getWeight(), 0f);
    }
}
