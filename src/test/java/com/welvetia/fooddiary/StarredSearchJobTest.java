/*
 * Robolectric tests of the starred list, the main toolbar's general search and the description
 * search reached from the add-record screen. setUp seeds six records, each using its category name
 * as its id and dated a set number of days back, three of them starred, and then launches the main
 * screen. follow checks that each started intent targets the expected activity and builds it.
 * Results from child screens are passed back by hand with receiveResult. Queries finish
 * asynchronously, so assertions on list contents go through waitFor, and the tall-screen qualifier
 * keeps every row laid out so rows can read each one.
 */
package com.welvetia.fooddiary;

import static com.welvetia.fooddiary.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.navigation.NavigationView;
import com.welvetia.fooddiary.data.model.vm.CategoryViewModel;
import com.welvetia.fooddiary.data.model.vm.RecordViewModel;
import com.welvetia.fooddiary.data.pref.PreferenceHelper;
import com.welvetia.fooddiary.data.repository.impl.CategoryRepositoryImpl;
import com.welvetia.fooddiary.data.repository.impl.RecordRepositoryImpl;
import com.welvetia.fooddiary.ui.detail.DetailActivity;
import com.welvetia.fooddiary.ui.filter.FilterActivity;
import com.welvetia.fooddiary.ui.main.MainActivity;
import com.welvetia.fooddiary.ui.manage.ManageActivity;
import com.welvetia.fooddiary.ui.search.GenSearchActivity;
import com.welvetia.fooddiary.ui.search.SearchDescriptionActivity;
import com.welvetia.fooddiary.ui.starred.StarredActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

/** Drawer → Starred, main toolbar search and the description search of the add-record screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class StarredSearchJobTest {

    /**
     * Shared by setUp for seeding and by the tests for checking stored star flags.
     */
    private final RecordRepositoryImpl records = new RecordRepositoryImpl(new PreferenceHelper(RuntimeEnvironment.getApplication()));
    private final List<ActivityController<?>> started = new ArrayList<>();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // By age, the records run Coffee (0 days ago), Breakfast (2), Lunch (3), Snacks (4),
        // Dinner (5) and Tea (6). Newest first, the starred ones are Coffee, Breakfast and Lunch.
        record("Lunch", "Pasta", 3, true);
        record("Breakfast", "Toast", 2, true);
        record("Coffee", "Latte", 0, true);
        record("Snacks", "Toast", 4, false);
        record("Dinner", "lunch leftovers", 5, false);
        record("Tea", "", 6, false);
        started.add(StartTest.startApp(RuntimeEnvironment.getApplication()));
        main = (MainActivity) started.get(0).get();
    }

    @After
    public void tearDown() {
        // destroy is called only for activities not yet destroyed.
        for (ActivityController<?> c : started) if (!c.get().isDestroyed()) c.destroy();
    }

    /**
     * Finds the category by name among both food and drink categories, and get() throws if no
     * category has that name. The record id is the category name, so tests can fetch a record by
     * it.
     */
    private void record(String categoryName, String description, int daysAgo, boolean starred) {
        CategoryRepositoryImpl categories = new CategoryRepositoryImpl();
        CategoryViewModel category = Stream.concat(categories.getFoodCategories().blockingGet().stream(),
                categories.getDrinkCategories().blockingGet().stream()).filter(c -> c.getName().equals(categoryName)).findFirst().get();
        Calendar c = Calendar.getInstance();
        // Moves the record's date back by daysAgo days; the day, month and year fields below are
        // read from the adjusted calendar.
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        records.createOrUpdateRecord(RecordViewModel.builder().id(categoryName).category(category).description(description)
                .starred(starred).dateOfMonth(c.get(Calendar.DAY_OF_MONTH)).month(c.get(Calendar.MONTH))
                .year(c.get(Calendar.YEAR)).dateTime(c.getTime()).build()).blockingAwait();
    }

    /**
     * Asserts the intent's target before building the activity with setup, so the returned
     * activity is already resumed and tracked for teardown.
     */
    private <T extends Activity> T follow(Intent next, Class<T> type) {
        assertEquals(type.getName(), next.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
        started.add(controller);
        return controller.get();
    }

    /** The text of one view in each row of the screen's list, top to bottom. */
    private static List<String> rows(Activity screen, int id) {
        // A row whose view holder is not bound yields a null entry, so an equality check fails and
        // waitFor keeps polling.
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            texts.add(row == null ? null : ((TextView) row.itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static View row(Activity screen, int position) {
        return ((RecyclerView) screen.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The drawable a row's star shows. */
    private static int star(Activity screen, int position) {
        // getCreatedFromResId gives the resource id the star's drawable was loaded from, which
        // tests compare with the filled and outlined star drawables.
        return shadowOf(((ImageView) row(screen, position).findViewById(R.id.starred)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Opens the category popup and calls its item listener directly with the item at index. In
     * these tests index 1 yields "Food" and index 2 switches to the drinks.
     */
    private static void pickCategory(Activity screen, int index) {
        screen.findViewById(R.id.category_query).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(index));
    }

    private static SearchView searchView(Activity screen) {
        return (SearchView) ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search).getActionView();
    }

    /**
     * The SearchView's text field has the platform id search_src_text. Setting its text runs the
     * app's query listener.
     */
    private static void type(SearchView searchView, String text) {
        ((TextView) searchView.findViewById(searchView.getResources().getIdentifier("android:id/search_src_text", null, null))).setText(text);
    }

    private StarredActivity openStarred() {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_starred, 0);
        StarredActivity starred = follow(shadowOf(main).getNextStartedActivity(), StarredActivity.class);
        // Waits for the asynchronous load to show the three starred records, newest first.
        waitFor(() -> rows(starred, R.id.record_title).equals(List.of("Coffee", "Breakfast", "Lunch")));
        return starred;
    }

    @Test
    public void starredListsNewestFirstUnstarRemovesAndTapOpensDetail() {
        StarredActivity starred = openStarred();
        // The main list shows only Coffee, since the other records are dated days back, and its
        // star is filled.
        waitFor(() -> rows(main, R.id.record_title).equals(List.of("Coffee")) && star(main, 0) == R.drawable.ic_star_24dp);
        // Unstarring in the starred list removes the row there, and the main screen's star
        // switches to the outline drawable.
        row(starred, 0).findViewById(R.id.starred).performClick();
        waitFor(() -> rows(starred, R.id.record_title).equals(List.of("Breakfast", "Lunch")));
        waitFor(() -> star(main, 0) == R.drawable.ic_star_border_gray_24dp);
        assertFalse(records.getRecordById("Coffee").blockingGet().isStarred());
        // After the removal, position 1 is Lunch, whose description is Pasta.
        row(starred, 1).findViewById(R.id.contentLayoutHolder).performClick();
        DetailActivity detail = follow(shadowOf(starred).getNextStartedActivity(), DetailActivity.class);
        assertEquals("Pasta", ((TextView) detail.findViewById(R.id.textview_detail_description)).getText().toString());
    }

    @Test
    public void starredCategoryPopupAndRemovableFilterChips() {
        StarredActivity starred = openStarred();
        // Picking Food leaves Breakfast and Lunch, because Coffee belongs to a drink category.
        pickCategory(starred, 1);
        assertEquals("Food", ((TextView) starred.findViewById(R.id.category_query)).getText().toString());
        waitFor(() -> rows(starred, R.id.record_title).equals(List.of("Breakfast", "Lunch")));
        shadowOf(starred).clickMenuItem(R.id.menu_filter);
        Intent filterIntent = shadowOf(starred).getNextStartedActivityForResult().intent;
        FilterActivity filter = follow(filterIntent, FilterActivity.class);
        ViewGroup food = filter.findViewById(R.id.food_layout);
        // Waits until the filter screen has laid out its six food categories.
        waitFor(() -> food.getChildCount() == 6);
        for (int i = 0; i < food.getChildCount(); i++) {
            View item = food.getChildAt(i);
            if (((TextView) item.findViewById(R.id.textview_item_categoryname)).getText().toString().equals("Lunch")) {
                // Selects only the Lunch category for the filter.
                item.findViewById(R.id.floatingactionbutton_item_categoryicon).performClick();
            }
        }
        filter.findViewById(R.id.extendedfloatingactionbutton_filter_applyfilter).performClick();
        assertTrue(filter.isFinishing());
        // Hands the filter screen's result back to the starred screen, which shows a Lunch chip
        // and narrows the list.
        shadowOf(starred).receiveResult(filterIntent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        ChipGroup chips = starred.findViewById(R.id.filterChipGroup);
        assertEquals("Lunch", ((TextView) chips.getChildAt(0)).getText().toString());
        waitFor(() -> rows(starred, R.id.record_title).equals(List.of("Lunch")));
        // Clicking the chip drops the filter and hides the chip group, while the Food category
        // stays selected.
        chips.getChildAt(0).performClick();
        assertEquals(View.GONE, chips.getVisibility());
        waitFor(() -> rows(starred, R.id.record_title).equals(List.of("Breakfast", "Lunch")));
        // Unstarring Breakfast leaves only Lunch in the list.
        row(starred, 0).findViewById(R.id.starred).performClick();
        waitFor(() -> rows(starred, R.id.record_title).equals(List.of("Lunch")));
        assertEquals("Food", ((TextView) starred.findViewById(R.id.category_query)).getText().toString());
    }

    @Test
    public void generalSearchMatchesCategoryOrDescriptionAndTogglesStar() {
        shadowOf(main).clickMenuItem(R.id.menu_gen_search);
        GenSearchActivity search = follow(shadowOf(main).getNextStartedActivity(), GenSearchActivity.class);
        // All six records show before any query is typed.
        waitFor(() -> rows(search, R.id.record_title).size() == 6);
        // Matching ignores case: "LUN" matches the Lunch category and Dinner's description "lunch
        // leftovers".
        type(searchView(search), "LUN");
        waitFor(() -> rows(search, R.id.record_title).equals(List.of("Lunch", "Dinner")));
        row(search, 1).findViewById(R.id.starred).performClick();
        waitFor(() -> records.getRecordById("Dinner").blockingGet().isStarred());
        // A blank query shows all records again, newest first.
        type(searchView(search), "   ");
        waitFor(() -> rows(search, R.id.record_title).equals(List.of("Coffee", "Breakfast", "Lunch", "Snacks", "Dinner", "Tea")));
        row(search, 0).findViewById(R.id.contentLayoutHolder).performClick();
        DetailActivity detail = follow(shadowOf(search).getNextStartedActivity(), DetailActivity.class);
        assertEquals("Latte", ((TextView) detail.findViewById(R.id.textview_detail_description)).getText().toString());
    }

    @Test
    public void descriptionSearchFiltersByTypeAndReturnsThePick() {
        main.findViewById(R.id.fab).performClick();
        ManageActivity manage = follow(shadowOf(main).getNextStartedActivity(), ManageActivity.class);
        manage.findViewById(R.id.choose_description).performClick();
        Intent searchIntent = shadowOf(manage).getNextStartedActivityForResult().intent;
        SearchDescriptionActivity search = follow(searchIntent, SearchDescriptionActivity.class);
        assertEquals("Food", ((TextView) search.findViewById(R.id.category_query)).getText().toString());
        // The list holds food descriptions with Toast shown once, and Tea's empty description does
        // not appear, in the order the expected list gives.
        waitFor(() -> rows(search, R.id.textview_description).equals(List.of("lunch leftovers", "Pasta", "Toast")));
        SearchView searchView = searchView(search);
        // Opening the search field hides the category selector.
        searchView.findViewById(search.getResources().getIdentifier("android:id/search_button", null, null)).performClick();
        assertEquals(View.GONE, search.findViewById(R.id.category_query).getVisibility());
        // "OA" matches only Toast.
        type(searchView, "OA");
        waitFor(() -> rows(search, R.id.textview_description).equals(List.of("Toast")));
        // Switching to the drinks category leaves only Latte in the list.
        pickCategory(search, 2);
        waitFor(() -> rows(search, R.id.textview_description).equals(List.of("Latte")));
        // Tapping a row finishes the search screen with the picked description as its result,
        // which fills the description field on the manage screen.
        row(search, 0).performClick();
        assertTrue(search.isFinishing());
        shadowOf(manage).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("Latte", ((TextView) manage.findViewById(R.id.description)).getText().toString());
    }
}
