/*
 * Hosts MainFragment and wires the screen's controls to it. Tab selection, the category popup and
 * filter results change the fragment's mode, category or filters and then ask it to rebuild its
 * list with addItems. The activity is registered on EventBus from onCreate to onDestroy: reload
 * and remove events call addItems, reminder events reschedule or cancel alarms, and the export
 * event opens a format chooser whose document-picker result is handled in onActivityResult.
 * Repository work runs on RxJava schedulers and is collected in one CompositeDisposable. Drawer
 * items open other screens through Navigator.
 */
package com.welvetia.fooddiary.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.graphics.Insets;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.welvetia.fooddiary.R;
import com.welvetia.fooddiary.data.enums.CategoryType;
import com.welvetia.fooddiary.data.enums.ExportFormat;
import com.welvetia.fooddiary.data.export.CSVExport;
import com.welvetia.fooddiary.data.model.vm.RecordViewModel;
import com.welvetia.fooddiary.data.model.vm.ReminderViewModel;
import com.welvetia.fooddiary.data.pref.PreferenceHelper;
import com.welvetia.fooddiary.data.repository.EntryRepository;
import com.welvetia.fooddiary.data.repository.RecordRepository;
import com.welvetia.fooddiary.data.repository.ReminderRepository;
import com.welvetia.fooddiary.databinding.ActivityMainBinding;
import com.welvetia.fooddiary.databinding.CategoryLabelBinding;
import com.welvetia.fooddiary.event.ExportCalendarEvent;
import com.welvetia.fooddiary.event.ReloadRecordEvent;
import com.welvetia.fooddiary.event.ReminderModifiedEvent;
import com.welvetia.fooddiary.event.RemoveRecordEvent;
import com.welvetia.fooddiary.event.ShowAutoCreateEntryEvent;
import com.welvetia.fooddiary.navigator.Navigator;
import com.welvetia.fooddiary.ui.base.BaseActivity;
import com.welvetia.fooddiary.ui.detail.DetailActivity;
import com.welvetia.fooddiary.ui.entry.EntryActivity;
import com.welvetia.fooddiary.ui.filter.FilterActivity;
import com.welvetia.fooddiary.ui.main.fragment.MainFragment;
import com.welvetia.fooddiary.ui.main.fragment.MainFragment.ToggleEnum;
import com.welvetia.fooddiary.ui.manage.ManageActivity;
import com.welvetia.fooddiary.util.AlarmUtil;
import com.welvetia.fooddiary.util.ColorUtil;
import com.welvetia.fooddiary.util.DateTimeUtil;
import com.welvetia.fooddiary.util.ThemeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.OutputStream;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Main screen: MainFragment with the mode tabs, the category label, filter and search in the
 * toolbar, the add FAB and the navigation drawer. Receives the record and reminder events.
 */
public class MainActivity extends BaseActivity implements MainFragment.OnFragmentInteractionListener,
        NavigationView.OnNavigationItemSelectedListener {

    /**
     * Starting value of categoryType until the fragment reports its own through
     * onSetCategoryLabel.
     */
    public static final CategoryType CATEGORY_TYPE_DEFAULT_VALUE = CategoryType.ALL;

    @Inject
    PreferenceHelper preferenceHelper;
    @Inject
    EntryRepository entryRepository;
    @Inject
    RecordRepository recordRepository;
    @Inject
    ReminderRepository reminderRepository;

    private ActivityMainBinding binding;
    /**
     * Created once in onCreate. The tab, menu, event, result and resume handlers all call into it,
     * so they rely on onCreate having run.
     */
    private MainFragment mainFragment;
    /**
     * Holds every repository subscription so that onDestroy can cancel work still running when the
     * activity goes away.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * The fragment sets the label before the options menu exists, so the type is kept for it.
     */
    private CategoryType categoryType = CATEGORY_TYPE_DEFAULT_VALUE;
    private CategoryLabelBinding categoryLabelBinding;

    /**
     * Lets the inset listener size the top view only on its first callback; later inset changes do
     * not resize it.
     */
    private boolean isTopViewInsetConfigured = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Registered here and unregistered in onDestroy, so the subscriber methods below run only
        // during this activity's lifetime.
        EventBus.getDefault().register(this);

        handleEdgeToEdgeInsets();
        setToolbar();
        setTabs();
        mainFragment = MainFragment.newInstance();
        addFragment(R.id.fragment_container, mainFragment, "MainFragment", false);

        // ManageActivity receives the fragment calendar's current time in milliseconds, read at
        // click time rather than at creation.
        binding.appBarMain.fab.setOnClickListener(v -> Navigator.navigateToManageActivity(this,
                new ManageActivity.Params("MainActivity", "MainActivity", null, null, mainFragment.getFragmentCalendar().getTimeInMillis())));
        binding.navView.setNavigationItemSelectedListener(this);
        // Called on every onCreate but does work only while the preference flag is set.
        deleteEntriesWithoutCategory();
    }

    public void handleEdgeToEdgeInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.appBarMain.topView, (v, windowInsets) -> {
            // Asking for system bars and display cutout together gives, per side, the larger of
            // the two, so the top value covers whichever reaches lower.
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
            if (!isTopViewInsetConfigured) {
                isTopViewInsetConfigured = true;
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                // The top view's height becomes the top inset; for example, a 24 px status bar
                // makes it 24 px tall.
                layoutParams.height = insets.top;
                v.setLayoutParams(layoutParams);
                v.setBackgroundColor(ColorUtil.getColorBaseOnTheme(this, R.attr.layoutBackgroundColor));
            }
            // Returning CONSUMED stops these insets from being passed on to the top view's
            // children.
            return WindowInsetsCompat.CONSUMED;
        });
    }

    private void setToolbar() {
        setSupportActionBar(binding.appBarMain.toolbar);
        // requireNonNull fails fast if setSupportActionBar left no action bar. The built-in title
        // is hidden because toolbarTitle shows the app name.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        binding.appBarMain.toolbarTitle.setText(R.string.app_name);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, binding.drawerLayout, binding.appBarMain.toolbar,
                R.string.main_drawer_open, R.string.main_drawer_close);
        toggle.getDrawerArrowDrawable().setColor(ColorUtil.getColorBaseOnTheme(this, R.attr.iconToolbarColor));
        binding.drawerLayout.addDrawerListener(toggle);
        // syncState sets the indicator to match the drawer's current open or closed state.
        toggle.syncState();
    }

    private void setTabs() {
        TabLayout tabLayout = binding.appBarMain.tablayout;
        int[] titles = {R.string.main_tab_daily, R.string.main_tab_weekly, R.string.main_tab_monthly,
                R.string.main_tab_periodic, R.string.main_tab_calendar};
        // The tab position is the ToggleEnum ordinal.
        for (int title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mainFragment.onSelectTab(ToggleEnum.values()[tab.getPosition()]);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Tapping the already selected tab is ignored, so onSelectTab is called only when the
            // tab changes.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void deleteEntriesWithoutCategory() {
        if (preferenceHelper.getPrefDeleteEntriesWithoutCategory()) {
            // The delete runs on the io scheduler, and the flag is cleared on the main thread only
            // after it completes. On error the flag stays set, so the next onCreate tries again.
            compositeDisposable.add(entryRepository.deleteEntriesWithoutCategory()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> preferenceHelper.setPrefDeleteEntriesWithoutCategory(false), Timber::e));
        }
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The category label is an action view inside the menu item, so it can only be bound once
        // the menu is inflated here.
        categoryLabelBinding = CategoryLabelBinding.bind(menu.findItem(R.id.menu_category).getActionView());
        categoryLabelBinding.categoryLabel.setOnClickListener(this::onClickCategoryLabel);
        // Re-applies the saved categoryType now that the label view exists.
        onSetCategoryLabel(categoryType);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_filter) {
            // The filter screen starts from the fragment's current filters; the chosen ones are
            // read back in onActivityResult.
            Navigator.navigateToFilterActivityForResult(this, new FilterActivity.Params(null, mainFragment.getFilterCategories()));
            return true;
        } else if (id == R.id.menu_gen_search) {
            Navigator.navigateToGenSearchActivity(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onClickCategoryLabel(View view) {
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_popup_main_category, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(item -> {
            int id = item.getItemId();
            // Any item other than food, drink or others maps to ALL.
            CategoryType type = id == R.id.menu_food ? CategoryType.FOOD : id == R.id.menu_drink ? CategoryType.DRINK
                    : id == R.id.menu_others ? CategoryType.OTHERS : CategoryType.ALL;
            // The type is set before addItems so that the rebuilt list uses it.
            mainFragment.setCategoryType(type);
            mainFragment.addItems();
            return true;
        });
        popupMenu.show();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_starred) {
            Navigator.navigateToStarredActivity(this);
        } else if (id == R.id.nav_entries) {
            Navigator.navigateToEntryActivity(this, new EntryActivity.Params("MainActivity", CategoryType.ALL, null));
        } else if (id == R.id.nav_categories) {
            Navigator.navigateToCategoryActivity(this);
        } else if (id == R.id.nav_statistics) {
            Navigator.navigateToStatActivity(this);
        } else if (id == R.id.nav_weight) {
            Navigator.navigateToWeightActivity(this);
        } else if (id == R.id.nav_settings) {
            Navigator.navigateToSettingActivity(this);
        } else if (id == R.id.nav_premium) {
            Navigator.navigateToPurchaseActivity(this);
        }
        // The drawer closes after any item, including ids not matched above, and returning true
        // marks the item as handled.
        binding.drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Filters are applied only for an OK result with a bundle. requireNonNull turns a bundle
        // lacking the filter list into an exception instead of passing null to the fragment.
        if (requestCode == FilterActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            Bundle bundle = data.getBundleExtra(FilterActivity.SELECTED_FILTER_BUNDLE);
            if (bundle != null) {
                mainFragment.initFilters(Objects.requireNonNull(bundle.getParcelableArrayList(FilterActivity.SELECTED_FILTER_EXTRA)));
                mainFragment.addItems();
            }
        }
        // No event is kept after the activity was recreated under the picker.
        if (data != null && exportCalendarEvent != null) {
            if (requestCode == REQUEST_CODE_EXPORT_PDF) {
                exportPdf(data);
            } else if (requestCode == REQUEST_CODE_EXPORT_CSV) {
                exportCsv(data);
            }
        }
    }

    @Override
    public void onClickRecord(RecordViewModel model) {
        Navigator.navigateToDetailActivity(this, new DetailActivity.Params("MainActivity", model, null));
    }

    @Override
    public void onClickStarred(RecordViewModel record) {
        // The flag is flipped on the model before saving, so the in-memory model changes even if
        // the save fails.
        record.setStarred(!record.isStarred());
        // The save runs on a new thread, and the fragment refreshes that row on the main thread
        // only after it completes.
        compositeDisposable.add(recordRepository.createOrUpdateRecord(record)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> mainFragment.notifyItemUpdated(record), Timber::e));
    }

    @Override
    public void onSetCategoryLabel(CategoryType categoryType) {
        this.categoryType = categoryType;
        // The null check covers calls that arrive before onCreateOptionsMenu has bound the label.
        if (categoryLabelBinding != null) {
            categoryLabelBinding.categoryLabel.setText(categoryType.type);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeReloadEvent(ReloadRecordEvent event) {
        mainFragment.addItems();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeRemoveRecordEvent(RemoveRecordEvent event) {
        mainFragment.addItems();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeShowAutoCreateEntryEvent(ShowAutoCreateEntryEvent event) {
        // The snackbar appears only while the preference is true; its action sets the preference
        // to false, so later events show nothing.
        if (preferenceHelper.getPrefShowAutoCreateEntryUpdate()) {
            Snackbar.make(binding.appBarMain.contentLayout, R.string.main_entry_auto_created, Snackbar.LENGTH_LONG)
                    .setAction(R.string.main_do_not_show_again, v -> preferenceHelper.setPrefShowAutoCreateEntryUpdate(false))
                    .show();
        }
    }

    /**
     * AlarmReceiver does not check a reminder's own flag, so disabled reminders are cancelled here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeReminderModifiedEvent(ReminderModifiedEvent event) {
        // Every reminder is loaded off the main thread. Then, on the main thread, each enabled one
        // is scheduled and each other one is cancelled by its unique number, with an intent built
        // from that reminder.
        compositeDisposable.add(reminderRepository.findAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reminders -> {
                    for (ReminderViewModel reminder : reminders) {
                        if (reminder.isEnable()) {
                            AlarmUtil.setReminderConditionally(this, reminder);
                        } else {
                            AlarmUtil.cancelReminder(this, reminder.getUniqueNumber(), AlarmUtil.createReminderIntent(this, reminder));
                        }
                    }
                }, Timber::e));
    }

    // region Export of the calendar month (ExportCalendarEvent from the Calendar tab)
    private static final int REQUEST_CODE_EXPORT_PDF = 201;
    /**
     * Request codes for the two document pickers; onActivityResult uses them to choose between the
     * PDF and CSV writers.
     */
    private static final int REQUEST_CODE_EXPORT_CSV = 202;
    /**
     * Set when the export dialog opens and cleared by the callback's complete(); onActivityResult
     * writes nothing while it is null.
     */
    private ExportCalendarEvent exportCalendarEvent;
    /**
     * Shared by exportPdf and CSVExport. success shows the written location in a toast, error
     * shows the message in a dialog, and complete drops the pending event.
     */
    private final CSVExport.Callback exportCallback = new CSVExport.Callback() {
        @Override
        public void success(String path) {
            Toast.makeText(MainActivity.this, getString(R.string.str_exported_to, path), Toast.LENGTH_LONG).show();
        }

        @Override
        public void error(String message) {
            new MaterialAlertDialogBuilder(MainActivity.this, ThemeUtil.getAlertDialogTheme(MainActivity.this, preferenceHelper))
                    .setTitle(R.string.str_error)
                    .setMessage(message)
                    .setPositiveButton(R.string.str_ok, (dialogInterface, in) -> dialogInterface.dismiss())
                    .show();
        }

        @Override
        public void complete() {
            // After this, a further picker result without a new export event is ignored.
            exportCalendarEvent = null;
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeExportCalendarEvent(ExportCalendarEvent event) {
        exportCalendarEvent = event;
        // The format names serve both as dialog labels and, lowercased, as the file extension.
        // which 0 is PDF and 1 is CSV, and the MIME type and request code follow the same index.
        String[] formats = {ExportFormat.PDF.name(), ExportFormat.CSV.name()};
        new MaterialAlertDialogBuilder(this, ThemeUtil.getAlertDialogTheme(this, preferenceHelper))
                .setTitle(R.string.str_export_month)
                .setItems(formats, (dialog, which) -> {
                    Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType(which == 0 ? "application/pdf" : "text/csv");
                    // The suggested name has the form food-diary_<year-month>_<type>.pdf or .csv,
                    // using YearMonth's string form and the category type's text.
                    intent.putExtra(Intent.EXTRA_TITLE, "food-diary_" + event.getYearMonth() + "_" + event.getCategoryType().type
                            + "." + formats[which].toLowerCase(Locale.ROOT));
                    // The picked location comes back to onActivityResult under this request code,
                    // with the chosen document's URI in data.
                    startActivityForResult(intent, which == 0 ? REQUEST_CODE_EXPORT_PDF : REQUEST_CODE_EXPORT_CSV);
                })
                .show();
    }

    private void exportPdf(Intent data) {
        PdfDocument document = new PdfDocument();
        // A single page numbered 1, sized to the bitmap's width and height, so the bitmap drawn at
        // 0,0 fills it unscaled.
        PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(
                exportCalendarEvent.getBitmap().getWidth(), exportCalendarEvent.getBitmap().getHeight(), 1).create());
        page.getCanvas().drawBitmap(exportCalendarEvent.getBitmap(), 0, 0, null);
        document.finishPage(page);
        try {
            // The picked document's URI is opened for writing through the content resolver.
            OutputStream out = getContentResolver().openOutputStream(data.getData());
            document.writeTo(out);
            out.close();
            // The toast shows the URI's path component, which for a content URI is not a
            // file-system path.
            exportCallback.success(data.getData().getPath());
        } catch (Exception e) {
            Timber.e(e);
            exportCallback.error(e.getMessage());
        } finally {
            // The document is closed and the pending event dropped whether or not writing
            // succeeded.
            document.close();
            exportCallback.complete();
        }
    }

    private void exportCsv(Intent data) {
        YearMonth yearMonth = exportCalendarEvent.getYearMonth();
        Calendar calendar = Calendar.getInstance();
        // Calendar months are 0-based while YearMonth months are 1-based, hence the −1; for
        // example, month value 3 becomes Calendar index 2. The day is set to 1 so the calendar
        // falls inside the chosen month.
        calendar.set(yearMonth.getYear(), yearMonth.getMonthValue() - 1, 1);
        Pair<Date, Date> month = DateTimeUtil.getMonthStartDateAndEndDate(calendar);
        // The category type is read from the event now, before the query runs. Records are loaded
        // on io, and rows are built and written on the main thread.
        compositeDisposable.add(recordRepository.getRecordsBetweenDatesAndCategoryType(month.first, month.second, exportCalendarEvent.getCategoryType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(records -> {
                    List<String[]> rows = new ArrayList<>();
                    for (RecordViewModel record : records) {
                        long time = record.getDateTime().getTime();
                        // Each CSV row has four columns: date, time of day, category name and
                        // description.
                        rows.add(new String[]{DateTimeUtil.formatDate("yyyy-MM-dd", time), DateTimeUtil.formatDate("HH:mm", time),
                                record.getCategory().getName(), record.getDescription()});
                    }
                    // CSVExport receives the picker's result intent and the rows, and reports the
                    // outcome through the shared callback.
                    CSVExport.builder().context(this).callback(exportCallback).build().export(data, rows);
                }, Timber::e));
    }
    // endregion

    @Override
    protected void onResume() {
        super.onResume();
        // ManageActivity asks for this after adding a record.
        if (preferenceHelper.getPrefScrollRecyclerViewPositionOnTop()) {
            // The flag is cleared before scrolling, so each request scrolls once.
            preferenceHelper.setPrefScrollRecyclerViewPositionOnTop(false);
            mainFragment.scrollRecyclerViewPositionOnTop();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only with the drawer closed does it fall through to
        // the default back handling.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Disposing cancels pending repository work so that its callbacks do not reach the
        // fragment or views of a destroyed activity.
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }
}
