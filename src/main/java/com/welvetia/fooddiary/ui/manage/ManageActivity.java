/*
 * Hosts a three-tab screen (food, drink, other) where the user picks a category, description, date
 * and time, and saves the result either as a diary record or as an entry, depending on the Params
 * passed in the launching Intent. On start it reads Params, builds the tabs and wires the buttons.
 * Once enough fragment views have reported creation, it either loads an existing record or entry
 * to edit, or seeds the date and time labels. mainCalendar and the category field hold the working
 * state that the pickers, the tab callbacks and activity results update, and that saving reads
 * back. Repository calls run off the main thread and are collected in compositeDisposable, which
 * is disposed in onDestroy.
 */
package com.welvetia.fooddiary.ui.manage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.core.graphics.Insets;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;
import com.welvetia.fooddiary.R;
import com.welvetia.fooddiary.data.enums.CategoryType;
import com.welvetia.fooddiary.data.model.vm.CategoryViewModel;
import com.welvetia.fooddiary.data.model.vm.EntryViewModel;
import com.welvetia.fooddiary.data.model.vm.RecordViewModel;
import com.welvetia.fooddiary.data.pref.PreferenceHelper;
import com.welvetia.fooddiary.data.repository.CategoryRepository;
import com.welvetia.fooddiary.data.repository.EntryRepository;
import com.welvetia.fooddiary.data.repository.RecordRepository;
import com.welvetia.fooddiary.databinding.ActivityManageBinding;
import com.welvetia.fooddiary.event.CategorySelectedEvent;
import com.welvetia.fooddiary.event.ReloadRecordEvent;
import com.welvetia.fooddiary.event.ShowAdEvent;
import com.welvetia.fooddiary.event.ShowAutoCreateEntryEvent;
import com.welvetia.fooddiary.navigator.Navigator;
import com.welvetia.fooddiary.ui.base.BaseActivity;
import com.welvetia.fooddiary.ui.entry.EntryActivity;
import com.welvetia.fooddiary.ui.manage.adapter.ManageViewPagerAdapter;
import com.welvetia.fooddiary.ui.manage.fragment.DrinkFragment;
import com.welvetia.fooddiary.ui.manage.fragment.FoodFragment;
import com.welvetia.fooddiary.ui.manage.fragment.OtherFragment;
import com.welvetia.fooddiary.ui.search.SearchDescriptionActivity;
import com.welvetia.fooddiary.util.AnimationUtil;
import com.welvetia.fooddiary.util.ColorUtil;
import com.welvetia.fooddiary.util.DateTimeUtil;
import com.welvetia.fooddiary.util.DrawableUtil;
import com.welvetia.fooddiary.util.PropertiesUtil;
import com.welvetia.fooddiary.util.ThemeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Objects;

import java.util.Calendar;
import java.util.Properties;
import java.util.UUID;

import javax.inject.Inject;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class ManageActivity extends BaseActivity implements FoodFragment.OnFragmentInteractionListener,
        DrinkFragment.OnFragmentInteractionListener,
        OtherFragment.OnFragmentInteractionListener {
    /**
     * Passed to EntryActivity as the caller name when choosing an existing entry.
     */
    private static final String TAG = "ManageActivity";
    /**
     * Holds every repository subscription so that onDestroy can cancel any that are still pending.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Key of the outer Bundle extra; getIntent writes it and getIntentParams reads it back.
     */
    private static final String MANAGE_BUNDLE = "com.welvetia.fooddiary.ui.manage.ManageActivity.MANAGE_BUNDLE";
    private static final String MANAGE_PARAMS = "com.welvetia.fooddiary.ui.manage.ManageActivity.MANAGE_PARAMS";
    private static final String DRAWABLE_SIZE_SUFFIX = "_24dp";
    public static final String MANAGE_DESCRIPTION_BUNDLE =
            "com.welvetia.fooddiary.ui.manage.ManageActivity.MANAGE_DESCRIPTION_BUNDLE";
    public static final String MANAGE_DESCRIPTION_EXTRA =
            "com.welvetia.fooddiary.ui.manage.ManageActivity.MANAGE_DESCRIPTION_EXTRA";
    public static final String MANAGE_ENTRY_BUNDLE =
            "com.welvetia.fooddiary.ui.manage.ManageActivity.MANAGE_ENTRY_BUNDLE";
    public static final String MANAGE_ENTRY_EXTRA =
            "com.welvetia.fooddiary.ui.manage.ManageActivity.MANAGE_ENTRY_EXTRA";

    /**
     * Replaced by the Params from the Intent when the bundle is present; the default instance has
     * null strings, and onCreate calls equals on parentActivity.
     */
    private Params params = new Params();

    /**
     * Working date and time of the record being edited; the pickers change it, and saving reads
     * its fields and its millis.
     */
    private final Calendar mainCalendar = Calendar.getInstance();
    /**
     * Category the save will use; set by a tab's category pick, a chosen entry, or a loaded record
     * or entry.
     */
    private CategoryViewModel category = new CategoryViewModel();
    private ManageViewPagerAdapter viewPagerAdapter;
    private FoodFragment foodFragment;
    private DrinkFragment drinkFragment;
    private OtherFragment otherFragment;
    private ActivityManageBinding binding;
    @Inject
    RecordRepository recordRepository;
    @Inject
    CategoryRepository categoryRepository;
    @Inject
    EntryRepository entryRepository;
    @Inject
    PreferenceHelper preferenceHelper;
    /**
     * Counts onViewCreated callbacks from the tab fragments; used once to decide when the initial
     * data load may run.
     */
    private int fragmentViewCreationCounter = 0;
    /**
     * The inset listeners below can run many times, so these flags make each one apply its change
     * only on the first call.
     */
    private boolean isTopViewInsetConfigured = false;
    private boolean isDetailsLayoutInsetsConfigured = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Params must be read before anything below tests parentActivity.
        getIntentParams();
        binding = ActivityManageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        handleEdgeToEdgeInsets();
        setToolbar();
        mainCalendar.setTimeInMillis(System.currentTimeMillis());
        initViewPagerAdapter();
        setupTabLayout();
        // Entries carry no separate date or time fields and cannot be picked from other entries,
        // so these controls are hidden when saving an entry.
        if (params.getParentActivity().equals("EntryActivity")) {
            setDateAndTimeLayoutVisibility(View.GONE);
            binding.chooseEntry.setVisibility(View.GONE);
            binding.lineBreakLayout.setVisibility(View.GONE);
        }

        binding.chooseDescription.setOnClickListener(v -> onClickChooseDescription());
        binding.changeTime.setOnClickListener(v -> onClickChangeTime());
        binding.changeDate.setOnClickListener(v -> onClickChangeDate());
        binding.saveUpdateBtn.setOnClickListener(v -> onClickSaveUpdateButton());
        binding.chooseEntry.setOnClickListener(v -> onClickChooseEntry());

    }

    /**
     * Makes the layout draw edge to edge. The top spacer view takes the height of the status bar
     * or cutout, and the details layout gains bottom padding for the navigation bar. Both
     * listeners return CONSUMED, so the insets are not dispatched further down those views'
     * subtrees.
     */
    public void handleEdgeToEdgeInsets() {
        // configure top area => the view at top matches the status bar height
        ViewCompat.setOnApplyWindowInsetsListener(binding.topView, (v, windowInsets) -> {
            Insets systemBarsAndCutoutInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
            if (!isTopViewInsetConfigured) {
                isTopViewInsetConfigured = true;
                // Set the height of the top area to match the system's top inset (e.g., status bar)
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = systemBarsAndCutoutInsets.top;
                v.setLayoutParams(layoutParams);
                // Set the background color
                @ColorInt int color = ColorUtil.getColorBaseOnTheme(this, R.attr.layoutBackgroundColor);
                v.setBackgroundColor(color);
            }
            return WindowInsetsCompat.CONSUMED;
        });
        // configure bottom area => respect navigation bar height to avoid overlap
        ViewCompat.setOnApplyWindowInsetsListener(binding.detailsLayout, (v, windowInsets) -> {
            Insets systemBarsAndCutoutInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
            if (!isDetailsLayoutInsetsConfigured) {
                isDetailsLayoutInsetsConfigured = true;
                // Set bottom padding to match the system's bottom inset (navigation bar)
                int paddingBottom = v.getPaddingBottom() + systemBarsAndCutoutInsets.bottom;
                v.setPadding(
                        v.getPaddingLeft(),
                        v.getPaddingTop(),
                        v.getPaddingRight(),
                        paddingBottom
                );
            }
            // Consume the insets so they are not passed to other views
            return WindowInsetsCompat.CONSUMED;
        });
    }

    private void setToolbar() {
        //TOOLBAR
        setSupportActionBar(binding.toolbar);
        // Throws if setSupportActionBar did not install an action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_interface_arrows_button_left_18);
        // mutate gives this toolbar its own drawable state, so the tint below does not spread to
        // other users of the same icon resource.
        Drawable drawable = Objects.requireNonNull(binding.toolbar.getNavigationIcon()).mutate();
        if (drawable != null) {
            DrawableCompat.setTint(drawable, ColorUtil.getColorBaseOnTheme(this, R.attr.iconToolbarColor));
        }
    }

    /**
     * Reverses getIntent. When the bundle is missing, the default Params stays in place.
     */
    private void getIntentParams() {
        Bundle bundle = getIntent().getBundleExtra(MANAGE_BUNDLE);
        if (bundle != null) {
            params = bundle.getParcelable(MANAGE_PARAMS);
        }
    }

    /**
     * Tab order follows the addFragment calls: food is position 0, drink 1 and other 2. A limit of
     * 3 keeps every page alive, so changeSelectedTab can call into any fragment whatever tab is
     * showing.
     */
    private void initViewPagerAdapter() {
        viewPagerAdapter = new ManageViewPagerAdapter(getSupportFragmentManager());
        foodFragment = new FoodFragment();
        drinkFragment = new DrinkFragment();
        otherFragment = new OtherFragment();
        viewPagerAdapter.addFragment(foodFragment, getString(R.string.str_food));
        viewPagerAdapter.addFragment(drinkFragment, getString(R.string.str_drink));
        viewPagerAdapter.addFragment(otherFragment, getString(R.string.str_others));
        binding.viewpager.setAdapter(viewPagerAdapter);
        binding.viewpager.setOffscreenPageLimit(3);
        binding.viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tablayout));
    }

    private void setupTabLayout() {
        // setupWithViewPager links tabs and pages in both directions; the listener added below
        // also scrolls smoothly to the selected page.
        binding.tablayout.setupWithViewPager(binding.viewpager);
        binding.tablayout.setTabMode(TabLayout.MODE_FIXED);
        binding.tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.viewpager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Picks the start-up mode from the two Params strings. Coming from the detail screen means
     * editing, so the stored record (when the parent is MainActivity) or entry (when the parent is
     * EntryActivity) is loaded again by id. Any other source means creating. Any exception, such
     * as a null field in Params, is only logged, and the labels then stay unset.
     */
    private void determineIfCreateOrUpdate() {
        try {
            if (params.getFromActivity().equals("DetailActivity")) {
                if (params.getParentActivity().equals("MainActivity")) {
                    getRecordById(params.getRecord().getId());
                } else if (params.getParentActivity().equals("EntryActivity")) {
                    getEntryById(params.getEntry().getId());
                }
            } else {
                // Takes only the day from the Params time and keeps the current time of day. If
                // the passed millis fall on some other day at 00:00, and it is now 14:30,
                // mainCalendar ends up as that day at 14:30.
                if (params.getFromActivity().equals("MainActivity")) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(params.getTimeInMillis());
                    mainCalendar.set(Calendar.DATE, calendar.get(Calendar.DATE));
                    mainCalendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
                    mainCalendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
                }
                setTime(mainCalendar);
                setDate(mainCalendar);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void setDateAndTimeLayoutVisibility(int visibility) {
        binding.dateLayout.setVisibility(visibility);
        binding.linearlayoutManageTimelayout.setVisibility(visibility);
    }

    private void setDescription(String description) {
        binding.description.setText(description);
    }


    /**
     * Loads the record on a new thread and fills the screen on the main thread. mainCalendar takes
     * the record's stored date and time, so saving without touching the pickers keeps them. The
     * loaded record is stored in params, and the save path later reads its id and starred flag
     * from there.
     */
    private void getRecordById(String recordId) {
        Disposable disposable = recordRepository.getRecordById(recordId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(recordViewModel -> {
                    params.setRecord(recordViewModel);
                    category = recordViewModel.getCategory();
                    setDescription(recordViewModel.getDescription());
                    setDetailsLayoutVisibility(View.VISIBLE);
                    setCategoryLabelBottom(recordViewModel.getCategory().getName());
                    // CategoryType.valueOf throws when the stored type string matches no enum
                    // constant; the error handler below then only logs it.
                    setFloatingActionButtonIconAndBackgroundColor(recordViewModel.getCategory().getIcon(), CategoryType.valueOf(recordViewModel.getCategory().getType()));
                    AnimationUtil.addBounceAnimation(this, binding.floatingactionbuttonManageIcon);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(recordViewModel.getDateTime());
                    setDate(calendar);
                    setTime(calendar);
                    mainCalendar.setTime(recordViewModel.getDateTime());
                    changeSelectedTab(recordViewModel.getCategory());
                }, Timber::e);
        compositeDisposable.add(disposable);
    }

    /**
     * Same as getRecordById but for an entry, without the date and time steps, because that layout
     * is hidden for entries.
     */
    private void getEntryById(String entryId) {
        Disposable disposable = entryRepository.getEntryById(entryId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entryViewModel -> {
                    params.setEntry(entryViewModel);
                    category = entryViewModel.getCategory();
                    setDescription(entryViewModel.getDescription());
                    setDetailsLayoutVisibility(View.VISIBLE);
                    setCategoryLabelBottom(entryViewModel.getCategory().getName());
                    setFloatingActionButtonIconAndBackgroundColor(entryViewModel.getCategory().getIcon(), CategoryType.valueOf(entryViewModel.getCategory().getType()));
                    AnimationUtil.addBounceAnimation(this, binding.floatingactionbuttonManageIcon);
                    changeSelectedTab(entryViewModel.getCategory());
                }, Timber::e);
        compositeDisposable.add(disposable);
    }

    /**
     * Shows the category's name in the fragment for its type, asks that fragment to refresh its
     * category list, and selects that fragment's tab. getTabAt returns null for a position with no
     * tab, which requireNonNull turns into an exception.
     */
    private void changeSelectedTab(CategoryViewModel category) {
        switch (CategoryType.valueOf(category.getType())) {
            case FOOD:
                foodFragment.setCategoryLabel(category.getName());
                foodFragment.notifyUpdateCategories();
                Objects.requireNonNull(binding.tablayout.getTabAt(viewPagerAdapter
                        .getItemPosition(foodFragment))).select();
                break;
            case DRINK:
                drinkFragment.setCategoryLabel(category.getName());
                drinkFragment.notifyUpdateCategories();
                Objects.requireNonNull(binding.tablayout.getTabAt(viewPagerAdapter
                        .getItemPosition(drinkFragment))).select();
                break;
            case OTHERS:
                otherFragment.setCategoryLabel(category.getName());
                otherFragment.notifyUpdateCategories();
                Objects.requireNonNull(binding.tablayout.getTabAt(viewPagerAdapter
                        .getItemPosition(otherFragment))).select();
                break;
            default:
                break;
        }

    }

    private void setDetailsLayoutVisibility(int visibility) {
        binding.detailsLayout.setVisibility(visibility);
    }

    private void setCategoryLabelBottom(String name) {
        binding.categoryLabelBottom.setText(name);
    }

    /**
     * Pairs with getIntentParams: Params goes inside a Bundle, under MANAGE_PARAMS, stored as the
     * MANAGE_BUNDLE extra.
     */
    public static Intent getIntent(Context context, Params params) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(MANAGE_PARAMS, params);
        Intent intent = new Intent(context, ManageActivity.class);
        intent.putExtra(MANAGE_BUNDLE, bundle);
        return intent;
    }

    /**
     * Maps the page showing now to its category type by fragment class; returns null when none
     * matches.
     */
    private CategoryType getCategoryType() {
        Fragment currentFragment = viewPagerAdapter.getItem(binding.viewpager.getCurrentItem());
        if (currentFragment instanceof FoodFragment) {
            return CategoryType.FOOD;
        }

        if (currentFragment instanceof DrinkFragment) {
            return CategoryType.DRINK;
        }

        if (currentFragment instanceof OtherFragment) {
            return CategoryType.OTHERS;
        }
        return null;
    }

    private void onClickChooseDescription() {
        Navigator.navigateToSearchDescriptionActivityForResult(this, new SearchDescriptionActivity.Params(getCategoryType()));
    }

    /**
     * The date is captured when the dialog opens, and the listener combines it with the picked
     * hour and minute. From 09:05, picking 18:40 keeps the same day, and seconds and milliseconds
     * become zero.
     */
    private void onClickChangeTime() {
        LocalDate localDate = mainCalendar.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
        LocalTime localTime = mainCalendar.toInstant().atZone(ZoneId.systemDefault()).toLocalTime();
        final boolean is24HourFormat = DateFormat.is24HourFormat(this);
        MaterialTimePicker.Builder builder = new MaterialTimePicker.Builder()
                .setTimeFormat(is24HourFormat ? TimeFormat.CLOCK_24H : TimeFormat.CLOCK_12H)
                .setHour(localTime.getHour())
                .setMinute(localTime.getMinute());
        ThemeUtil.setTimePickerTheme(this, preferenceHelper, builder);
        MaterialTimePicker picker = builder.build();
        // The listener is added after show; the picker invokes it only when the user confirms,
        // which happens after this method has returned.
        picker.show(getSupportFragmentManager(), "tag");
        picker.addOnPositiveButtonClickListener(v -> {
            LocalTime pickedTime = LocalTime.of(picker.getHour(), picker.getMinute());
            mainCalendar.setTimeInMillis(LocalDateTime.of(localDate, pickedTime)
                    .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            setTime(mainCalendar);
        });
    }

    private void setTime(Calendar calendar) {
        CharSequence time = DateTimeUtil.formatHourMin(this, calendar);
        binding.time.setText(time);
    }

    private void onClickChangeDate() {
        MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker()
                .setSelection(DateTimeUtil.toPickerSelection(mainCalendar.getTimeInMillis()));
        ThemeUtil.setDatePickerTheme(this, preferenceHelper, builder);
        MaterialDatePicker<Long> datePicker = builder.build();
        datePicker.show(getSupportFragmentManager(), "tag");
        // The picked day replaces the date of mainCalendar, its time of day stays. Only the date
        // label is refreshed here.
        datePicker.addOnPositiveButtonClickListener(selection -> {
            Calendar picked = Calendar.getInstance();
            picked.setTimeInMillis(DateTimeUtil.fromPickerSelection(selection));
            // This three-argument set changes only year, month and day, leaving the hour and
            // minute fields as they were.
            mainCalendar.set(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
            setDate(mainCalendar);
        });
    }

    private void setDate(Calendar calendar) {
        // With this pattern, a calendar holding the seventh day of March shows as "March 7, yyyy"
        // with its four-digit year.
        binding.date.setText(DateTimeUtil.formatDate("MMMM d, yyyy", calendar.getTimeInMillis()));
    }


    /**
     * Saves on a new thread, then on the main thread tells listeners to reload records and to show
     * an ad. A record with no loaded original is a new one, so the list is told to scroll to the
     * top; an edit keeps the scroll position. The activity then closes.
     */
    private void createOrUpdateRecord(RecordViewModel recordViewModel) {
        Disposable disposable = recordRepository.createOrUpdateRecord(recordViewModel)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    EventBus.getDefault().post(new ReloadRecordEvent());
                    EventBus.getDefault().post(new ShowAdEvent());

                    if (params.getRecord() == null) {
                        preferenceHelper.setPrefScrollRecyclerViewPositionOnTop(true);
                    } else {
                        preferenceHelper.setPrefScrollRecyclerViewPositionOnTop(false);
                    }

                    finish();
                }, Timber::e);
        compositeDisposable.add(disposable);
    }

    /**
     * After a save, ShowAutoCreateEntryEvent is posted 600 ms later through the main looper, so it
     * is sent after finish has already run.
     */
    private void createOrUpdateEntry(EntryViewModel entryViewModel) {
        Disposable disposable = entryRepository.createOrUpdateEntry(entryViewModel)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        EventBus.getDefault().post(new ShowAutoCreateEntryEvent());
                    }, 600);
                    finish();
                }, Timber::e);
        compositeDisposable.add(disposable);
    }

    /**
     * The icon resource name is the category icon name plus "_24dp"; for an icon named x it loads
     * x_24dp. The color comes from the per-type color properties under the bare icon name, and
     * must be a string that Color.parseColor accepts, such as #RRGGBB.
     */
    private void setFloatingActionButtonIconAndBackgroundColor(String drawableName, CategoryType type) {
        Drawable drawable = DrawableUtil.getDrawableByName(drawableName + DRAWABLE_SIZE_SUFFIX, this);
        Properties properties = PropertiesUtil.loadColorConfigPropertiesByCategory(type, this);
        String hexColor = properties.getProperty(drawableName);
        binding.floatingactionbuttonManageIcon.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(hexColor)));
        binding.floatingactionbuttonManageIcon.setImageDrawable(drawable);
    }


    /**
     * When the preference is on, this creates an entry for the saved category and description
     * unless one with both values already exists. The new entry gets a fresh id and the current
     * time, not the record's time.
     */
    private void determineAutoEntryCreation(String text) {
        //check if user has allowed auto entry creation or not
        if (!preferenceHelper.getPrefAutoCreateEntry(this)) {
            return;
        }

        // Reads the category field when the chain is built, and again inside the callback below,
        // where the entry is created.
        Disposable disposable = entryRepository.isCategoryAndDescriptionExists(category, text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(exists -> {
                    if (!exists) {
                        EntryViewModel entryViewModel = EntryViewModel.builder()
                                .id(UUID.randomUUID().toString())
                                .category(category)
                                .description(text)
                                .timestamp(System.currentTimeMillis())
                                .build();
                        createOrUpdateEntry(entryViewModel);
                    }

                }, Timber::e);
        compositeDisposable.add(disposable);
    }

    /**
     * Builds the object to save from the screen state. A new id is made unless an existing record
     * or entry was loaded, in which case its id is reused, so the repository updates rather than
     * inserts. An empty description is saved as null.
     */
    private void onClickSaveUpdateButton() {
        String text = null;
        String id = UUID.randomUUID().toString();
        if (binding.description.length() != 0) {
            text = binding.description.getText().toString();
        }
        if (params.getParentActivity().equals("MainActivity")) {
            if (params.getRecord() != null) {
                id = params.getRecord().getId();
            }

            //retrieve starred item before update
            boolean starred = false;
            if (params.getRecord() != null) {
                starred = params.getRecord().isStarred();
            }
            // The date parts come from Calendar fields: MONTH is zero-based (January is 0), and
            // WEEK_OF_MONTH depends on the locale's first day of the week.
            RecordViewModel recordViewModel = RecordViewModel.builder()
                    .id(id)
                    .category(category)
                    .description(text)
                    .starred(starred)
                    .dateOfMonth(mainCalendar.get(Calendar.DATE))
                    .weekOfMonth(mainCalendar.get(Calendar.WEEK_OF_MONTH))
                    .month(mainCalendar.get(Calendar.MONTH))
                    .year(mainCalendar.get(Calendar.YEAR))
                    .dateTime(mainCalendar.getTime())
                    .build();
            createOrUpdateRecord(recordViewModel);
            //auto create entry if user enabled it in the settings
            determineAutoEntryCreation(text);
        }

        // A separate check, not else; only one branch can match a given parentActivity, and for
        // any other value nothing is saved.
        if (params.getParentActivity().equals("EntryActivity")) {
            if (params.getEntry() != null) {
                id = params.getEntry().getId();
            }

            EntryViewModel entryViewModel = EntryViewModel.builder()
                    .id(id)
                    .category(category)
                    .description(text)
                    .timestamp(mainCalendar.getTimeInMillis())
                    .build();
            createOrUpdateEntry(entryViewModel);
        }
    }

    private void onClickChooseEntry() {
        // Passes the current tab's type and the current category so that the entry picker can
        // filter or mark them.
        Navigator.navigateToEntryActivityForResult(this, new EntryActivity.Params(ManageActivity.TAG, getCategoryType(), category));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Description results need RESULT_OK, but an entry result is taken whenever it has data,
        // whatever its result code. A missing bundle or entry makes requireNonNull throw.
        if (requestCode == SearchDescriptionActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            Bundle bundle = Objects.requireNonNull(data.getBundleExtra(MANAGE_DESCRIPTION_BUNDLE));
            String description = bundle.getString(MANAGE_DESCRIPTION_EXTRA);
            setDescription(description);
        } else if (requestCode == EntryActivity.REQUEST_CODE && data != null) {
            Bundle bundle = Objects.requireNonNull(data.getBundleExtra(MANAGE_ENTRY_BUNDLE));
            EntryViewModel entry = Objects.requireNonNull(bundle.getParcelable(MANAGE_ENTRY_EXTRA));
            // Applies the chosen entry just as a tab's category pick would, but also fills in the
            // description and switches to that category's tab.
            category = entry.getCategory();
            setDetailsLayoutVisibility(View.VISIBLE);
            setCategoryLabelBottom(entry.getCategory().getName());
            setFloatingActionButtonIconAndBackgroundColor(entry.getCategory().getIcon(), CategoryType.valueOf(entry.getCategory().getType()));
            AnimationUtil.addBounceAnimation(this, binding.floatingactionbuttonManageIcon);
            setDescription(entry.getDescription());
            changeSelectedTab(category);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any repository work still pending, so its callbacks do not touch views after the
        // activity is gone.
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void onSelectCategory(CategoryViewModel category) {
        setDetailsLayoutVisibility(View.VISIBLE);
        setCategoryLabelBottom(category.getName());
        setFloatingActionButtonIconAndBackgroundColor(category.getIcon(), CategoryType.valueOf(category.getType()));
        AnimationUtil.addBounceAnimation(this, binding.floatingactionbuttonManageIcon);
        EventBus.getDefault().post(new CategorySelectedEvent(category));
        this.category = category;
    }


    @Override
    public void onViewCreated() {
        fragmentViewCreationCounter++;
        if (fragmentViewCreationCounter == viewPagerAdapter.getCount() - 1) {
            determineIfCreateOrUpdate();

        }
    }

    /**
     * Launch arguments, made Parcelable so that getIntent can put them into an Intent.
     * fromActivity and parentActivity are compared with the literal class names "MainActivity",
     * "EntryActivity" and "DetailActivity". record or entry is the object being edited, and
     * timeInMillis is the day to start on when creating from MainActivity.
     */
    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Params implements Parcelable {
        private String fromActivity;
        private String parentActivity;
        private RecordViewModel record;
        private EntryViewModel entry;
        private long timeInMillis;

        public static final Creator<Params> CREATOR = new Creator<Params>() {
            @Override
            public Params createFromParcel(Parcel in) {
                return new Params(in);
            }

            @Override
            public Params[] newArray(int size) {
                return new Params[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here must match the read order in the Parcel constructor below;
            // changing one without the other mixes up the fields.
            dest.writeString(fromActivity);
            dest.writeString(parentActivity);
            dest.writeParcelable(record, flags);
            dest.writeParcelable(entry, flags);
            dest.writeLong(timeInMillis);
        }

        protected Params(Parcel in) {
            fromActivity = in.readString();
            parentActivity = in.readString();
            record = in.readParcelable(RecordViewModel.class.getClassLoader());
            entry = in.readParcelable(EntryViewModel.class.getClassLoader());
            timeInMillis = in.readLong();
        }
    }
}
