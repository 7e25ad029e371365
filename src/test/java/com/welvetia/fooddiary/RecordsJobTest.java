/*
 * Drives the main screen's record list under Robolectric on a tall (h1200dp) screen. The tests
 * add, view, edit, delete and star records, move through the daily, weekly, monthly, periodic and
 * calendar modes, and narrow the list by category type and filter. Tests store records straight
 * through RecordRepositoryImpl, using the category name as the record id. start() then launches
 * the app and waits for the list adapter. Each screen reached from an intent is built by follow
 * and tracked in `started` for tearDown. The list queries run off the main thread, so clicks go
 * through settle, and list checks poll through showsRows/waitFor until the rows match.
 */
package com.welvetia.fooddiary;

import static com.welvetia.fooddiary.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.kizitonwose.calendar.view.CalendarView;
import com.welvetia.fooddiary.data.model.vm.CategoryViewModel;
import com.welvetia.fooddiary.data.model.vm.RecordViewModel;
import com.welvetia.fooddiary.data.pref.PreferenceHelper;
import com.welvetia.fooddiary.data.repository.impl.CategoryRepositoryImpl;
import com.welvetia.fooddiary.data.repository.impl.RecordRepositoryImpl;
import com.welvetia.fooddiary.ui.detail.DetailActivity;
import com.welvetia.fooddiary.ui.filter.FilterActivity;
import com.welvetia.fooddiary.ui.main.MainActivity;
import com.welvetia.fooddiary.ui.manage.ManageActivity;
import com.welvetia.fooddiary.ui.search.SearchDescriptionActivity;
import com.welvetia.fooddiary.util.DateTimeUtil;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.locks.LockSupport;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** Main screen: add, view, edit, delete and star records; the list modes, category popup and filter. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class RecordsJobTest {

    /**
     * Used both to seed records before start() and to read stored state back in assertions.
     */
    private final RecordRepositoryImpl records = new RecordRepositoryImpl(new PreferenceHelper(RuntimeEnvironment.getApplication()));
    /**
     * Every controller a test creates. Index 0 is always the main screen, because start() adds it
     * first.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private MainActivity main;

    @After
    public void tearDown() {
        // Skips controllers that are already destroyed so none is destroyed twice.
        for (ActivityController<?> c : started) if (!c.get().isDestroyed()) c.destroy();
    }

    private void start() throws Exception {
        started.add(StartTest.startApp(RuntimeEnvironment.getApplication()));
        // start() must be called before follow or any other helper that adds to `started`, or
        // index 0 would not be the main screen.
        main = (MainActivity) started.get(0).get();
        // A non-null adapter shows the first load has been wired to the list.
        waitFor(() -> list(main).getAdapter() != null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the query a click started land before the next one starts (each runs on its own thread). */
    private static void settle() {
        // Parks for 100 ms so the background query can finish, then idles the main looper so its
        // posted results reach the list.
        LockSupport.parkNanos(100_000_000);
        idle();
    }

    /**
     * Looks up the category by name across the food, drink and others lists, and uses that name as
     * the id. A test therefore stores at most one record per category, and later lookups by id use
     * the original name.
     */
    private void record(String category, String description, Calendar at) {
        CategoryRepositoryImpl categories = new CategoryRepositoryImpl();
        CategoryViewModel model = Stream.of(categories.getFoodCategories(), categories.getDrinkCategories(), categories.getOthersCategories())
                .flatMap(s -> s.blockingGet().stream()).filter(c -> c.getName().equals(category)).findFirst().get();
        records.createOrUpdateRecord(RecordViewModel.builder().id(category).category(model).description(description)
                .dateOfMonth(at.get(Calendar.DAY_OF_MONTH)).month(at.get(Calendar.MONTH)).year(at.get(Calendar.YEAR))
                .dateTime(at.getTime()).build()).blockingAwait();
    }

    private static Calendar at(int year, int month, int day, int hour, int minute) {
        // GregorianCalendar months are 0-based, seconds are zero and the default time zone
        // applies.
        return new GregorianCalendar(year, month, day, hour, minute);
    }

    private static Calendar today(int hour) {
        Calendar c = Calendar.getInstance();
        // Today's date at the given hour and minute 0.
        return at(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), hour, 0);
    }

    private <T extends Activity> T follow(Intent next, Class<T> type) {
        // Fails fast if the intent targets a different screen than expected.
        assertEquals(type.getName(), next.getComponent().getClassName());
        // setup() runs create, start, resume and visible, so the returned screen is ready for
        // clicks.
        ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
        started.add(controller);
        return controller.get();
    }

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.recyclerView);
    }

    private static View row(Activity screen, int position) {
        // Needs the row to be bound; a position without a view holder throws here.
        return list(screen).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The category names of the main list, top to bottom. */
    private List<String> rows() {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list(main).getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list(main).findViewHolderForAdapterPosition(i);
            // A position without a bound holder is recorded as null, so it never matches an
            // expected name until it is laid out.
            texts.add(row == null ? null : text(row.itemView, R.id.record_title));
        }
        return texts;
    }

    private void showsRows(String... names) {
        // Polls until the whole list equals `names` exactly; with no names, it waits for an empty
        // list.
        waitFor(() -> rows().equals(List.of(names)));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * Depth-first walk that collects the root and every descendant with the given id into `found`.
     */
    private static List<View> views(View root, int id, List<View> found) {
        if (root.getId() == id) found.add(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            views(((ViewGroup) root).getChildAt(i), id, found);
        }
        return found;
    }

    /** The icon button of a category on the add-record or filter screen, or null while it loads. */
    private static View categoryButton(Activity screen, String name) {
        // The buttons carry their CategoryViewModel as a tag, which is how a button is matched to
        // a category name.
        return views(screen.getWindow().getDecorView(), R.id.floatingactionbutton_item_categoryicon, new ArrayList<>()).stream()
                .filter(v -> ((CategoryViewModel) v.getTag()).getName().equals(name)).findFirst().orElse(null);
    }

    private static void chooseCategory(Activity screen, int tab, String name) {
        // Waits for the buttons to exist before switching tabs, then looks the button up again
        // before clicking it.
        waitFor(() -> categoryButton(screen, name) != null);
        // A negative tab skips the tab switch, as the filter screen calls do.
        if (tab >= 0) ((TabLayout) screen.findViewById(R.id.tablayout)).getTabAt(tab).select();
        categoryButton(screen, name).performClick();
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        // Each list-changing click is followed by settle, so one query lands before the next
        // action.
        settle();
    }

    private void tab(int position) {
        ((TabLayout) main.findViewById(R.id.tablayout)).getTabAt(position).select();
        settle();
    }

    /** Opens a Material date picker from the field, types the date in its text mode and confirms. */
    private static void pickDate(FragmentActivity screen, View field, Calendar date) {
        // The picker is a dialog fragment tagged "tag", so the looper is idled before it is looked
        // up.
        field.performClick();
        idle();
        Dialog picker = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("tag")).requireDialog();
        // Switches the picker from calendar view to text entry, so the date can be typed rather
        // than navigated to.
        picker.findViewById(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick();
        idle();
        ((TextInputLayout) picker.findViewById(com.google.android.material.R.id.mtrl_picker_text_input_date)).getEditText()
                .setText(DateTimeUtil.formatDate("M/d/yyyy", date.getTimeInMillis()));
        picker.findViewById(com.google.android.material.R.id.confirm_button).performClick();
        idle();
    }

    private ManageActivity openManage() {
        // The FAB opens the add screen, which starts with no record loaded.
        click(R.id.fab);
        return follow(shadowOf(main).getNextStartedActivity(), ManageActivity.class);
    }

    private static void save(ManageActivity manage) {
        manage.findViewById(R.id.save_update_btn).performClick();
        // Saving completes asynchronously, so the test waits until the screen finishes.
        waitFor(manage::isFinishing);
    }

    private DetailActivity openDetail(int position) {
        // The tap target is the row's contentLayoutHolder, not the row itself.
        row(main, position).findViewById(R.id.contentLayoutHolder).performClick();
        return follow(shadowOf(main).getNextStartedActivity(), DetailActivity.class);
    }

    private void pickCategoryType(int index) {
        main.findViewById(R.id.categoryLabel).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Items are picked by menu index. In these tests, 0 shows all records, 1 Food, 2 the drink
        // type (Coffee) and 3 the type holding Exercise.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(index));
    }

    @Test
    public void addRecordsFromTheFabWithPickersAndAChosenDescription() throws Exception {
        start();
        ManageActivity manage = openManage();
        // The details stay hidden until a category is chosen.
        assertEquals(View.GONE, manage.findViewById(R.id.details_layout).getVisibility());
        chooseCategory(manage, 0, "Lunch");
        assertEquals("Lunch", text(manage, R.id.category_label_bottom));
        ((EditText) manage.findViewById(R.id.description)).setText("Pasta");
        // Yesterday at 00:00. The time is set separately through the time picker to 07:05.
        Calendar yesterday = today(0);
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        pickDate(manage, manage.findViewById(R.id.change_date), yesterday);
        manage.findViewById(R.id.change_time).performClick();
        idle();
        StartTest.pickTime((MaterialTimePicker) manage.getSupportFragmentManager().findFragmentByTag("tag"), 7, 5);
        assertEquals(DateTimeUtil.formatDate("MMMM d, yyyy", yesterday.getTimeInMillis()), text(manage, R.id.date));
        assertEquals("7:05 AM", text(manage, R.id.time));
        save(manage);
        // The new record is dated yesterday, so today's default daily list stays empty.
        showsRows();

        ManageActivity second = openManage();
        chooseCategory(second, 0, "Dinner");
        second.findViewById(R.id.choose_description).performClick();
        Intent searchIntent = shadowOf(second).getNextStartedActivityForResult().intent;
        SearchDescriptionActivity search = follow(searchIntent, SearchDescriptionActivity.class);
        // Only one description, "Pasta", is stored so far, so the search list has exactly one row.
        waitFor(() -> list(search).getAdapter() != null && list(search).getAdapter().getItemCount() == 1);
        row(search, 0).performClick();
        // Robolectric does not deliver results between activities itself, so the search result is
        // handed to the add screen by hand.
        shadowOf(second).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("Pasta", text(second, R.id.description));
        save(second);
        showsRows("Dinner");
        assertEquals("Pasta", text(row(main, 0), R.id.record_description));

        // Moving one day back shows yesterday's Lunch with the picked time.
        click(R.id.previous);
        showsRows("Lunch");
        assertEquals("7:05 AM", text(row(main, 0), R.id.time));
    }

    /** West of UTC a picked date is that local day, and picking it after the time keeps the time. */
    @Test
    public void pickedDateKeepsTheTimeAndTheDayWestOfUtc() throws Throwable {
        StartTest.westOfUtc(() -> {
            start();
            ManageActivity manage = openManage();
            chooseCategory(manage, 0, "Lunch");
            manage.findViewById(R.id.change_time).performClick();
            idle();
            // The time is picked before the date so the test checks that a later date pick keeps
            // 19:45, which shows as "7:45 PM" below.
            StartTest.pickTime((MaterialTimePicker) manage.getSupportFragmentManager().findFragmentByTag("tag"), 19, 45);
            Calendar yesterday = today(0);
            yesterday.add(Calendar.DAY_OF_MONTH, -1);
            pickDate(manage, manage.findViewById(R.id.change_date), yesterday);
            assertEquals(DateTimeUtil.formatDate("MMMM d, yyyy", yesterday.getTimeInMillis()), text(manage, R.id.date));
            save(manage);
            showsRows();
            click(R.id.previous);
            showsRows("Lunch");
            assertEquals("7:45 PM", text(row(main, 0), R.id.time));
        });
    }

    /** Edit changes the category and clears the description: a cleared description is kept as none and shows as dashes. */
    @Test
    public void viewAndEditARecord() throws Exception {
        // Lunch at 12:00 is newer than Breakfast at 08:00. The list is newest first, so Breakfast
        // is row 1.
        record("Breakfast", "Toast", today(8));
        record("Lunch", "Soup", today(12));
        start();
        showsRows("Lunch", "Breakfast");
        DetailActivity detail = openDetail(1);
        // The detail screen loads asynchronously, so the test waits for its text.
        waitFor(() -> text(detail, R.id.textview_detail_description).equals("Toast"));
        assertEquals("Breakfast", text(detail, R.id.textview_detail_categoryname));
        assertEquals("FOOD", text(detail, R.id.textview_detail_categorytype));
        assertEquals(DateTimeUtil.formatDate("E MMM d, yyyy", System.currentTimeMillis()), text(detail, R.id.textview_detail_date));
        assertEquals("8:00 AM", text(detail, R.id.textview_detail_time));

        detail.findViewById(R.id.floatingactionbutton_detail_edit).performClick();
        ManageActivity manage = follow(shadowOf(detail).getNextStartedActivity(), ManageActivity.class);
        waitFor(() -> text(manage, R.id.description).equals("Toast"));
        assertEquals("Breakfast", text(manage, R.id.category_label_bottom));
        // Tab 1 holds Tea, which later shows as the DRINK type.
        chooseCategory(manage, 1, "Tea");
        ((EditText) manage.findViewById(R.id.description)).setText("");
        save(manage);
        showsRows("Lunch", "Tea");
        assertEquals(View.GONE, row(main, 1).findViewById(R.id.record_description).getVisibility());
        // The stored description becomes null rather than empty. The record keeps its id
        // "Breakfast" even though its category is now Tea.
        assertNull(records.getRecordById("Breakfast").blockingGet().getDescription());

        // The second-to-last controller is the detail screen, because the edit screen was added
        // after it. Pausing and resuming it makes it reload the record.
        started.get(started.size() - 2).pause().resume();
        waitFor(() -> text(detail, R.id.textview_detail_categoryname).equals("Tea"));
        assertEquals("DRINK", text(detail, R.id.textview_detail_categorytype));
        // A record with no description shows a row of dashes on the detail screen.
        assertEquals("----------", text(detail, R.id.textview_detail_description));
        assertEquals("8:00 AM", text(detail, R.id.textview_detail_time));
    }

    @Test
    public void deleteFromDetailAfterConfirming() throws Exception {
        record("Breakfast", "Toast", today(8));
        record("Coffee", "Latte", today(9));
        start();
        showsRows("Coffee", "Breakfast");
        DetailActivity detail = openDetail(0);
        shadowOf(detail).clickMenuItem(R.id.menu_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(detail.isFinishing());
        shadowOf(detail).clickMenuItem(R.id.menu_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After a confirmed delete the screen finishes asynchronously, and the main list reloads
        // without the record.
        waitFor(detail::isFinishing);
        showsRows("Breakfast");
    }

    @Test
    public void starAndUnstarFromARow() throws Exception {
        record("Breakfast", "Toast", today(8));
        record("Coffee", "Latte", today(9));
        start();
        showsRows("Coffee", "Breakfast");
        // Row 1 is Breakfast, because Coffee at 09:00 is newer.
        row(main, 1).findViewById(R.id.starred).performClick();
        waitFor(() -> records.getRecordById("Breakfast").blockingGet().isStarred());
        // Both the stored flag and the row's icon resource must change. Each is polled because the
        // update is asynchronous.
        waitFor(() -> shadowOf(((ImageView) row(main, 1).findViewById(R.id.starred)).getDrawable()).getCreatedFromResId() == R.drawable.ic_star_24dp);
        assertFalse(records.getRecordById("Coffee").blockingGet().isStarred());
        row(main, 1).findViewById(R.id.starred).performClick();
        // A second tap toggles the star back off.
        waitFor(() -> !records.getRecordById("Breakfast").blockingGet().isStarred());
    }

    /** Daily and monthly follow the stored day and month: a leap day's last minute and the next month's first. */
    @Test
    public void dailyAndMonthlyModesWithPickerAndPreviousNext() throws Exception {
        // The edge pair: Feb 29 at 23:59 must stay on Feb 29, and Mar 1 at 00:00 must open Mar 1.
        record("Breakfast", "a", at(2024, Calendar.FEBRUARY, 29, 23, 59));
        record("Lunch", "b", at(2024, Calendar.MARCH, 1, 0, 0));
        record("Dinner", "c", at(2024, Calendar.MARCH, 31, 12, 0));
        start();
        showsRows();
        // Picking Feb 29 shows only the 23:59 record, not the one a minute later.
        pickDate(main, main.findViewById(R.id.month_year), at(2024, Calendar.FEBRUARY, 29, 0, 0));
        assertEquals("February 29, 2024", text(main, R.id.month_year));
        showsRows("Breakfast");
        click(R.id.next);
        showsRows("Lunch");

        // Tab 2 switches to monthly mode.
        tab(2);
        showsRows();
        pickDate(main, main.findViewById(R.id.month_year), at(2024, Calendar.MARCH, 15, 0, 0));
        assertEquals("Mar 2024", text(main, R.id.month_year));
        showsRows("Dinner", "Lunch");
        // In monthly mode a row's time field shows its date, here "Mar 31".
        assertEquals("Mar 31", text(row(main, 0), R.id.time));
        click(R.id.previous);
        // Previous moves back one whole month, to February, where only the Feb 29 record lies.
        assertEquals("Feb 2024", text(main, R.id.month_year));
        showsRows("Breakfast");
    }

    /** A week runs Monday 00:00 to Sunday 23:59, here across a year end. */
    @Test
    public void weeklyModeRunsMondayToSunday() throws Exception {
        // Dec 29 2024 at 23:59 is a Sunday and Jan 6 2025 at 00:00 a Monday, so each falls just
        // outside the week of Jan 1.
        record("Breakfast", "a", at(2024, Calendar.DECEMBER, 29, 23, 59));
        record("Lunch", "b", at(2024, Calendar.DECEMBER, 30, 0, 0));
        record("Dinner", "c", at(2025, Calendar.JANUARY, 5, 23, 59));
        record("Snacks", "d", at(2025, Calendar.JANUARY, 6, 0, 0));
        start();
        tab(1);
        // Jan 1 2025 is a Wednesday, so its week runs from Monday Dec 30 to Sunday Jan 5 and
        // includes Dinner at 23:59 on the Sunday.
        pickDate(main, main.findViewById(R.id.month_year), at(2025, Calendar.JANUARY, 1, 0, 0));
        assertEquals("Dec 30, 2024 - Jan 5, 2025", text(main, R.id.month_year));
        showsRows("Dinner", "Lunch");
        click(R.id.previous);
        showsRows("Breakfast");
        click(R.id.next);
        // The first next returns to the Jan 1 week, and the second moves to the week starting Jan
        // 6.
        click(R.id.next);
        showsRows("Snacks");
    }

    /** The picked ends bound the period by whole days; previous/next move it by its own length. */
    @Test
    public void periodicModeWithPickedEndsAndPreviousNext() throws Exception {
        record("Breakfast", "a", at(2024, Calendar.FEBRUARY, 29, 23, 59));
        record("Lunch", "b", at(2024, Calendar.MARCH, 1, 0, 0));
        record("Dinner", "c", at(2024, Calendar.MARCH, 3, 23, 59));
        record("Snacks", "d", at(2024, Calendar.MARCH, 4, 8, 0));
        record("Coffee", "e", at(2024, Calendar.MARCH, 6, 8, 0));
        start();
        tab(3);
        // Periodic mode hides the single date label and uses its own from/to fields.
        assertEquals(View.GONE, main.findViewById(R.id.month_year).getVisibility());
        pickDate(main, main.findViewById(R.id.periodic_from), at(2024, Calendar.MARCH, 1, 0, 0));
        // Mar 1 to Mar 3 covers Mar 1 00:00 through the end of Mar 3, so Dinner at 23:59 on Mar 3
        // is included.
        pickDate(main, main.findViewById(R.id.periodic_to), at(2024, Calendar.MARCH, 3, 0, 0));
        assertEquals("Mar 1, 2024", text(main, R.id.periodic_from));
        assertEquals("Mar 3, 2024", text(main, R.id.periodic_to));
        showsRows("Dinner", "Lunch");
        // The period is three days, so next gives Mar 4 to Mar 6, holding Snacks and Coffee.
        click(R.id.next);
        assertEquals("Mar 4, 2024", text(main, R.id.periodic_from));
        showsRows("Coffee", "Snacks");
        click(R.id.previous);
        // Two steps of three days back from Mar 4 give Feb 27 to Feb 29, where only Breakfast
        // lies.
        click(R.id.previous);
        assertEquals("Feb 29, 2024", text(main, R.id.periodic_to));
        showsRows("Breakfast");
    }

    /**
     * Day numbers of calendar cells whose background is the record marker drawable, in sorted
     * order.
     */
    private Set<String> markedDays() {
        return views(main.findViewById(R.id.monthCalendarView), R.id.calendarDayLayout, new ArrayList<>()).stream()
                .filter(v -> v.getBackground() != null && shadowOf(v.getBackground()).getCreatedFromResId() == R.drawable.calendar_entry_bg)
                .map(v -> text((View) v.getParent(), R.id.calendarDayText)).collect(Collectors.toCollection(TreeSet::new));
    }

    private void tapDay(String day) {
        ((View) views(main.findViewById(R.id.monthCalendarView), R.id.calendarDayLayout, new ArrayList<>()).stream()
                .filter(v -> v.getBackground() != null && text((View) v.getParent(), R.id.calendarDayText).equals(day))
                .findFirst().get().getParent()).performClick();
        idle();
    }

    @Test
    public void calendarModeMarksDaysWithRecordsAndFiltersByTappedDay() throws Exception {
        YearMonth month = YearMonth.now();
        // The month value is lowered by one because YearMonth counts months from 1 while
        // GregorianCalendar counts from 0.
        record("Breakfast", "a", at(month.getYear(), month.getMonthValue() - 1, 1, 8, 0));
        record("Lunch", "b", at(month.getYear(), month.getMonthValue() - 1, 2, 12, 0));
        YearMonth before = month.minusMonths(1);
        record("Dinner", "c", at(before.getYear(), before.getMonthValue() - 1, 15, 19, 0));
        start();
        tab(4);
        // Calendar mode hides the date navigation row.
        assertEquals(View.GONE, main.findViewById(R.id.date_layout).getVisibility());
        showsRows("Lunch", "Breakfast");
        waitFor(() -> markedDays().equals(Set.of("1", "2")));
        // Tapping a marked day narrows the list to that day, and tapping it again restores the
        // whole month.
        tapDay("1");
        showsRows("Breakfast");
        tapDay("1");
        showsRows("Lunch", "Breakfast");

        ((CalendarView) main.findViewById(R.id.monthCalendarView)).scrollToMonth(before);
        idle();
        showsRows("Dinner");
        assertEquals(before.getMonth().getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.getDefault()),
                text(main, R.id.calendarMonthTextView));
        waitFor(() -> markedDays().equals(Set.of("15")));
        // Further back the month views are reused; none keeps today's faded cell.
        for (int back = 2; back <= 4; back++) {
            ((CalendarView) main.findViewById(R.id.monthCalendarView)).scrollToMonth(month.minusMonths(back));
            idle();
        }
        // Every day layout in the reused month views must be fully opaque.
        assertTrue(views(main.findViewById(R.id.monthCalendarView), R.id.calendarDayLayout, new ArrayList<>()).stream().allMatch(v -> v.getAlpha() == 1f));
    }

    @Test
    public void categoryPopupAndFilterNarrowTheList() throws Exception {
        // The hours order the list newest first: Exercise, Lunch, Coffee, Breakfast.
        record("Breakfast", "a", today(8));
        record("Coffee", "b", today(9));
        record("Lunch", "c", today(12));
        record("Exercise", "d", today(18));
        start();
        showsRows("Exercise", "Lunch", "Coffee", "Breakfast");
        pickCategoryType(1);
        // Choosing item 1 also sets the label to "Food".
        assertEquals("Food", text(main, R.id.categoryLabel));
        showsRows("Lunch", "Breakfast");
        pickCategoryType(3);
        showsRows("Exercise");
        pickCategoryType(0);
        showsRows("Exercise", "Lunch", "Coffee", "Breakfast");

        FilterActivity filter = openFilter();
        // The filter screen shows all categories without tabs, so -1 skips the tab switch.
        chooseCategory(filter, -1, "Lunch");
        chooseCategory(filter, -1, "Coffee");
        applyFilter(filter);
        ChipGroup chips = main.findViewById(R.id.filterChipGroup);
        assertEquals(View.VISIBLE, chips.getVisibility());
        // The chips show the chosen categories in the order they were picked.
        assertEquals(List.of("Lunch", "Coffee"), List.of(((TextView) chips.getChildAt(0)).getText().toString(),
                ((TextView) chips.getChildAt(1)).getText().toString()));
        showsRows("Lunch", "Coffee");
        // The category type narrows the filtered list further, leaving only Coffee as the drink.
        pickCategoryType(2);
        showsRows("Coffee");
        pickCategoryType(0);
        showsRows("Lunch", "Coffee");

        FilterActivity again = openFilter();
        waitFor(() -> categoryButton(again, "Exercise") != null);
        // Clearing and applying removes every chosen category, which hides the chips and restores
        // the full list.
        shadowOf(again).clickMenuItem(R.id.menu_clear);
        applyFilter(again);
        assertEquals(View.GONE, chips.getVisibility());
        showsRows("Exercise", "Lunch", "Coffee", "Breakfast");
    }

    /**
     * Set by openFilter and read by applyFilter to deliver the result, so applyFilter must follow
     * openFilter for the same filter screen.
     */
    private Intent filterIntent;

    private FilterActivity openFilter() {
        shadowOf(main).clickMenuItem(R.id.menu_filter);
        filterIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        return follow(filterIntent, FilterActivity.class);
    }

    private void applyFilter(FilterActivity filter) {
        // Waits for the category buttons to load before applying.
        waitFor(() -> categoryButton(filter, "Exercise") != null);
        filter.findViewById(R.id.extendedfloatingactionbutton_filter_applyfilter).performClick();
        // Applying finishes the filter screen at once, before its result is handed back to the
        // main screen.
        assertTrue(filter.isFinishing());
        shadowOf(main).receiveResult(filterIntent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
    }
}
