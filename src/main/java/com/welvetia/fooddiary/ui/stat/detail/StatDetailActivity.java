/*
 * Shows the records of one category for one month, as icons on a calendar and as a list of cards.
 * The category name and starting date arrive as Params inside a bundle extra and are read in
 * onCreate before anything uses them. Records load through the repository on a new thread and come
 * back on the main thread, where each record marks its day with the category icon tinted from a
 * colour properties lookup, and the list is rebuilt. Paging the calendar forward or back schedules
 * a delayed reload for the page then shown. The composite disposable holds only the latest load.
 */
package com.welvetia.fooddiary.ui.stat.detail;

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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.applandeo.materialcalendarview.CalendarDay;
import com.applandeo.materialcalendarview.exceptions.OutOfDateRangeException;
import com.applandeo.materialcalendarview.listeners.OnCalendarPageChangeListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvetia.fooddiary.R;
import com.welvetia.fooddiary.data.enums.CategoryType;
import com.welvetia.fooddiary.data.model.vm.CategoryViewModel;
import com.welvetia.fooddiary.data.model.vm.RecordViewModel;
import com.welvetia.fooddiary.data.repository.RecordRepository;
import com.welvetia.fooddiary.databinding.ActivityStatDetailBinding;
import com.welvetia.fooddiary.ui.base.BaseActivity;
import com.welvetia.fooddiary.util.ColorUtil;
import com.welvetia.fooddiary.util.DateTimeUtil;
import com.welvetia.fooddiary.util.DrawableUtil;
import com.welvetia.fooddiary.util.PropertiesUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import timber.log.Timber;

/**
 * One onChange serves both forward and backward page changes, since this activity is registered
 * for both.
 */
public class StatDetailActivity extends BaseActivity implements OnCalendarPageChangeListener {
    private static final String STATS_DETAILS_BUNDLE = "com.welvetia.fooddiary.ui.stats.details.StatDetailActivity.STATS_DETAILS_BUNDLE";
    private static final String STATS_DETAILS_PARAMS = "com.welvetia.fooddiary.ui.stats.details.StatDetailActivity.STATS_DETAILS_PARAMS";
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Appended to a category's icon name to form the drawable name; for example, "bread" becomes
     * "bread_24dp". The colour lookup uses the name without the suffix.
     */
    private static final String DRAWABLE_SIZE_SUFFIX = "_24dp";
    @Inject RecordRepository recordRepository;
    private ActivityStatDetailBinding binding;
    /**
     * This empty default stays in place only when the intent carries no details bundle.
     */
    private Params params = new Params();
    private boolean isTopViewInsetConfigured = false;

    /**
     * Params is wrapped in a Bundle under STATS_DETAILS_PARAMS, and that Bundle goes under
     * STATS_DETAILS_BUNDLE. getIntentParams unwraps the same two keys in the same order.
     */
    public static Intent getIntent(Context context, Params params) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(STATS_DETAILS_PARAMS, params);

        Intent intent = new Intent(context, StatDetailActivity.class);
        intent.putExtra(STATS_DETAILS_BUNDLE, bundle);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStatDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        handleEdgeToEdgeInsets();
        setToolbar();
        // Must run before setTitle and the date read below, because both read params.
        getIntentParams();
        setTitle(params.getCategoryName());

        // One Calendar both moves the view to the passed date and picks the month to query, so the
        // first page shown and the first load agree.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(params.getDate());
        setCalendarViewDate(calendar);
        getRecordsByCategoryNameAndMonth(calendar, params.getCategoryName());

        binding.calendarView.setOnForwardPageChangeListener(this);
        binding.calendarView.setOnPreviousPageChangeListener(this);
    }

    public void handleEdgeToEdgeInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.topView, (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
            if (!isTopViewInsetConfigured) {
                isTopViewInsetConfigured = true;
                ViewGroup.LayoutParams params = v.getLayoutParams();
                params.height = insets.top;
                v.setLayoutParams(params);
                int backgroundColor = ColorUtil.getColorBaseOnTheme(this, R.attr.layoutBackgroundColor);
                v.setBackgroundColor(backgroundColor);
            }
            return WindowInsetsCompat.CONSUMED;
        });
    }

    private void setToolbar() {
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_interface_arrows_button_left_18);
        Drawable upArrow = Objects.requireNonNull(binding.toolbar.getNavigationIcon()).mutate();
        if (upArrow != null) {
            DrawableCompat.setTint(upArrow, ColorUtil.getColorBaseOnTheme(this, R.attr.iconToolbarColor));
        }
    }

    private void getIntentParams() {
        Bundle bundle = this.getIntent().getBundleExtra(STATS_DETAILS_BUNDLE);
        if (bundle != null) {
            this.params = bundle.getParcelable(STATS_DETAILS_PARAMS);
        }
    }

    /**
     * If the date is outside the view's allowed range, the exception is logged and the view stays
     * on its current page.
     */
    public void setCalendarViewDate(Calendar calendar) {
        try {
            binding.calendarView.setDate(calendar);
        } catch (OutOfDateRangeException e) {
            Timber.e(e);
        }
    }

    private void getRecordsByCategoryNameAndMonth(Calendar calendar, String categoryName) {
        // Queried on a new thread and observed on the main thread, so the success callback can
        // touch views directly. Errors only go to the log.
        Disposable disposable = recordRepository.getRecordsByCategoryNameAndMonth(calendar, categoryName)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::initOnSuccessGetRecordsByCategoryNameAndMonth, Timber::e);

        // Tracked so onDestroy disposes any load still pending. An earlier page's load is dropped
        // first, so only the newest page fills the list.
        compositeDisposable.clear();
        compositeDisposable.add(disposable);
    }

    /**
     * Any exception while building icons or cards is logged and stops the rest of the update.
     * Examples are an unknown type in CategoryType.valueOf or a colour string that
     * Color.parseColor rejects.
     */
    private void initOnSuccessGetRecordsByCategoryNameAndMonth(List<RecordViewModel> recordViewModels) {
        try {
            List<CalendarDay> calendarDays = new ArrayList<>();

            // Hides the card holding the list when the month has no records and shows it
            // otherwise.
            updateCardViewVisibility(recordViewModels);
            if (!recordViewModels.isEmpty()) {
                for (RecordViewModel recordViewModel : recordViewModels) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(recordViewModel.getDateTime());
                    String drawableName = recordViewModel.getCategory().getIcon();
                    // mutate lets each record's tint stay on its own icon instead of the shared
                    // drawable state.
                    Drawable icon = DrawableUtil.getDrawableByName(drawableName + DRAWABLE_SIZE_SUFFIX, this).mutate();
                    // The colour comes from the properties set for the record's category type,
                    // keyed by the icon name without the size suffix.
                    DrawableCompat.setTint(icon, Color.parseColor(PropertiesUtil.loadColorConfigPropertiesByCategory(CategoryType.valueOf(recordViewModel.getCategory().getType()), this).getProperty(drawableName)));
                    CalendarDay calendarDay = new CalendarDay(calendar);
                    calendarDay.setImageDrawable(icon);
                    calendarDays.add(calendarDay);
                }

                binding.calendarView.setCalendarDays(calendarDays);
                inflateRecords(recordViewModels);
            } else {
                // An empty month clears the card list; the card itself was already hidden above.
                binding.recordList.removeAllViews();
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void updateCardViewVisibility(List<RecordViewModel> recordViewModels) {
        if (recordViewModels.isEmpty()) binding.recordHolderCardView.setVisibility(View.GONE);
        else binding.recordHolderCardView.setVisibility(View.VISIBLE);
    }

    private void inflateRecords(List<RecordViewModel> recordViewModels) {
        binding.recordList.removeAllViews();
        for (RecordViewModel recordViewModel : recordViewModels) {
            // Inflated with the list as parent but not attached, so the list's layout params
            // apply, then added explicitly at the end of the loop body.
            View recordListView = LayoutInflater.from(this).inflate(R.layout.record_detail_layout_v2, binding.recordList, false);
            FloatingActionButton fabIcon = recordListView.findViewById(R.id.floatingactionbutton_statdetail_icon);
            TextView label = recordListView.findViewById(R.id.label);
            TextView description = recordListView.findViewById(R.id.description);
            TextView time = recordListView.findViewById(R.id.time);
            TextView date = recordListView.findViewById(R.id.date);

            CategoryViewModel categoryViewModel = recordViewModel.getCategory();
            setFloatingActionButtonIconAndBackgroundColor(fabIcon, categoryViewModel.getIcon(), CategoryType.valueOf(categoryViewModel.getType()));
            label.setText(categoryViewModel.getName());
            // The description is shown only for non-empty text; otherwise it keeps the visibility
            // set in the layout.
            if (!TextUtils.isEmpty(recordViewModel.getDescription())) {
                description.setVisibility(View.VISIBLE);
                description.setText(recordViewModel.getDescription());
            }

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(recordViewModel.getDateTime());

            time.setText(String.valueOf(DateTimeUtil.formatHourMin(this, calendar)));
            // "MMM d" gives a short month and day, for example "Mar 5".
            date.setText(DateTimeUtil.formatDate("MMM d", calendar.getTimeInMillis()));

            binding.recordList.addView(recordListView);
        }
    }

    private void setFloatingActionButtonIconAndBackgroundColor(final FloatingActionButton fab, final String drawableName, final CategoryType categoryType) {
        Drawable icon = DrawableUtil.getDrawableByName(drawableName + DRAWABLE_SIZE_SUFFIX, this);
        // Unlike the calendar icons, the button's icon is left untinted; the category colour goes
        // to its background tint instead.
        fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(PropertiesUtil.loadColorConfigPropertiesByCategory(categoryType, this).getProperty(drawableName))));
        fab.setImageDrawable(icon);
    }

    @Override
    public void onChange() {
        // Waits 500 ms, then loads using the calendar's current page date at that moment. Each
        // page change posts its own load, and because the loader clears earlier ones, only the
        // last posted load fills the views.
        new Handler(Looper.getMainLooper()).postDelayed(() -> getRecordsByCategoryNameAndMonth(binding.calendarView.getCurrentPageDate(), params.getCategoryName()), 500);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (!compositeDisposable.isDisposed()) compositeDisposable.dispose();
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    @Builder
    public static class Params implements Parcelable {
        private String categoryName;
        private Date date;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The constructor below must read fields in this same order: the name first, then the
            // date as a long.
            parcel.writeString(categoryName);
            // A null date is written as -1 and read back as null; a date whose time is exactly -1
            // ms also reads back as null.
            parcel.writeLong(date != null ? date.getTime() : -1);
        }

        protected Params(final Parcel parcel) {
            this.categoryName = parcel.readString();
            long tmp = parcel.readLong();
            this.date = tmp == -1 ? null : new Date(tmp);
        }

        public static final Creator<Params> CREATOR = new Creator<Params>() {
            @Override
            public Params createFromParcel(final Parcel source) {
                return new Params(source);
            }

            @Override
            public Params[] newArray(final int size) {
                return new Params[size];
            }
        };
    }
}
