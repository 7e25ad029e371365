/*
 * Robolectric tests that open the statistics screen from the main screen's drawer and check, on a
 * fixed set of records, the rows of counts and percentages for monthly, weekly, yearly and custom
 * periods, the sort chips, the category filter and the per-category detail screen. setUp saves all
 * records first and only then opens StatActivity, so its queries see them; food holds the Food
 * tab's page, which most tests drive. Dates are entered through the picker's text input, and
 * because queries run in the background, results are checked with eventually. Every activity
 * started here is kept in started and destroyed after the test.
 */
package com.welvetia.fooddiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.applandeo.materialcalendarview.CalendarView;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.welvetia.fooddiary.data.enums.CategoryType;
import com.welvetia.fooddiary.data.enums.StatSortType;
import com.welvetia.fooddiary.data.model.vm.CategoryViewModel;
import com.welvetia.fooddiary.data.model.vm.RecordViewModel;
import com.welvetia.fooddiary.data.pref.PreferenceHelper;
import com.welvetia.fooddiary.data.repository.impl.CategoryRepositoryImpl;
import com.welvetia.fooddiary.data.repository.impl.RecordRepositoryImpl;
import com.welvetia.fooddiary.ui.filter.FilterActivity;
import com.welvetia.fooddiary.ui.main.MainActivity;
import com.welvetia.fooddiary.ui.stat.StatActivity;
import com.welvetia.fooddiary.ui.stat.detail.StatDetailActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.UUID;
import java.util.function.Supplier;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

/** Drawer -> Statistics on records of several categories around March 2023 (Wed 15th: week Mon 13th to Sun 19th). */
@RunWith(RobolectricTestRunner.class)
public class StatisticsJobTest {
    /**
     * Food-type records of March 2023: Food on the 19th and 20th (2), Lunch on the 15th and twice
     * on the 16th (3), Snacks on the 13th (1); 2/6, 3/6 and 1/6 show as 33.3%, 50% and 16.7%, with
     * rows in A-Z order.
     */
    private static final String MARCH = "Food 2x 33.3%;Lunch 3x 50%;Snacks 1x 16.7%;";
    private final List<ActivityController<?>> started = new ArrayList<>();
    private StatActivity stat;
    /**
     * Root view of the first fragment, the Food tab's page.
     */
    private View food;

    @Before
    public void setUp() throws Exception {
        record("Lunch", 2023, 3, 15, 10);
        record("Lunch", 2023, 3, 16, 8);
        record("Lunch", 2023, 3, 16, 12);
        // Snacks at 00:30 on Monday the 13th, Food at 23:30 on Sunday the 19th and at 00:30 on
        // Monday the 20th sit on week edges: the week of the 13th counts the first two but not the
        // third.
        record("Snacks", 2023, 3, 13, 0);
        record("Food", 2023, 3, 19, 23);
        record("Food", 2023, 3, 20, 0);
        // Lunch in April and Breakfast in February are just outside March, for the previous and
        // next month steps.
        record("Lunch", 2023, 4, 2, 9);
        record("Breakfast", 2023, 2, 28, 7);
        // The only 2022 record, so the year before 2023 shows Dinner alone.
        record("Dinner", 2022, 12, 31, 20);
        // Drink records (Water, Coffee) and an others record (Exercise) fall within March but must
        // not count on the Food tab.
        record("Water", 2023, 3, 15, 9);
        record("Water", 2023, 3, 18, 9);
        record("Coffee", 2023, 3, 16, 9);
        record("Exercise", 2023, 3, 17, 18);
        stat = openStats();
        food = stat.getSupportFragmentManager().getFragments().get(0).requireView();
    }

    @After
    public void tearDown() {
        started.forEach(ActivityController::destroy);
    }

    private static void record(String categoryName, int year, int month, int day, int hour) {
        CategoryRepositoryImpl categories = new CategoryRepositoryImpl();
        // Finds the seeded category by name across all three types; get() throws if no seeded
        // category has that name.
        CategoryViewModel category = Stream.of(categories.getFoodCategories(), categories.getDrinkCategories(), categories.getOthersCategories())
                .flatMap(type -> type.blockingGet().stream()).filter(c -> c.getName().equals(categoryName)).findFirst().get();
        Calendar c = Calendar.getInstance();
        // month is 1-based here and 0-based in Calendar and in the model: record("Lunch", 2023, 3,
        // 15, 10) saves 15 March 2023 at 10:30:00 in the default zone.
        c.set(year, month - 1, day, hour, 30, 0);
        new RecordRepositoryImpl(new PreferenceHelper(RuntimeEnvironment.getApplication())).createOrUpdateRecord(RecordViewModel.builder()
                .id(UUID.randomUUID().toString()).category(category).description(categoryName + " " + day).dateOfMonth(day)
                .month(month - 1).year(year).dateTime(c.getTime()).build()).blockingAwait();
    }

    private <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Kept so tearDown destroys this activity too.
        started.add(controller);
        return controller.get();
    }

    private StatActivity openStats() throws Exception {
        ActivityController<MainActivity> main = StartTest.startApp(RuntimeEnvironment.getApplication());
        started.add(main);
        ((NavigationView) main.get().findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_statistics, 0);
        StatActivity activity = start(StatActivity.class, shadowOf(main.get()).getNextStartedActivity());
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the screen shows the expected value (the queries run in the background). */
    private static <T> void eventually(T expected, Supplier<T> actual) throws InterruptedException {
        // Up to 500 rounds of 10 ms and an idle, about 5 seconds; equals compares boxed visibility
        // constants by value.
        for (int i = 0; i < 500 && !expected.equals(actual.get()); i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(expected, actual.get());
    }

    /** The rows under the chart: "name count percent;" each. */
    private static String rows(View page) {
        // Each child row is read as name, count and percent, e.g. "Lunch 3x 50%;".
        ViewGroup list = page.findViewById(R.id.stats_list);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            s.append(text(row, R.id.name)).append(' ').append(text(row, R.id.count)).append(' ').append(text(row, R.id.percent)).append(';');
        }
        return s.toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void variation(int index) throws Exception {
        // The tests use item 0 for weekly, 2 for yearly and 3 for a custom period; the listener is
        // called directly with the chosen item.
        stat.findViewById(R.id.stats_variation).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(index));
        idle();
    }

    /** Taps a date field and types the date into the picker's text input, then OK. */
    private void pick(View page, int field, String date) throws Exception {
        page.findViewById(field).performClick();
        idle();
        // The date picker is found by its fragment tag; the header toggle switches it from the
        // calendar to the text field.
        View picker = ((DialogFragment) stat.getSupportFragmentManager().findFragmentByTag("tag")).requireDialog().getWindow().getDecorView();
        picker.findViewById(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick();
        idle();
        ((TextInputLayout) picker.findViewById(com.google.android.material.R.id.mtrl_picker_text_input_date)).getEditText().setText(date);
        picker.findViewById(com.google.android.material.R.id.confirm_button).performClick();
        idle();
    }

    private void click(int id) throws Exception {
        food.findViewById(id).performClick();
        Thread.sleep(100); // lets this click's query land before the next one starts
        idle();
    }

    @Test
    public void monthlyCountsAndPercentagesPerCategoryWithChartData() throws Exception {
        // Monthly is the default; before a date is picked the record content is hidden.
        assertEquals("Monthly", text(stat.getWindow().getDecorView(), R.id.stats_variation));
        eventually(View.GONE, () -> food.findViewById(R.id.record_content).getVisibility());
        pick(food, R.id.month_year, "3/15/2023");
        assertEquals("Mar 2023", text(food, R.id.month_year));
        eventually(View.VISIBLE, () -> food.findViewById(R.id.record_content).getVisibility());
        eventually(MARCH, () -> rows(food));
        // Chart entries follow the row order, so entry 1 is Lunch with its 3 records.
        IPieDataSet chart = ((PieChart) food.findViewById(R.id.piechart)).getData().getDataSet();
        assertEquals(3, chart.getEntryCount());
        assertEquals("Lunch", chart.getEntryForIndex(1).getLabel());
        assertEquals(3f, chart.getEntryForIndex(1).getValue(), 0f);
        // February only has Breakfast on the 28th; two steps forward reach April, which only has
        // Lunch on the 2nd.
        click(R.id.previous);
        assertEquals("Feb 2023", text(food, R.id.month_year));
        eventually("Breakfast 1x 100%;", () -> rows(food));
        click(R.id.next);
        eventually(MARCH, () -> rows(food));
        click(R.id.next);
        assertEquals("Apr 2023", text(food, R.id.month_year));
        eventually("Lunch 1x 100%;", () -> rows(food));
    }

    @Test
    public void weeklyRunsFromMondayToSunday() throws Exception {
        variation(0);
        assertEquals("Weekly", text(stat.getWindow().getDecorView(), R.id.stats_variation));
        pick(food, R.id.month_year, "3/15/2023");
        assertEquals("Mar 13, 2023 - Mar 19, 2023", text(food, R.id.month_year));
        // The week of 15 March runs from the 13th to the 19th: Snacks 1, Lunch 3 and Food 1 (the
        // 19th only) make 5, so 20%, 60% and 20%.
        eventually("Food 1x 20%;Lunch 3x 60%;Snacks 1x 20%;", () -> rows(food));
        click(R.id.next);
        assertEquals("Mar 20, 2023 - Mar 26, 2023", text(food, R.id.month_year));
        // Next week holds only Food at 00:30 on the 20th.
        eventually("Food 1x 100%;", () -> rows(food));
    }

    @Test
    public void yearlyCountsTheWholeYear() throws Exception {
        variation(2);
        pick(food, R.id.month_year, "3/15/2023");
        assertEquals("2023", text(food, R.id.month_year));
        // All of 2023: Lunch 4 (three in March, one in April), Food 2, Snacks 1, Breakfast 1 make
        // 8, so 50%, 25%, 12.5% and 12.5%.
        eventually("Breakfast 1x 12.5%;Food 2x 25%;Lunch 4x 50%;Snacks 1x 12.5%;", () -> rows(food));
        click(R.id.previous);
        assertEquals("2022", text(food, R.id.month_year));
        eventually("Dinner 1x 100%;", () -> rows(food));
    }

    @Test
    public void periodIncludesBothEndDaysAndStepsByItsLength() throws Exception {
        // The custom period replaces the single month field with from and to fields.
        variation(3);
        assertEquals(View.GONE, food.findViewById(R.id.month_year).getVisibility());
        pick(food, R.id.periodic_from, "3/19/2023");
        pick(food, R.id.periodic_to, "3/20/2023");
        assertEquals("Mar 19, 2023", text(food, R.id.periodic_from));
        assertEquals("Mar 20, 2023", text(food, R.id.periodic_to));
        // Both end days count: Food on the 19th and the 20th gives 2.
        eventually("Food 2x 100%;", () -> rows(food));
        click(R.id.previous);
        // The 2-day period steps back 2 days to the 17th and 18th, where only a drink and an
        // others record fall, so nothing shows; one more step to the 15th and 16th gives Lunch 3.
        assertEquals("Mar 17, 2023", text(food, R.id.periodic_from));
        eventually(View.GONE, () -> food.findViewById(R.id.record_content).getVisibility());
        click(R.id.previous);
        eventually("Lunch 3x 100%;", () -> rows(food));
    }

    private String names() {
        // Drops count and percent from each row: "Food 2x 33.3%;" becomes "Food,".
        return rows(food).replaceAll(" [^;]*;", ",");
    }

    @Test
    public void sortChipsOrderTheRowsAndAreKeptPerType() throws Exception {
        pick(food, R.id.month_year, "3/15/2023");
        eventually(MARCH, () -> rows(food));
        ViewGroup chips = food.findViewById(R.id.sortChipGroup);
        assertEquals("A-Z", ((TextView) chips.getChildAt(0)).getText().toString());
        assertTrue(((Checkable) chips.getChildAt(0)).isChecked());
        // Chip 1 orders names Z-A, chip 2 by count high to low (3, 2, 1) and chip 3 low to high.
        chips.getChildAt(1).performClick();
        eventually("Snacks,Lunch,Food,", this::names);
        chips.getChildAt(2).performClick();
        eventually("Lunch,Food,Snacks,", this::names);
        chips.getChildAt(3).performClick();
        eventually("Snacks,Food,Lunch,", this::names);
        PreferenceHelper preferences = new PreferenceHelper(stat);
        // The sort is stored per category type, so the Drink tab keeps A-Z after the Food tab
        // changes.
        assertEquals(StatSortType.LOW_HIGH, preferences.getStatSortType(CategoryType.FOOD));
        assertEquals(StatSortType.NAME_A_TO_Z, preferences.getStatSortType(CategoryType.DRINK));

        // A new StatActivity started with the same intent restores the stored sort as the checked
        // chip 3.
        View again = start(StatActivity.class, stat.getIntent()).getSupportFragmentManager().getFragments().get(0).requireView();
        assertTrue(((Checkable) ((ViewGroup) again.findViewById(R.id.sortChipGroup)).getChildAt(3)).isChecked());
    }

    @Test
    public void drinkAndOtherTabsCountTheirOwnTypeAndKeepTheirOwnSort() throws Exception {
        TabLayout tabs = stat.findViewById(R.id.tablayout);
        assertEquals("Food,Drink,Others", tabs.getTabAt(0).getText() + "," + tabs.getTabAt(1).getText() + "," + tabs.getTabAt(2).getText());
        tabs.getTabAt(1).select();
        idle();
        View drink = stat.getSupportFragmentManager().getFragments().get(1).requireView();
        pick(drink, R.id.month_year, "3/15/2023");
        // March drinks: Coffee 1 and Water 2, so 33.3% and 66.7%; chip 1 (Z-A) puts Water first.
        eventually("Coffee 1x 33.3%;Water 2x 66.7%;", () -> rows(drink));
        ((ViewGroup) drink.findViewById(R.id.sortChipGroup)).getChildAt(1).performClick();
        eventually("Water 2x 66.7%;Coffee 1x 33.3%;", () -> rows(drink));
        // Only the Drink sort changes; Food keeps A-Z.
        assertEquals(StatSortType.NAME_Z_TO_A, new PreferenceHelper(stat).getStatSortType(CategoryType.DRINK));
        assertEquals(StatSortType.NAME_A_TO_Z, new PreferenceHelper(stat).getStatSortType(CategoryType.FOOD));
        tabs.getTabAt(2).select();
        idle();
        View others = stat.getSupportFragmentManager().getFragments().get(2).requireView();
        pick(others, R.id.month_year, "3/15/2023");
        // Exercise is the only others record in March.
        eventually("Exercise 1x 100%;", () -> rows(others));
    }

    private void tapCategory(ViewGroup list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            // Clicks the icon of each item whose name matches; a name with no item clicks nothing.
            if (text(item, R.id.textview_item_categoryname).equals(name)) item.findViewById(R.id.floatingactionbutton_item_categoryicon).performClick();
        }
    }

    /** Menu -> filter screen: taps the given food categories (none: Clear), applies and hands the result back. */
    private void filter(String... names) throws Exception {
        shadowOf(stat).clickMenuItem(R.id.menu_filter);
        // The filter screen is started for a result, which Robolectric only records, so the test
        // builds it and hands its result back with receiveResult.
        ShadowActivity.IntentForResult request = shadowOf(stat).getNextStartedActivityForResult();
        FilterActivity filter = start(FilterActivity.class, request.intent);
        // Waits until the 6 seeded food categories are laid out before tapping any.
        eventually(6, () -> ((ViewGroup) filter.findViewById(R.id.food_layout)).getChildCount());
        assertEquals(View.GONE, filter.findViewById(R.id.linearlayout_filter_drink).getVisibility());
        // With no names, Clear is pressed before applying.
        if (names.length == 0) shadowOf(filter).clickMenuItem(R.id.menu_clear);
        for (String name : names) tapCategory(filter.findViewById(R.id.food_layout), name);
        filter.findViewById(R.id.extendedfloatingactionbutton_filter_applyfilter).performClick();
        shadowOf(stat).receiveResult(request.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        idle();
    }

    @Test
    public void filterKeepsTheChosenCategories() throws Exception {
        pick(food, R.id.month_year, "3/15/2023");
        eventually(MARCH, () -> rows(food));
        filter("Lunch", "Snacks");
        // Lunch 3 and Snacks 1 make 4, so 75% and 25%.
        eventually("Lunch 3x 75%;Snacks 1x 25%;", () -> rows(food));
        ViewGroup chips = food.findViewById(R.id.filterChipGroup);
        assertEquals(2, chips.getChildCount());
        // Clicking the first filter chip (Lunch) drops it from the filter, which leaves Snacks at
        // 100%.
        chips.getChildAt(0).performClick();
        // Moves the looper clock 300 ms ahead, so work the chip click scheduled with a delay runs.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        eventually("Snacks 1x 100%;", () -> rows(food));
        filter();
        // Clearing the filter brings back all March rows and hides the chip group.
        eventually(MARCH, () -> rows(food));
        assertEquals(View.GONE, chips.getVisibility());
    }

    /** Day numbers marked with an icon on the calendar page shown. */
    private static Set<Integer> markedDays(CalendarView calendar) {
        Set<Integer> days = new TreeSet<>();
        ViewGroup pager = calendar.findViewById(com.applandeo.materialcalendarview.R.id.calendarViewPager);
        Calendar page = calendar.getCurrentPageDate();
        // Each pager child is a month grid; the date at adapter position 15 gives the grid's
        // month, and grids of a month other than the current page are skipped, so neighbouring
        // pages add no days.
        for (int p = 0; p < pager.getChildCount(); p++) {
            GridView grid = (GridView) pager.getChildAt(p);
            Calendar first = Calendar.getInstance();
            first.setTime((Date) grid.getAdapter().getItem(15));
            if (first.get(Calendar.MONTH) != page.get(Calendar.MONTH)) continue;
            for (int i = 0; i < grid.getChildCount(); i++) {
                View cell = grid.getChildAt(i);
                // A day counts only when its icon both has a drawable and is visible.
                if (((ImageView) cell.findViewById(com.applandeo.materialcalendarview.R.id.dayIcon)).getDrawable() != null
                        && cell.findViewById(com.applandeo.materialcalendarview.R.id.dayIcon).getVisibility() == View.VISIBLE)
                    days.add(Integer.valueOf(text(cell, com.applandeo.materialcalendarview.R.id.dayLabel)));
            }
        }
        return days;
    }

    private static String dates(StatDetailActivity detail) {
        ViewGroup list = detail.findViewById(R.id.record_list);
        StringBuilder s = new StringBuilder();
        // The date text of each record row, each followed by ";".
        for (int i = 0; i < list.getChildCount(); i++) s.append(text(list.getChildAt(i), R.id.date)).append(';');
        return s.toString();
    }

    @Test
    public void detailShowsTheCategorysDaysAndRecordsPerMonth() throws Exception {
        pick(food, R.id.month_year, "3/15/2023");
        eventually(MARCH, () -> rows(food));
        ((ViewGroup) food.findViewById(R.id.stats_list)).getChildAt(1).performClick();
        StatDetailActivity detail = start(StatDetailActivity.class, shadowOf(stat).getNextStartedActivity());
        idle();
        assertEquals("Lunch", detail.getTitle().toString());
        CalendarView calendar = detail.findViewById(R.id.calendar_view);
        // March Lunch records, newest first: two on the 16th and one on the 15th, so the 15th and
        // 16th are marked.
        eventually("Mar 16;Mar 16;Mar 15;", () -> dates(detail));
        assertEquals(Set.of(15, 16), markedDays(calendar));
        calendar.findViewById(com.applandeo.materialcalendarview.R.id.forwardButton).performClick();
        // Moves the clock 500 ms so the calendar's page change completes before checking April,
        // which has only the 2nd.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        eventually("Apr 2;", () -> dates(detail));
        assertEquals(Set.of(2), markedDays(calendar));
        calendar.findViewById(com.applandeo.materialcalendarview.R.id.forwardButton).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // May has no Lunch record, so the record card is hidden.
        eventually(View.GONE, () -> detail.findViewById(R.id.recordHolderCardView).getVisibility());
    }
}
