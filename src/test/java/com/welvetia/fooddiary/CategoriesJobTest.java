/*
 * Drives the app's real activities in Robolectric, the way a user does, and checks both the
 * screens and what the category repository stores. Screens are kept as a stack of controllers in
 * started. follow pauses the top one and builds the next from the intent it fired, and back
 * unwinds one level and resumes the screen below. Helpers locate rows through the category pager's
 * fragments, read names and icon tints, and fake drag gestures. Expected orders and counts come
 * from the categories stored at start: 6 food, 7 drink and 4 others.
 */
package com.welvetia.fooddiary;

import static com.welvetia.fooddiary.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.welvetia.fooddiary.data.enums.CategoryType;
import com.welvetia.fooddiary.data.model.vm.CategoryViewModel;
import com.welvetia.fooddiary.data.model.vm.RecordViewModel;
import com.welvetia.fooddiary.data.pref.PreferenceHelper;
import com.welvetia.fooddiary.data.repository.impl.CategoryRepositoryImpl;
import com.welvetia.fooddiary.data.repository.impl.RecordRepositoryImpl;
import com.welvetia.fooddiary.ui.category.CategoryActivity;
import com.welvetia.fooddiary.ui.category.adapter.CategoryViewPagerAdapter;
import com.welvetia.fooddiary.ui.categorycreator.CategoryCreatorActivity;
import com.welvetia.fooddiary.ui.filter.FilterActivity;
import com.welvetia.fooddiary.ui.main.MainActivity;
import com.welvetia.fooddiary.ui.manage.ManageActivity;
import com.welvetia.fooddiary.util.PropertiesUtil;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Drawer → Categories: list, reorder, delete, create and edit, as a user runs them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CategoriesJobTest {

    /**
     * The Robolectric application, used to start the app and read strings.
     */
    private Context app;
    private MainActivity main;
    /**
     * Reads stored categories directly, so the screens can be checked against storage.
     */
    private final CategoryRepositoryImpl categories = new CategoryRepositoryImpl();
    /**
     * Controller stack: index 0 is MainActivity once startApp has run, the last entry is the
     * screen on top.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        while (!started.isEmpty()) back();
    }

    private void startApp() throws Exception {
        started.add(StartTest.startApp(app));
        main = (MainActivity) started.get(0).get();
    }

    /** Starts the screen the top one asked for; the top one is paused under it, as on a device. */
    private <T extends Activity> T follow(Intent next, Class<T> type) {
        // Fails here if navigation went to another screen than expected.
        assertEquals(type.getName(), next.getComponent().getClassName());
        started.get(started.size() - 1).pause();
        // setup() runs the new activity through create, start and resume, so it is the resumed
        // screen on return.
        ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
        started.add(controller);
        return controller.get();
    }

    /** Leaves the top screen (closed by itself or by back) and returns to the one under it. */
    private void back() {
        ActivityController<?> left = started.remove(started.size() - 1);
        // A screen that is already paused, by follow or by a test, is not paused a second time.
        if (((LifecycleOwner) left.get()).getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) left.pause();
        left.stop().destroy();
        // The screen below becomes resumed again, as when returning on a device.
        if (!started.isEmpty()) started.get(started.size() - 1).resume();
    }

    /** Opens Categories from the drawer and waits until its three tabs have loaded. */
    private CategoryActivity openCategories() throws Exception {
        // Lets a test open Categories without starting the app first.
        if (main == null) startApp();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_categories, 0);
        // getNextStartedActivity takes the intent MainActivity just fired, so a later call does
        // not see it again.
        CategoryActivity screen = follow(shadowOf(main).getNextStartedActivity(), CategoryActivity.class);
        // The adapters are set after the lists load in the background, so all three tabs are
        // awaited before any row is read.
        waitFor(() -> list(screen, 0).getAdapter() != null && list(screen, 1).getAdapter() != null && list(screen, 2).getAdapter() != null);
        return screen;
    }

    private static RecyclerView list(CategoryActivity screen, int tab) {
        ViewPager pager = screen.findViewById(R.id.viewpager_category);
        // The tab fragment's root view is the RecyclerView itself; requireView throws if the
        // fragment has no view yet.
        return (RecyclerView) ((CategoryViewPagerAdapter) pager.getAdapter()).getItem(tab).requireView();
    }

    private static View row(CategoryActivity screen, int tab, int position) {
        // Gives null, and so throws here, for a row that is not laid out, so every row a test
        // reads must be on screen; the class runs with a 1200dp-high screen.
        return list(screen, tab).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Names the rows of a tab show, top to bottom. */
    private static List<String> names(CategoryActivity screen, int tab) {
        RecyclerView.Adapter<?> adapter = list(screen, tab).getAdapter();
        List<String> names = new ArrayList<>();
        // Reads every row the adapter reports, so a longer list than the screen shows would fail
        // in row.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            names.add(((TextView) row(screen, tab, i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given text; a partial match
     * does not count.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private List<String> storedDrinks() {
        // blockingGet waits for the repository, so the list reflects storage at the moment of the
        // call.
        return categories.getDrinkCategories().blockingGet().stream().map(CategoryViewModel::getName).collect(Collectors.toList());
    }

    /** Presses a row's reorder handle and drags it down by the given number of rows. */
    private static void drag(CategoryActivity screen, int tab, int position, int rows) {
        RecyclerView list = list(screen, tab);
        View row = row(screen, tab, position), handle = row.findViewById(R.id.reorder);
        // The handle's top is relative to the row, so the row's top is added to reach list
        // coordinates at the handle's centre.
        float x = handle.getLeft() + handle.getWidth() / 2f, y = row.getTop() + handle.getTop() + handle.getHeight() / 2f;
        // Every event shares the same down time t, as one gesture.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Past the target row's bottom edge, as ItemTouchHelper asks before it swaps.
        for (int i = 1; i <= rows * 4 + 2; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + i * row.getHeight() / 4f, 0));
            // Advances the main looper 20 ms per step so the callbacks ItemTouchHelper posts run
            // between moves.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Lifted exactly rows row-heights below the start.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y + rows * row.getHeight(), 0));
        // Runs what the drop posted, including the adapter's move notifications.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types a name, picks an icon from the grid when asked and saves; returns the creator screen. */
    private CategoryCreatorActivity save(CategoryCreatorActivity creator, String name, String icon) {
        ((EditText) creator.findViewById(R.id.edittext_compose_inputname)).setText(name);
        // The icon is found by its view tag in the grid; a null icon leaves the current choice
        // untouched.
        if (icon != null) creator.findViewById(R.id.flexboxlayout_compose).findViewWithTag(icon).performClick();
        // Triggers the options-menu save as if tapped.
        shadowOf(creator).clickMenuItem(R.id.menu_save);
        return creator;
    }

    private static int color(String icon, CategoryType type, Context context) {
        // The expected colour is looked up by icon name in the colour properties of the category's
        // type.
        return Color.parseColor(PropertiesUtil.loadColorConfigPropertiesByCategory(type, context).getProperty(icon));
    }

    private static void assertRowIcon(View row, String icon, CategoryType type) {
        FloatingActionButton fab = row.findViewById(R.id.category_icon);
        assertNotNull(fab.getDrawable());
        // Compares the button's default background tint with that colour.
        assertEquals(color(icon, type, row.getContext()), fab.getBackgroundTintList().getDefaultColor());
    }

    @Test
    public void leavingBeforeTheListsLoadKeepsTheScreenAndLoadsOnReturn() throws Exception {
        startApp();
        // Every scheduler asked for through Schedulers.newThread() from here on is this
        // TestScheduler, so work placed on it waits until triggerActions.
        TestScheduler held = new TestScheduler();
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> held);
        CategoryActivity screen;
        try {
            ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_categories, 0);
            screen = follow(shadowOf(main).getNextStartedActivity(), CategoryActivity.class);
            // The screen is left and returned to while its loads are still held.
            started.get(started.size() - 1).pause().resume();
        } finally {
            // Restored in finally so later code gets real new-thread schedulers even if starting
            // the screen fails.
            RxJavaPlugins.setNewThreadSchedulerHandler(null);
        }
        // Runs the held loads only now, after the pause and resume.
        held.triggerActions();
        waitFor(() -> list(screen, 0).getAdapter() != null);
        // All 6 stored food categories appear.
        assertEquals(6, names(screen, 0).size());
    }

    @Test
    public void listsEachTypeInSortOrderWithIconAndColour() throws Exception {
        CategoryActivity screen = openCategories();
        TabLayout tabs = screen.findViewById(R.id.tablayout_category);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Drink", tabs.getTabAt(1).getText().toString());
        // Storage lists in tab order: food, drink, others.
        List<List<CategoryViewModel>> seeded = List.of(categories.getFoodCategories().blockingGet(),
                categories.getDrinkCategories().blockingGet(), categories.getOthersCategories().blockingGet());
        for (int tab = 0; tab < 3; tab++) {
            List<CategoryViewModel> expected = new ArrayList<>(seeded.get(tab));
            // Highest sort index first: indices 3, 1, 2 give the order 3, 2, 1.
            expected.sort(Comparator.comparingInt(CategoryViewModel::getSortIndex).reversed());
            assertEquals(expected.stream().map(CategoryViewModel::getName).collect(Collectors.toList()), names(screen, tab));
            // Only the top row of each tab is checked for icon and colour.
            assertRowIcon(row(screen, tab, 0), expected.get(0).getIcon(), CategoryType.valueOf(expected.get(0).getType()));
        }
        assertEquals(List.of(6, 7, 4), List.of(names(screen, 0).size(), names(screen, 1).size(), names(screen, 2).size()));
    }

    @Test
    public void dragReordersAndTheOrderIsKept() throws Exception {
        CategoryActivity screen = openCategories();
        List<String> order = new ArrayList<>(names(screen, 1));
        // Row 0 dragged down two rows: A, B, C becomes B, C, A, which the next line builds with
        // remove(0) and add(2).
        drag(screen, 1, 0, 2);
        order.add(2, order.remove(0));
        assertEquals(order, names(screen, 1));
        // Leaving pauses the screen, which stores the order in the background before it is destroyed.
        started.get(1).pause();
        // Waits for the background save rather than reading storage straight away.
        waitFor(() -> storedDrinks().equals(order));
        back();
        // A fresh Categories screen loads the order from storage.
        assertEquals(order, names(openCategories(), 1));
    }

    @Test
    public void deleteAsksThenRemovesTheCategoryAndItsRecords() throws Exception {
        RecordRepositoryImpl records = new RecordRepositoryImpl(new PreferenceHelper(app));
        List<CategoryViewModel> food = categories.getFoodCategories().blockingGet();
        Calendar now = Calendar.getInstance();
        // i % 2 puts records 0 and 2 on food[0] and record 1 on food[1], so deleting food[0]
        // leaves one record.
        for (int i = 0; i < 3; i++) {
            records.createOrUpdateRecord(RecordViewModel.builder().id(UUID.randomUUID().toString()).category(food.get(i % 2)).description("meal " + i)
                    .dateOfMonth(now.get(Calendar.DAY_OF_MONTH)).month(now.get(Calendar.MONTH)).year(now.get(Calendar.YEAR))
                    .dateTime(now.getTime()).build()).blockingAwait();
        }
        startApp();
        RecyclerView mainList = main.findViewById(R.id.recyclerView);
        // MainActivity must show all three records before Categories is opened.
        waitFor(() -> mainList.getAdapter() != null && mainList.getAdapter().getItemCount() == 3);
        CategoryActivity screen = openCategories();
        String doomed = food.get(0).getName();
        // The first stored food category must also be the top row, the one deleted below.
        assertEquals(doomed, names(screen, 0).get(0));
        // First pass cancels, which must leave the row in place; second pass confirms on the same
        // row.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            row(screen, 0, 0).findViewById(R.id.remove).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // The message starts with the category name followed by " - ".
            assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().startsWith(doomed + " - "));
            dialog.getButton(button).performClick();
            // Runs the work the button posted before the next pass or check.
            shadowOf(Looper.getMainLooper()).idle();
        }
        waitFor(() -> !names(screen, 0).contains(doomed));
        // Six food categories less the deleted one.
        assertEquals(5, categories.getFoodCategories().blockingGet().size());
        back();
        // On return MainActivity shows only the record on food[1]; the two on the deleted category
        // are gone.
        waitFor(() -> mainList.getAdapter().getItemCount() == 1);
    }

    /**
     * Selects a tab, checks the new-category button's label for that tab, taps it and follows to
     * the creator.
     */
    private CategoryCreatorActivity newCategory(CategoryActivity screen, int tab, int buttonText) {
        ((TabLayout) screen.findViewById(R.id.tablayout_category)).getTabAt(tab).select();
        // Lets the tab change relabel the button before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView button = screen.findViewById(R.id.extendedfloatingactionbutton_category_newcategory);
        assertEquals(app.getString(buttonText), button.getText().toString());
        button.performClick();
        return follow(shadowOf(screen).getNextStartedActivity(), CategoryCreatorActivity.class);
    }

    @Test
    public void newCategoriesAreListedInTheirTabAndOfferedForRecordsAndFilters() throws Exception {
        CategoryActivity screen = openCategories();
        String[] names = {"Soup", "Smoothie"};
        String[] icons = {"food_icon_bread_baguette", "drink_icon_water_glass"};
        int[] buttons = {R.string.str_add_new_food, R.string.str_add_new_drink};
        // Tab 1 first, then tab 0; names, icons and buttons are indexed by tab, so tab 1 gets
        // "Smoothie" with the drink icon.
        for (int tab = 1; tab >= 0; tab--) {
            CategoryCreatorActivity creator = newCategory(screen, tab, buttons[tab]);
            // The icon grid offers six icons.
            assertEquals(6, ((ViewGroup) creator.findViewById(R.id.flexboxlayout_compose)).getChildCount());
            save(creator, names[tab], icons[tab]);
            // The creator finishes itself once the save is done.
            waitFor(creator::isFinishing);
            back();
            // The new category is listed first in its tab.
            assertEquals(names[tab], names(screen, tab).get(0));
            // The type for tab t is the enum constant at index t + 1.
            assertRowIcon(row(screen, tab, 0), icons[tab], CategoryType.values()[tab + 1]);
        }
        // Leaves Categories, back to MainActivity.
        back();
        // The floating button opens the add-record screen.
        main.findViewById(R.id.fab).performClick();
        ManageActivity manage = follow(shadowOf(main).getNextStartedActivity(), ManageActivity.class);
        // The new categories appear anywhere in the add screen's window once loaded.
        waitFor(() -> shows(manage.getWindow().getDecorView(), "Soup") && shows(manage.getWindow().getDecorView(), "Smoothie"));
        back();
        shadowOf(main).clickMenuItem(R.id.menu_filter);
        // Filter is started for a result, so its intent comes from
        // getNextStartedActivityForResult.
        FilterActivity filter = follow(shadowOf(main).getNextStartedActivityForResult().intent, FilterActivity.class);
        waitFor(() -> shows(filter.getWindow().getDecorView(), "Soup") && shows(filter.getWindow().getDecorView(), "Smoothie"));
    }

    @Test
    public void emptyOrTakenNameSavesNothing() throws Exception {
        // An empty name with no icon picked.
        CategoryCreatorActivity creator = save(newCategory(openCategories(), 1, R.string.str_add_new_drink), "", null);
        EditText name = creator.findViewById(R.id.edittext_compose_inputname);
        // The name field shows the required-field error.
        assertEquals(app.getString(R.string.str_required_field), name.getError().toString());
        // "Coffee" is already a stored drink, so saving is refused with a toast.
        save(creator, "Coffee", null);
        waitFor(() -> app.getString(R.string.str_category_already_exist).equals(ShadowToast.getTextOfLatestToast()));
        // The creator stays open after the refusal.
        assertFalse(creator.isFinishing());
        // The 7 stored drinks are unchanged.
        assertEquals(7, storedDrinks().size());
    }

    @Test
    public void tappingACategoryEditsItsRow() throws Exception {
        CategoryActivity screen = openCategories();
        // Second row of the others tab.
        String old = names(screen, 2).get(1);
        row(screen, 2, 1).performClick();
        CategoryCreatorActivity creator = follow(shadowOf(screen).getNextStartedActivity(), CategoryCreatorActivity.class);
        // The creator opens filled with the tapped category's name.
        assertEquals(old, ((EditText) creator.findViewById(R.id.edittext_compose_inputname)).getText().toString());
        String icon = "other_icon_task_checklist";
        save(creator, "Stretching", icon);
        waitFor(creator::isFinishing);
        back();
        assertEquals("Stretching", names(screen, 2).get(1));
        assertRowIcon(row(screen, 2, 1), icon, CategoryType.OTHERS);
        List<String> others = categories.getOthersCategories().blockingGet().stream().map(CategoryViewModel::getName).collect(Collectors.toList());
        // Renamed in place: the new name is stored, the old one is gone and others still count 4.
        assertTrue(others.contains("Stretching") && !others.contains(old) && others.size() == 4);
    }
}
