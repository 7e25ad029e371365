/*
 * Drives entry screens through Robolectric and checks them against what Realm stores: listing and
 * filtering entries, editing and deleting one from its detail screen, picking an entry while
 * adding a record, auto-creating an entry when a record is saved, and removing entries whose
 * category was deleted. started collects controllers in the order screens were opened; follow
 * builds each new screen without pausing the one below. Results of screens started for a result
 * are handed back with receiveResult. stored reads Realm directly, and settle gives background
 * work with no visible sign time to finish.
 */
package com.welvetia.fooddiary;

import static com.welvetia.fooddiary.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.welvetia.fooddiary.data.model.Category;
import com.welvetia.fooddiary.data.model.Entry;
import com.welvetia.fooddiary.data.model.Record;
import com.welvetia.fooddiary.data.model.vm.CategoryViewModel;
import com.welvetia.fooddiary.data.model.vm.EntryViewModel;
import com.welvetia.fooddiary.data.pref.PreferenceHelper;
import com.welvetia.fooddiary.data.repository.impl.CategoryRepositoryImpl;
import com.welvetia.fooddiary.data.repository.impl.EntryRepositoryImpl;
import com.welvetia.fooddiary.ui.detail.DetailActivity;
import com.welvetia.fooddiary.ui.entry.EntryActivity;
import com.welvetia.fooddiary.ui.filter.FilterActivity;
import com.welvetia.fooddiary.ui.main.MainActivity;
import com.welvetia.fooddiary.ui.manage.ManageActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.locks.LockSupport;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import io.realm.Realm;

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

/** Drawer → Entries; choosing an entry and auto-creating one while adding a record; clean-up at start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class EntriesJobTest {

    /**
     * Used to seed entries and to query them directly.
     */
    private final EntryRepositoryImpl entries = new EntryRepositoryImpl();
    /**
     * Every controller opened in this test, in order; earlier screens stay resumed when a new one
     * is added.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private MainActivity main;

    @After
    public void tearDown() {
        // Destroys each screen not already destroyed, such as the first MainActivity destroyed by
        // hand in the last test.
        for (ActivityController<?> c : started) if (!c.get().isDestroyed()) c.destroy();
    }

    private void start() throws Exception {
        started.add(StartTest.startApp(RuntimeEnvironment.getApplication()));
        // Takes the latest controller, so a second call makes main the newly started screen.
        main = (MainActivity) started.get(started.size() - 1).get();
    }

    private <T extends Activity> T follow(Intent next, Class<T> type) {
        assertEquals(type.getName(), next.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
        started.add(controller);
        return controller.get();
    }

    private static CategoryViewModel category(String name) {
        CategoryRepositoryImpl c = new CategoryRepositoryImpl();
        // Searches food, drink and others in that order; Optional.get throws
        // NoSuchElementException when no category has that name.
        return Stream.of(c.getFoodCategories(), c.getDrinkCategories(), c.getOthersCategories())
                .flatMap(s -> s.blockingGet().stream()).filter(vm -> vm.getName().equals(name)).findFirst().get();
    }

    private void entry(String category, String description) {
        // Random id and the current time, stored before the call returns because of blockingAwait.
        entries.createOrUpdateEntry(EntryViewModel.builder().id(UUID.randomUUID().toString()).category(category(category))
                .description(description).timestamp(System.currentTimeMillis()).build()).blockingAwait();
    }

    /** Stored entries as "category: description". */
    private static List<String> stored() {
        // try-with-resources closes this Realm instance on return.
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(Entry.class).findAll().stream()
                    .map(e -> (e.getCategory() == null ? null : e.getCategory().getName()) + ": " + e.getDescription())
                    .sorted().collect(Collectors.toList());
        }
    }

    /** Lets background work that has no visible result finish. */
    private static void settle() {
        // 30 rounds of a 10 ms park followed by running the main looper, about 300 ms of real time
        // in all.
        for (int i = 0; i < 30; i++) {
            LockSupport.parkNanos(10_000_000);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private EntryActivity openEntries() {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_entries, 0);
        return follow(shadowOf(main).getNextStartedActivity(), EntryActivity.class);
    }

    /** The rows of the entry list as "category: description", the description left off when hidden. */
    private static List<String> rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            // Null for a row not laid out yet; callers compare with equals, so a null result never
            // matches and waitFor tries again.
            if (row == null) return null;
            TextView description = row.itemView.findViewById(R.id.description);
            texts.add(((TextView) row.itemView.findViewById(R.id.label)).getText()
                    + (description.getVisibility() == View.VISIBLE ? ": " + description.getText() : ""));
        }
        return texts;
    }

    private static void tapRow(Activity screen, int position) {
        ((RecyclerView) screen.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static View categoryButton(View view, String name) {
        // Finds the label with that category name, then the icon button beside it in the same
        // parent.
        if (view.getId() == R.id.textview_item_categoryname && name.equals(((TextView) view).getText().toString())) {
            return ((View) view.getParent()).findViewById(R.id.floatingactionbutton_item_categoryicon);
        }
        // A view that is not a ViewGroup gives zero rounds and falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = categoryButton(((ViewGroup) view).getChildAt(i), name);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps a category button on the add screen or the filter screen. */
    private static void tapCategory(Activity screen, String name) {
        // Category buttons appear once categories have loaded, so the search is repeated until one
        // matches.
        waitFor(() -> categoryButton(screen.getWindow().getDecorView(), name) != null);
        categoryButton(screen.getWindow().getDecorView(), name).performClick();
    }

    private static void save(ManageActivity manage, String category, String description) {
        // Null keeps the category already chosen.
        if (category != null) tapCategory(manage, category);
        ((EditText) manage.findViewById(R.id.description)).setText(description);
        manage.findViewById(R.id.save_update_btn).performClick();
        // The add screen finishes itself once the save is done.
        waitFor(manage::isFinishing);
    }

    private static void pickType(EntryActivity screen, int id) {
        screen.findViewById(R.id.materialbutton_entry_querycategory).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's item listener directly with the chosen menu item.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private ManageActivity addRecord() {
        main.findViewById(R.id.fab).performClick();
        return follow(shadowOf(main).getNextStartedActivity(), ManageActivity.class);
    }

    @Test
    public void addedEntriesAreListedByTypeAndFilter() throws Exception {
        start();
        EntryActivity screen = openEntries();
        // The list starts empty.
        waitFor(() -> List.of().equals(rows(screen)));
        String[][] added = {{"Lunch", ""}, {"Coffee", "Latte"}, {"Breakfast", "Eggs"}};
        for (String[] entry : added) {
            screen.findViewById(R.id.extendedfloatingactionbutton_entry_newentry).performClick();
            ManageActivity manage = follow(shadowOf(screen).getNextStartedActivity(), ManageActivity.class);
            // Nothing can be saved before a category is picked; an entry has no date, time or entry to choose.
            assertEquals(View.GONE, manage.findViewById(R.id.details_layout).getVisibility());
            tapCategory(manage, entry[0]);
            assertEquals(View.GONE, manage.findViewById(R.id.date_layout).getVisibility());
            assertEquals(View.GONE, manage.findViewById(R.id.choose_entry).getVisibility());
            save(manage, null, entry[1]);
        }
        // The expected order is not the order the entries were added in.
        waitFor(() -> List.of("Breakfast: Eggs", "Coffee: Latte", "Lunch").equals(rows(screen)));
        // Two empty descriptions count as the same entry.
        assertTrue(entries.isCategoryAndDescriptionExists(category("Lunch"), null).blockingGet());

        // Only the drink entry remains under Drink.
        pickType(screen, R.id.menu_drink);
        assertEquals("Drink", text(screen, R.id.materialbutton_entry_querycategory));
        waitFor(() -> List.of("Coffee: Latte").equals(rows(screen)));
        // Back to all types before the filter is applied.
        pickType(screen, R.id.menu_all);
        shadowOf(screen).clickMenuItem(R.id.menu_filter);
        // Filter is started for a result; its result is handed back by hand with receiveResult.
        Intent filterIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        FilterActivity filter = follow(filterIntent, FilterActivity.class);
        tapCategory(filter, "Lunch");
        tapCategory(filter, "Breakfast");
        filter.findViewById(R.id.extendedfloatingactionbutton_filter_applyfilter).performClick();
        // Passes the filter's result code and intent to the entries screen.
        shadowOf(screen).receiveResult(filterIntent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        waitFor(() -> List.of("Breakfast: Eggs", "Lunch").equals(rows(screen)));
        ChipGroup chips = screen.findViewById(R.id.filterChipGroup);
        // Tapping the first chip leaves only Breakfast listed.
        chips.getChildAt(0).performClick();
        waitFor(() -> List.of("Breakfast: Eggs").equals(rows(screen)));
    }

    @Test
    public void entryOpensDetailToEditAndDelete() throws Exception {
        entry("Breakfast", "Eggs");
        entry("Tea", "Mint");
        start();
        EntryActivity screen = openEntries();
        waitFor(() -> List.of("Breakfast: Eggs", "Tea: Mint").equals(rows(screen)));
        // Row 1 is "Tea: Mint".
        tapRow(screen, 1);
        DetailActivity detail = follow(shadowOf(screen).getNextStartedActivity(), DetailActivity.class);
        // Kept so the detail screen can be paused and resumed after the edit.
        ActivityController<?> detailController = started.get(started.size() - 1);
        waitFor(() -> "Mint".equals(text(detail, R.id.textview_detail_description)));
        assertEquals("Tea", text(detail, R.id.textview_detail_categoryname));

        detail.findViewById(R.id.floatingactionbutton_detail_edit).performClick();
        ManageActivity manage = follow(shadowOf(detail).getNextStartedActivity(), ManageActivity.class);
        waitFor(() -> "Mint".equals(text(manage, R.id.description)));
        // Tab 1, the drink tab, matches the entry's category Tea.
        assertEquals(1, ((TabLayout) manage.findViewById(R.id.tablayout)).getSelectedTabPosition());
        // Changes both category and description.
        save(manage, "Coffee", "Espresso");
        // Pausing and resuming the detail screen, as when returning from the edit, is what
        // refreshes it.
        detailController.pause().resume();
        waitFor(() -> "Espresso".equals(text(detail, R.id.textview_detail_description)));
        // The edit replaced the entry in storage rather than adding one.
        assertEquals(List.of("Breakfast: Eggs", "Coffee: Espresso"), stored());

        // Cancelling the question keeps the entry; confirming deletes it.
        shadowOf(detail).clickMenuItem(R.id.menu_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Cancelling leaves the detail screen open.
        assertFalse(detail.isFinishing());
        shadowOf(detail).clickMenuItem(R.id.menu_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(detail::isFinishing);
        // Only the untouched entry is left listed.
        waitFor(() -> List.of("Breakfast: Eggs").equals(rows(screen)));
    }

    @Test
    public void chosenEntryFillsTheNewRecord() throws Exception {
        entry("Breakfast", "Eggs");
        entry("Coffee", "Latte");
        start();
        ManageActivity manage = addRecord();
        tapCategory(manage, "Breakfast");
        // Attempt 0 leaves the chooser without a choice; attempt 1 picks an entry.
        for (int attempt = 0; attempt < 2; attempt++) {
            manage.findViewById(R.id.choose_entry).performClick();
            Intent chooseIntent = shadowOf(manage).getNextStartedActivityForResult().intent;
            EntryActivity chooser = follow(chooseIntent, EntryActivity.class);
            // Opens on the type of the current tab, filtered by the picked category.
            assertEquals("Food", text(chooser, R.id.materialbutton_entry_querycategory));
            waitFor(() -> List.of("Breakfast: Eggs").equals(rows(chooser)));
            if (attempt == 0) {
                // Leaving without a choice changes nothing.
                shadowOf(chooser).clickMenuItem(android.R.id.home);
                // Hands back whatever result the chooser set, which must leave the form as it was.
                shadowOf(manage).receiveResult(chooseIntent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
                assertEquals("", text(manage, R.id.description));
                continue;
            }
            pickType(chooser, R.id.menu_all);
            ((ChipGroup) chooser.findViewById(R.id.filterChipGroup)).getChildAt(0).performClick();
            waitFor(() -> List.of("Breakfast: Eggs", "Coffee: Latte").equals(rows(chooser)));
            // Row 1 is "Coffee: Latte"; the chooser finishes itself as soon as a row is tapped.
            tapRow(chooser, 1);
            assertTrue(chooser.isFinishing());
            shadowOf(manage).receiveResult(chooseIntent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        }
        // The picked entry supplies the description and category and switches the tab to drinks.
        assertEquals("Latte", text(manage, R.id.description));
        assertEquals("Coffee", text(manage, R.id.category_label_bottom));
        assertEquals(1, ((TabLayout) manage.findViewById(R.id.tablayout)).getSelectedTabPosition());
        // A null category keeps Coffee as filled in by the chosen entry.
        save(manage, null, "Latte");
        try (Realm realm = Realm.getDefaultInstance()) {
            Record record = realm.where(Record.class).findFirst();
            assertEquals("Coffee: Latte", record.getCategory().getName() + ": " + record.getDescription());
        }
        // Gives background entry creation time to run, so the check below would see a duplicate if
        // one were made.
        settle();
        // No second "Coffee: Latte" entry was created.
        assertEquals(List.of("Breakfast: Eggs", "Coffee: Latte"), stored());
    }

    @Test
    public void savingANewDescriptionCreatesAnEntryOnlyWhileTheSettingIsOn() throws Exception {
        start();
        save(addRecord(), "Lunch", "Porridge");
        // With the setting at its default, the new description becomes an entry.
        waitFor(() -> stored().equals(List.of("Lunch: Porridge")));
        // Advances the clock 600 ms so the snackbar is showing when read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The snackbar text is found in MainActivity's views.
        assertEquals(main.getString(R.string.main_entry_auto_created), text(main, com.google.android.material.R.id.snackbar_text));

        // The same description in other case and spacing is no new entry.
        save(addRecord(), "Lunch", " PORRIDGE ");
        // commit writes the preference at once, before the next save reads it.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("pref_auto_create_entry", false).commit();
        save(addRecord(), "Dinner", "Soup");
        settle();
        // Neither the case and spacing variant nor "Soup" became an entry.
        assertEquals(List.of("Lunch: Porridge"), stored());
        try (Realm realm = Realm.getDefaultInstance()) {
            // All three records were saved even though only one entry exists.
            assertEquals(3, realm.where(Record.class).findAll().size());
        }
    }

    @Test
    public void entriesWithoutCategoryAreRemovedOnceAtStart() throws Exception {
        entry("Tea", "Mint");
        entry("Water", "Still");
        entry("Junk", "Chips");
        try (Realm realm = Realm.getDefaultInstance()) {
            // Deleting the Tea category leaves its entry without a category.
            realm.executeTransaction(r -> r.where(Category.class).equalTo("name", "Tea").findFirst().deleteFromRealm());
        }
        start();
        PreferenceHelper preferences = new PreferenceHelper(main);
        // At start the entry without a category is removed; Junk and Water remain.
        waitFor(() -> stored().equals(List.of("Junk: Chips", "Water: Still")));
        // The clean-up clears its preference, so it runs only once.
        assertFalse(preferences.getPrefDeleteEntriesWithoutCategory());

        // The first MainActivity is destroyed before the app is started again.
        started.get(0).destroy();
        try (Realm realm = Realm.getDefaultInstance()) {
            // Now the Junk category is deleted, leaving "Chips" without a category.
            realm.executeTransaction(r -> r.where(Category.class).equalTo("name", "Junk").findFirst().deleteFromRealm());
        }
        start();
        settle();
        // The second start leaves the orphaned entry in place.
        assertEquals(List.of("Water: Still", "null: Chips"), stored());
    }
}
