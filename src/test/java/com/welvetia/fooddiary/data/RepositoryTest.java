/*
 * Robolectric tests of the Realm repositories on the default Realm file. setUp sets up Realm with
 * schema version 6, the migration and the initial data, then builds the category and record
 * repositories; the entry repository is built once per test instance as a field. Helpers find
 * categories by name across the three type lists, add March 2024 records and count stored objects.
 * Every Rx result is read synchronously through blockingGet, blockingAwait or test(). The
 * migration test writes a version 0 file at the configured path before its first read, so that
 * read runs DatabaseMigration on it.
 */
package com.welvetia.fooddiary.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.welvetia.fooddiary.data.enums.CategoryType;
import com.welvetia.fooddiary.data.enums.WeightVariation;
import com.welvetia.fooddiary.data.exception.EntityExistException;
import com.welvetia.fooddiary.data.exception.EntityIdNotFoundException;
import com.welvetia.fooddiary.data.initialdata.InitialData;
import com.welvetia.fooddiary.data.migration.DatabaseMigration;
import com.welvetia.fooddiary.data.model.Category;
import com.welvetia.fooddiary.data.model.Record;
import com.welvetia.fooddiary.data.model.WeightMetadata;
import com.welvetia.fooddiary.data.model.vm.CategoryViewModel;
import com.welvetia.fooddiary.data.model.vm.EntryViewModel;
import com.welvetia.fooddiary.data.model.vm.RecordViewModel;
import com.welvetia.fooddiary.data.model.vm.ReminderViewModel;
import com.welvetia.fooddiary.data.model.vm.WeightMetadataViewModel;
import com.welvetia.fooddiary.data.model.vm.WeightViewModel;
import com.welvetia.fooddiary.data.pref.PreferenceHelper;
import com.welvetia.fooddiary.data.repository.impl.CategoryRepositoryImpl;
import com.welvetia.fooddiary.data.repository.impl.EntryRepositoryImpl;
import com.welvetia.fooddiary.data.repository.impl.RecordRepositoryImpl;
import com.welvetia.fooddiary.data.repository.impl.ReminderRepositoryImpl;
import com.welvetia.fooddiary.data.repository.impl.WeightRepositoryImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import io.realm.Realm;
import io.realm.RealmConfiguration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RepositoryTest {

    /**
     * Kept so the migration test can write to the file this configuration points at.
     */
    private RealmConfiguration config;
    private CategoryRepositoryImpl categories;
    private RecordRepositoryImpl records;
    private final EntryRepositoryImpl entries = new EntryRepositoryImpl();

    @Before
    public void setUp() {
        // Must run before any configuration is built or any Realm is opened.
        Realm.init(RuntimeEnvironment.getApplication());
        config = new RealmConfiguration.Builder().schemaVersion(6)
                .migration(new DatabaseMigration()).initialData(new InitialData()).build();
        Realm.setDefaultConfiguration(config);
        categories = new CategoryRepositoryImpl();
        // The record repository takes a PreferenceHelper on the same application.
        records = new RecordRepositoryImpl(new PreferenceHelper(RuntimeEnvironment.getApplication()));
    }

    /**
     * Searches food, then drink, then other categories and returns the first name match, or null
     * when there is none. After the food "Coffee" is created, this returns the food one.
     */
    private CategoryViewModel category(String name) {
        List<CategoryViewModel> all = new ArrayList<>(categories.getFoodCategories().blockingGet());
        all.addAll(categories.getDrinkCategories().blockingGet());
        all.addAll(categories.getOthersCategories().blockingGet());
        return all.stream().filter(c -> c.getName().equals(name)).findFirst().orElse(null);
    }

    /**
     * Stores a record for day `day` of March 2024 at `hour`:00. The month field takes
     * Calendar.MARCH, which is 2, and the week of month comes from the calendar's default locale.
     * The id doubles as the description and is returned.
     */
    private String record(String id, String category, int day, int hour) {
        Calendar calendar = new GregorianCalendar(2024, Calendar.MARCH, day, hour, 0);
        records.createOrUpdateRecord(RecordViewModel.builder().id(id).category(category(category)).description(id)
                .dateOfMonth(day).weekOfMonth(calendar.get(Calendar.WEEK_OF_MONTH)).month(Calendar.MARCH)
                .year(2024).dateTime(calendar.getTime()).build()).blockingAwait();
        return id;
    }

    private static List<String> ids(List<RecordViewModel> list) {
        return list.stream().map(RecordViewModel::getId).collect(Collectors.toList());
    }

    /**
     * Opens a Realm only for the count and closes it through try-with-resources.
     */
    private static int count(Class<? extends io.realm.RealmModel> type) {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(type).findAll().size();
        }
    }

    @Test
    public void categoriesAreSeededOnceSortedByIndexAndUniquePerNameAndType() {
        List<CategoryViewModel> food = categories.getFoodCategories().blockingGet();
        // The seed gives 6 food, 7 drink and 4 other categories.
        assertEquals(6, food.size());
        assertEquals(7, categories.getDrinkCategories().blockingGet().size());
        assertEquals(4, categories.getOthersCategories().blockingGet().size());
        // Food comes sorted by sortIndex descending, so the highest index, 5, is first.
        assertEquals(Arrays.asList(5, 4, 3, 2, 1, 0), food.stream().map(CategoryViewModel::getSortIndex).collect(Collectors.toList()));
        assertEquals(5, (int) categories.getMaxSortIndex(CategoryType.FOOD).blockingGet());

        // The same name and type already exists, so creation fails with EntityExistException; the
        // same name under FOOD below is accepted.
        categories.createCategory(CategoryViewModel.builder().id("x").name("Coffee").type("DRINK").build())
                .test().assertError(EntityExistException.class);
        categories.createCategory(CategoryViewModel.builder().id("y").name("Coffee").type("FOOD").sortIndex(6).build()).blockingGet();

        // A restart reads the file again; the initial data does not run a second time.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().schemaVersion(6)
                .migration(new DatabaseMigration()).initialData(new InitialData()).build());
        assertEquals("Coffee", categories.getFoodCategories().blockingGet().get(0).getName());
        assertEquals(7, categories.getDrinkCategories().blockingGet().size());
    }

    @Test
    public void recordsFollowDateRangeCategoryTypeAndNameFiltersNewestFirst() {
        String eggs = record("eggs", "Breakfast", 10, 8);
        String soup = record("soup", "Lunch", 10, 12);
        String latte = record("latte", "Coffee", 11, 9);
        record("toast", "Breakfast", 12, 8);
        // The range runs from the start of Mar 10 to 1 ms before Mar 12, so toast is left out.
        Date from = new GregorianCalendar(2024, Calendar.MARCH, 10).getTime();
        Date to = new Date(new GregorianCalendar(2024, Calendar.MARCH, 12).getTimeInMillis() - 1);

        // Newest first: latte (11th), soup (10th, 12:00), eggs (10th, 08:00).
        assertEquals(Arrays.asList(latte, soup, eggs),
                ids(records.getRecordsBetweenDateAndCategoryTypeFilterByCategory(from, to, CategoryType.ALL, null).blockingGet()));
        // An empty filter array selects the same records as no filter.
        assertEquals(Arrays.asList(soup, eggs),
                ids(records.getRecordsBetweenDateAndCategoryTypeFilterByCategory(from, to, CategoryType.FOOD, new String[0]).blockingGet()));
        assertEquals(Arrays.asList(eggs), ids(records.getRecordsBetweenDateAndCategoryTypeFilterByCategory(
                from, to, CategoryType.FOOD, new String[]{"Breakfast"}).blockingGet()));
        // This query does not return newest first; its order is eggs, latte, soup.
        assertEquals(Arrays.asList(eggs, latte, soup),
                ids(records.getRecordsBetweenDatesAndCategoryType(from, to, CategoryType.ALL).blockingGet()));
        // Only Mar 10 records, across all types.
        assertEquals(Arrays.asList(soup, eggs), ids(records.getRecordsByDateAndCategoryTypeAndFilterByCategory(
                CategoryType.ALL, new GregorianCalendar(2024, Calendar.MARCH, 10), null).blockingGet()));

        // One map per food category with records in March: Breakfast has eggs and toast (2), Lunch
        // has soup (1).
        List<Map<CategoryViewModel, Integer>> stats = records.getRecordsByMonthAndCategoryTypeThenCountByCategory(
                new GregorianCalendar(2024, Calendar.MARCH, 1), CategoryType.FOOD, null).blockingGet();
        assertEquals(2, stats.size());
        assertEquals(2, (int) stats.get(0).get(category("Breakfast")));
        assertEquals(1, (int) stats.get(1).get(category("Lunch")));
    }

    @Test
    public void deletingCategoryDeletesItsRecordsAndEntries() {
        record("eggs", "Breakfast", 10, 8);
        String latte = record("latte", "Coffee", 11, 9);
        entries.createOrUpdateEntry(EntryViewModel.builder().id("e1").category(category("Breakfast")).description("Eggs").build()).blockingAwait();
        entries.createOrUpdateEntry(EntryViewModel.builder().id("e2").category(category("Coffee")).description("Latte").build()).blockingAwait();

        // The delete returns the removed category.
        assertEquals("Breakfast", categories.deleteCategoryById(category("Breakfast").getId()).blockingGet().getName());

        assertEquals(5, categories.getFoodCategories().blockingGet().size());
        // Only latte is left, so the Breakfast records went with their category, while e2 and its
        // Coffee category stay.
        assertEquals(1, count(Record.class));
        assertEquals(latte, records.getRecordById(latte).blockingGet().getId());
        assertEquals("Latte", entries.getEntryById("e2").blockingGet().getDescription());
        assertFalse(entries.isCategoryAndDescriptionExists(category("Coffee"), "eggs").blockingGet());
    }

    @Test
    public void entriesAreUpsertedMatchedIgnoringCaseAndDroppedWithoutCategory() {
        CategoryViewModel tea = category("Tea");
        entries.createOrUpdateEntry(EntryViewModel.builder().id("e1").category(tea).description("Green").build()).blockingAwait();
        // The same id overwrites e1, so "Green" is gone.
        entries.createOrUpdateEntry(EntryViewModel.builder().id("e1").category(tea).description("Mint").build()).blockingAwait();
        entries.createOrUpdateEntry(EntryViewModel.builder().id("e2").category(category("Water")).description("Still").build()).blockingAwait();

        assertEquals("Mint", entries.getEntryById("e1").blockingGet().getDescription());
        // Matching ignores case and surrounding spaces, but stays within one category.
        assertTrue(entries.isCategoryAndDescriptionExists(tea, " MINT ").blockingGet());
        assertFalse(entries.isCategoryAndDescriptionExists(category("Water"), "mint").blockingGet());

        try (Realm realm = Realm.getDefaultInstance()) {
            // Removes Tea straight through Realm, leaving e1 without a category.
            realm.executeTransaction(r -> r.where(Category.class).equalTo("name", "Tea").findFirst().deleteFromRealm());
        }
        entries.deleteEntriesWithoutCategory().blockingAwait();
        assertEquals("Still", entries.getEntryById("e2").blockingGet().getDescription());
        // The orphaned e1 is gone, and reading it fails with EntityIdNotFoundException.
        entries.getEntryById("e1").test().assertError(EntityIdNotFoundException.class);
    }

    /**
     * A weight for day `day` of March 2024 with one kg entry and one lb entry (kg × 2.2); ids are
     * built from the day, unit and value.
     */
    private static WeightViewModel weight(int day, float kg) {
        Calendar calendar = new GregorianCalendar(2024, Calendar.MARCH, day);
        return WeightViewModel.composeWeightViewModel(Arrays.asList(
                WeightMetadataViewModel.builder().id(day + "kg" + kg).weight(kg).unit("kg").date(calendar.getTime()).build(),
                WeightMetadataViewModel.builder().id(day + "lb" + kg).weight(kg * 2.2f).unit("lb").date(calendar.getTime()).build()),
                calendar);
    }

    @Test
    public void weightsKeepOneEntryPerDayAndDeleteTheirMetadata() {
        WeightRepositoryImpl weights = new WeightRepositoryImpl();
        weights.save(weight(1, 70)).blockingAwait();
        weights.save(weight(2, 71)).blockingAwait();
        // A second save for day 2 replaces the first, so 72 is current and day 1 is previous.
        weights.save(weight(2, 72)).blockingAwait();

        Map<WeightVariation, WeightViewModel> current = weights.getCurrentWeight().blockingGet();
        assertEquals(2, current.get(WeightVariation.CURRENT).getDayOfMonth());
        assertEquals(72f, current.get(WeightVariation.CURRENT).getWeightMetadataViewModels().get(0).getWeight(), 0.001);
        assertEquals(1, current.get(WeightVariation.PREVIOUS).getDayOfMonth());
        // Two days × two units gives 4, so the replaced day left no metadata behind.
        assertEquals(4, count(WeightMetadata.class));

        weights.deleteById(current.get(WeightVariation.PREVIOUS).getId()).blockingAwait();
        assertEquals(1, weights.findAll().blockingGet().size());
        // Deleting day 1 also deletes its two metadata.
        assertEquals(2, count(WeightMetadata.class));
    }

    @Test
    public void remindersAreSavedUpdatedAndDeleted() {
        ReminderRepositoryImpl reminders = new ReminderRepositoryImpl();
        reminders.save(ReminderViewModel.builder().id("r1").message("Lunch").hourOfDay(12).enable(true).build()).blockingAwait();
        // The same id r1 updates the reminder to 13:00 and disabled; r2 makes two in total.
        reminders.save(ReminderViewModel.builder().id("r1").message("Lunch").hourOfDay(13).enable(false).build()).blockingAwait();
        reminders.save(ReminderViewModel.builder().id("r2").message("Tea").hourOfDay(16).build()).blockingAwait();

        assertEquals(13, reminders.findById("r1").blockingGet().getHourOfDay());
        assertEquals(2, reminders.findAll().blockingGet().size());
        reminders.deleteById("r1").blockingAwait();
        assertEquals("r2", reminders.findAll().blockingGet().get(0).getId());
    }

    @Test
    public void fileOfSchemaVersionZeroIsMigrated() throws Exception {
        // Written before any read in this test, so the first access opens a version 0 file and
        // migrates it.
        Files.write(Paths.get(config.getPath()), ("{\"version\":0,\"tables\":{"
                + "\"Category\":[{\"id\":\"c1\",\"name\":\"Coffee\",\"type\":\"DRINK\",\"sortIndex\":0},"
                + "{\"id\":\"c2\",\"name\":\"Yoga\",\"type\":\"OTHERS\",\"sortIndex\":0}],"
                + "\"Record\":[{\"id\":\"r1\",\"category\":\"c1\",\"description\":\"latte\",\"date\":1710057600000,"
                + "\"time\":1710057600000,\"dateOfMonth\":10,\"weekOfMonth\":2,\"month\":2,\"year\":2024}]}}")
                .getBytes(StandardCharsets.UTF_8));

        RecordViewModel record = records.getRecordById("r1").blockingGet();
        // The migration builds dateTime from the old record, sets starred to false and gives each
        // category an icon.
        assertEquals(new Date(1710057600000L), record.getDateTime());
        assertFalse(record.isStarred());
        assertEquals("drink_icon_coffee_to_go", record.getCategory().getIcon());
        assertEquals("other_icon_task_checklist", category("Yoga").getIcon());
        // Only the migrated Coffee is a drink, so the initial data did not run on this existing
        // file.
        assertEquals(1, categories.getDrinkCategories().blockingGet().size());

        // Writes to the entry, weight and reminder tables to check that each works after the
        // migration.
        entries.createOrUpdateEntry(EntryViewModel.builder().id("e1").category(record.getCategory()).build()).blockingAwait();
        new WeightRepositoryImpl().save(weight(1, 70)).blockingAwait();
        new ReminderRepositoryImpl().save(ReminderViewModel.builder().id("m1").build()).blockingAwait();
        assertEquals(1, new WeightRepositoryImpl().findAll().blockingGet().size());
        // The file now records schema version 6.
        assertTrue(new String(Files.readAllBytes(Paths.get(config.getPath())), StandardCharsets.UTF_8).startsWith("{\"version\":6"));
    }
}
