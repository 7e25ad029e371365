/*
 * Shows food diary records for one category type in a list, scoped by one of five modes: a day, a
 * week, a month, a free from-to range, or a scrollable month calendar. Each mode keeps its own
 * Calendar position, and every navigation tap, picker choice, tab switch, calendar scroll, date
 * tap or filter removal changes that state and then calls addItems. addItems asks
 * getObservableRecords for the query that matches the current mode and runs it off the main
 * thread. It hands the result to the adapter and collects the dates that have records, so the
 * calendar can mark them. The host activity must implement OnFragmentInteractionListener, which
 * receives record clicks and the category label, and the visible calendar month can be exported as
 * a bitmap through an EventBus event.
 */
package com.welvetia.fooddiary.ui.main.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewGroupKt;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.welvetia.fooddiary.R;
import com.welvetia.fooddiary.data.enums.CategoryType;
import com.welvetia.fooddiary.data.enums.ThemeType;
import com.welvetia.fooddiary.data.model.vm.CategoryViewModel;
import com.welvetia.fooddiary.data.model.vm.RecordViewModel;
import com.welvetia.fooddiary.data.pref.PreferenceHelper;
import com.welvetia.fooddiary.data.repository.RecordRepository;
import com.welvetia.fooddiary.databinding.CalendarDayLayoutBinding;
import com.welvetia.fooddiary.databinding.FragmentHomeBinding;
import com.welvetia.fooddiary.event.ExportCalendarEvent;
import com.welvetia.fooddiary.ui.base.BaseFragment;
import com.welvetia.fooddiary.ui.filter.callback.FilterCallback;
import com.welvetia.fooddiary.ui.filter.helper.FilterCategory;
import com.welvetia.fooddiary.ui.main.MainActivity;
import com.welvetia.fooddiary.ui.main.adapter.MainAdapter;
import com.welvetia.fooddiary.util.ColorUtil;
import com.welvetia.fooddiary.util.DateTimeUtil;
import com.welvetia.fooddiary.util.ThemeUtil;
import com.kizitonwose.calendar.core.CalendarDay;
import com.kizitonwose.calendar.core.CalendarMonth;
import com.kizitonwose.calendar.core.DayPosition;
import com.kizitonwose.calendar.core.ExtensionsKt;
import com.kizitonwose.calendar.view.MonthDayBinder;
import com.kizitonwose.calendar.view.ViewContainer;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.TextStyle;
import java.util.Objects;
import java.util.stream.Collectors;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Implements FilterCallback so the FilterCategory helper, registered in onViewCreated, can report
 * removed filter chips back through onClickToRemoveFilteredItem.
 */
public class MainFragment extends BaseFragment implements FilterCallback {
    /**
     * recordRepository supplies every query built in getObservableRecords; preferenceHelper
     * supplies the saved theme for the date pickers and the exported bitmap.
     */
    @Inject RecordRepository recordRepository;
    @Inject PreferenceHelper preferenceHelper;

    /**
     * Set in onAttach and cleared in onDetach; setCategoryType and the record click handlers call
     * it without a null check, so they must run while the fragment is attached.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Holds every query subscription so onDestroyView can cancel pending results before they reach
     * the released binding.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private FragmentHomeBinding binding;
    /**
     * Created only when the first load in setupRecyclerViewAndAdapter delivers its list; later
     * loads and the notifyItem methods all update this same instance.
     */
    private MainAdapter mAdapter;
    /**
     * Starts at the host's default constant and is replaced only through setCategoryType; every
     * query is narrowed by it.
     */
    private CategoryType categoryType = MainActivity.CATEGORY_TYPE_DEFAULT_VALUE;
    /**
     * Each mode keeps its own position, so switching tabs and coming back returns to the day, week
     * or month last shown there; all five are reset to the current time in onViewCreated.
     */
    private final Calendar dailyCalendar = Calendar.getInstance();
    private final Calendar weeklyCalendar = Calendar.getInstance();
    private final Calendar monthlyCalendar = Calendar.getInstance();
    private final Calendar periodicFrom = Calendar.getInstance();
    private final Calendar periodicTo = Calendar.getInstance();
    /**
     * Days tapped on the month calendar; a tap toggles membership, and the set is passed to the
     * adapter on each reload and drawn with the selected background.
     */
    private final Set<LocalDate> selectedDates = new HashSet<>();
    /**
     * Captured once when the fragment is built and used only to style the today cell.
     */
    private final LocalDate today = LocalDate.now();
    /**
     * Local dates that had at least one record in the latest load, rebuilt from each addItems
     * result and read by bindDate.
     */
    private Set<LocalDate> entryDates = new HashSet<>();
    /**
     * Current mode; it picks the query in getObservableRecords and the header format in
     * setMonthYear, and changes only through onSelectTab.
     */
    private ToggleEnum toggleEnum = ToggleEnum.DAILY;
    /**
     * Holds the active category filters; their names narrow every query.
     */
    private final FilterCategory filterCategory = new FilterCategory();

    public ToggleEnum getToggleEnum() {
        return toggleEnum;
    }

    /**
     * CALENDAR is the only mode that shows the month calendar and hides the date navigation row.
     */
    public enum ToggleEnum {DAILY, WEEK, MONTH, PERIODIC, CALENDAR}

    public MainFragment() {
        // Required empty public constructor
    }

    /**
     * Attaches an empty argument Bundle; all state is built in onViewCreated rather than read from
     * arguments.
     */
    public static MainFragment newInstance() {
        MainFragment fragment = new MainFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        filterCategory.setFilterCallback(this);
        dailyCalendar.setTimeInMillis(System.currentTimeMillis());
        weeklyCalendar.setTimeInMillis(System.currentTimeMillis());
        monthlyCalendar.setTimeInMillis(System.currentTimeMillis());
        periodicFrom.setTimeInMillis(System.currentTimeMillis());
        periodicTo.setTimeInMillis(System.currentTimeMillis());

        // Month Calendar
        setupMonthCalendarView();

        // Setup RecyclerView & Adapter
        setupRecyclerViewAndAdapter();
        // Pushes the initial category label to the host, so onAttach must already have set
        // mListener.
        setCategoryType(categoryType);

        // Set MonthYear
        setMonthYear();

        // Set PeriodicFrom = today - 2 days
        periodicFrom.add(Calendar.DAY_OF_MONTH, -2);

        binding.monthYear.setOnClickListener(v -> onClickMonthYear());
        binding.previous.setOnClickListener(v -> onClickPreviousIcon());
        binding.next.setOnClickListener(v -> onClickNextIcon());
        binding.periodicFrom.setOnClickListener(v -> onClickPeriodicFrom());
        binding.periodicTo.setOnClickListener(v -> onClickPeriodicTo());
        // The export button is hidden while the calendar layout is drawn so it does not appear in
        // the bitmap, then shown again. A missing visible month makes requireNonNull throw, and
        // that or a drawing failure is only logged and no event is posted.
        binding.exportCalendar.setOnClickListener(v-> {
            try {
                CalendarMonth currentMonth = binding.monthCalendarView.findFirstVisibleMonth();
                binding.exportCalendar.setVisibility(View.GONE);
                EventBus.getDefault().post(new ExportCalendarEvent(loadBitmapFromView(binding.calendarLayout),
                        Objects.requireNonNull(currentMonth).getYearMonth(),categoryType));
                binding.exportCalendar.setVisibility(View.VISIBLE);
            }catch (Exception e){
                Timber.e(e);
            }
        });
    }

    /**
     * Draws the view at its current size into a new ARGB_8888 bitmap. Such a bitmap starts fully
     * transparent, so a white fill is laid down first unless the saved theme is dark, where the
     * background stays transparent. A view with zero width or height makes createBitmap throw.
     */
    public Bitmap loadBitmapFromView(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        if(!Objects.equals(preferenceHelper.getPrefThemeType(requireContext()), ThemeType.DARK.theme)){
            c.drawColor(Color.WHITE);
        }
        v.draw(c);
        return b;
    }

    /**
     * Fills the weekday header from the library's daysOfWeek list, which also supplies the first
     * column passed to the calendar, so header and grid agree. Each child of titlesContainer takes
     * the name at its own index, and children that aren't TextViews still use up an index. The
     * calendar spans 100 months before and after the current month, 201 months in all, and opens
     * on the current month.
     */
    private void setupMonthCalendarView() {
        List<DayOfWeek> daysOfWeek = ExtensionsKt.daysOfWeek();
        Iterator<View> iterator = ViewGroupKt.getChildren(binding.titlesContainer.getRoot()).iterator();
        int i = 0;
        while (iterator.hasNext()) {
            String dayOfWeek = daysOfWeek.get(i).getDisplayName(TextStyle.SHORT, Locale.getDefault());
            View view = iterator.next();
            if (view instanceof TextView) {
                ((TextView) view).setText(dayOfWeek);
            }
            i++;
        }

        YearMonth currentMonth = YearMonth.now();
        YearMonth startMonth = currentMonth.minusMonths(100);
        YearMonth endMonth = currentMonth.plusMonths(100);

        setupMonthCalendar(startMonth, endMonth, currentMonth, daysOfWeek);

        updateTitle();
    }

    private void setupMonthCalendar(final YearMonth startMonth, final YearMonth endMonth,
                                    final YearMonth currentMonth, final List<DayOfWeek> daysOfWeek) {
        // The library creates a DayViewContainer per cell view and reuses it, calling bind with a
        // new day each time; the container keeps that day so its click listener acts on the day it
        // now shows.
        MonthDayBinder<DayViewContainer> dayBinder = new MonthDayBinder<DayViewContainer>() {
            @Override
            public DayViewContainer create(View view) {
                return new DayViewContainer(view);
            }

            @Override
            public void bind(DayViewContainer container, CalendarDay calendarDay) {
                container.calendarDay = calendarDay;
                // Only days of the displayed month get entry, today and selection styling; leading
                // and trailing days from neighbouring months are drawn light grey with no
                // backgrounds.
                MainFragment.this.bindDate(calendarDay.getDate(), container.binding, calendarDay.getPosition() == DayPosition.MonthDate);
            }
        };
        binding.monthCalendarView.setDayBinder(dayBinder);
        // Each scroll to another month refreshes the year and month title and reloads records,
        // which in CALENDAR mode queries the newly visible month and rebuilds entryDates.
        binding.monthCalendarView.setMonthScrollListener(calendarMonth -> {
            updateTitle();
            addItems();
            return Unit.INSTANCE;
        });

        // setup must run before scrollToMonth; the first day of the week is the first entry of
        // daysOfWeek.
        binding.monthCalendarView.setup(startMonth, endMonth, CollectionsKt.first(daysOfWeek));
        binding.monthCalendarView.scrollToMonth(currentMonth);
    }

    /**
     * Styles a cell by priority: a date with records gets the entry background and white text;
     * otherwise today gets the today background at 20% opacity; otherwise the text is white when
     * selected and grey when not. Selection is drawn separately on the text view, so a selected
     * date keeps its entry or today look too. Every branch sets each property it uses because
     * containers are reused across dates.
     */
    private void bindDate(LocalDate date, CalendarDayLayoutBinding binding, Boolean isMonthDate) {
        binding.calendarDayText.setText(String.valueOf(date.getDayOfMonth()));
        // A reused container may come from a faded today cell.
        binding.calendarDayLayout.setAlpha(1);
        if (isMonthDate) {
            if (entryDates.contains(date)) {
                binding.calendarDayText.setTextColor(Color.WHITE);
                binding.calendarDayLayout.setBackgroundResource(R.drawable.calendar_entry_bg);
                binding.calendarDayLayout.setAlpha(1);
            } else {
                if (today.equals(date)) {
                    binding.calendarDayText.setTextColor(ColorUtil.getColorBaseOnTheme(
                            requireContext(), R.attr.listMainTextColor));
                    binding.calendarDayLayout.setBackgroundResource(R.drawable.calendar_today_bg);
                    binding.calendarDayLayout.setAlpha(.2f);
                } else {
                    if (selectedDates.contains(date)) {
                        binding.calendarDayText.setTextColor(Color.WHITE);
                    } else {
                        binding.calendarDayText.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorGray));
                    }
                    binding.calendarDayLayout.setBackground(null);
                }
            }
            if (selectedDates.contains(date)) {
                binding.calendarDayText.setBackgroundResource(R.drawable.calendar_selected_bg_common);
            } else {
                binding.calendarDayText.setBackground(null);
            }
        } else {
            binding.calendarDayText.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorLightGray));
            binding.calendarDayText.setBackground(null);
            binding.calendarDayLayout.setBackground(null);
        }
    }

    /**
     * Toggles the date in selectedDates, redraws only that cell, then reloads so the adapter
     * receives the new selection; tapping the same date twice leaves the set as it was.
     */
    private void dateClicked(LocalDate date) {
        if (selectedDates.contains(date)) {
            selectedDates.remove(date);
        } else {
            selectedDates.add(date);
        }

        binding.monthCalendarView.notifyDateChanged(date);
        addItems();
    }

    /**
     * Shows the year and full month name of the first visible month, falling back to the current
     * month while none is visible.
     */
    private void updateTitle() {
        CalendarMonth currentMonth = binding.monthCalendarView.findFirstVisibleMonth();
        YearMonth yearMonth = YearMonth.now();
        if (null != currentMonth) {
            yearMonth = currentMonth.getYearMonth();
        }
        binding.calendarYearTextView.setText(String.valueOf(yearMonth.getYear()));
        binding.calendarMonthTextView.setText(yearMonth.getMonth().getDisplayName(TextStyle.FULL, Locale.getDefault()));
    }

    /**
     * Builds the query for a mode without subscribing; the callers subscribe. Each query is
     * narrowed by categoryType and the filter's category names. Every enum value has its own case,
     * so the default branch is reached by no current value.
     */
    private Single<List<RecordViewModel>> getObservableRecords(ToggleEnum toggleEnum) {
        switch (toggleEnum) {
            case PERIODIC:
                // getTime hands out new Date objects, so the start and end adjustments leave the
                // stored periodicFrom and periodicTo unchanged.
                Calendar from = DateTimeUtil.setStartTime(periodicFrom.getTime());
                Calendar to = DateTimeUtil.setEndTime(periodicTo.getTime());

                return recordRepository.getRecordsBetweenDateAndCategoryTypeFilterByCategory(
                        from.getTime(), to.getTime(), categoryType, filterCategory.getCategoryNames());
            case DAILY:
                return recordRepository.getRecordsByDateAndCategoryTypeAndFilterByCategory(
                        categoryType, dailyCalendar, filterCategory.getCategoryNames());
            case WEEK:
                // Joda day 1 is Monday, so the range runs from the Monday of weeklyCalendar's week
                // to the day before the next Monday, the Sunday. A Wednesday gives the Monday two
                // days earlier and the Sunday four days later; a Sunday gives the Monday six days
                // earlier and itself.
                org.joda.time.LocalDate startDateOfWeek = new org.joda.time.LocalDate(weeklyCalendar).withDayOfWeek(1);
                org.joda.time.LocalDate endDateOfWeek = new org.joda.time.LocalDate(weeklyCalendar)
                        .plusWeeks(1).withDayOfWeek(1).minusDays(1);

                Calendar start = DateTimeUtil.setStartTime(startDateOfWeek.toDate());
                Calendar end = DateTimeUtil.setEndTime(endDateOfWeek.toDate());

                return recordRepository.getRecordsBetweenDateAndCategoryTypeFilterByCategory(
                        start.getTime(), end.getTime(), categoryType, filterCategory.getCategoryNames());
            case MONTH:
                return recordRepository.getRecordsByMonthAndCategoryTypeAndFilterByCategory(
                        categoryType, monthlyCalendar, filterCategory.getCategoryNames());
            // Queries the month shown in the calendar, passed as a Calendar set to midnight on its
            // first day in the device time zone; with no visible month it uses the current month.
            case CALENDAR:
                CalendarMonth currentMonth = binding.monthCalendarView.findFirstVisibleMonth();
                YearMonth yearMonth = YearMonth.now();
                if (null != currentMonth) {
                    yearMonth = currentMonth.getYearMonth();
                }
                Date date = Date.from(yearMonth.atDay(1).atStartOfDay(ZoneId.systemDefault()).toInstant());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                return recordRepository.getRecordsByMonthAndCategoryTypeAndFilterByCategory(
                        categoryType, calendar, filterCategory.getCategoryNames());
            default:
                return null;
        }
    }

    public List<CategoryViewModel> getFilterCategories() {
        return filterCategory.getFilterLists();
    }

    /**
     * Replaces all filters: the helper's list is cleared first, an empty list only hides the chip
     * group, and a non-empty one removes the old chips and inflates one set for the new list.
     * Records are not reloaded here.
     */
    public void initFilters(List<CategoryViewModel> list) {
        filterCategory.clearFilterLists();
        if (list.isEmpty()) {
            binding.filterChipGroup.setVisibility(View.GONE);
            return;
        } else {
            binding.filterChipGroup.setVisibility(View.VISIBLE);
        }
        binding.filterChipGroup.removeAllViews();
        filterCategory.setFilterLists(list);
        filterCategory.inflateFilterLists(requireContext(), binding.filterChipGroup);
    }

    /**
     * Only hides; the group is shown again only by initFilters with a non-empty list.
     */
    private void showHideFilterLayout() {
        if (filterCategory.getFilterLists().isEmpty()) {
            binding.filterChipGroup.setVisibility(View.GONE);
        }
    }

    /**
     * First load for the starting mode, run on a new thread. The adapter and layout manager are
     * created when the result arrives on the main thread, so mAdapter stays null until then, and a
     * load error is only logged.
     */
    private void setupRecyclerViewAndAdapter() {
        Disposable disposable = Objects.requireNonNull(getObservableRecords(toggleEnum))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        list -> {
                            mAdapter = new MainAdapter(MainFragment.this, list);

                            binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity().getApplicationContext()));
                            binding.recyclerView.setAdapter(mAdapter);
                        }, Timber::e
                );
        compositeDisposable.add(disposable);
    }
	
    @SuppressLint("NotifyDataSetChanged")
	public void addItems() {
        Disposable disposable = Objects.requireNonNull(getObservableRecords(toggleEnum))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        list -> {
                            mAdapter.addItems(list, toggleEnum, selectedDates);
                            entryDates.clear();
                            entryDates = list.stream()
                                    .map(model -> model.getDateTime().toInstant().atZone(ZoneId.systemDefault()).toLocalDate())
                                    .collect(Collectors.toSet());

                            binding.monthCalendarView.notifyCalendarChanged();
                        }, Timber::e
                );
        compositeDisposable.add(disposable);
    }

    /**
     * These three pass single-record changes from the host straight to the adapter without a
     * reload; they rely on mAdapter having been created.
     */
    public void notifyItemRemoved(RecordViewModel recordViewModel) {
        mAdapter.removeItem(recordViewModel);
    }

    public void notifyItemAdded(RecordViewModel recordViewModel) {
        mAdapter.addItem(recordViewModel);
    }

    public void notifyItemUpdated(RecordViewModel recordViewModel) {
        mAdapter.updateItem(recordViewModel);
    }

    /**
     * Does nothing until the first load has created the adapter.
     */
    public void scrollRecyclerViewPositionOnTop() {
        if (null != mAdapter) {
            binding.recyclerView.smoothScrollToPosition(0);
        }
    }

    public void onClickRecord(RecordViewModel record) {
        mListener.onClickRecord(record);
    }

    public void onClickStarred(RecordViewModel record) {
        mListener.onClickStarred(record);
    }

    /**
     * Returns a new Calendar, so callers cannot move the stored positions; in DAILY mode it
     * carries the day being shown, in every other mode the current time.
     */
    public Calendar getFragmentCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        if (toggleEnum == ToggleEnum.DAILY) {
            calendar.setTimeInMillis(dailyCalendar.getTimeInMillis());
        }
        return calendar;
    }

    /**
     * Builds the header for the day, week and month modes; PERIODIC and CALENDAR add nothing, so
     * the label is set to empty text. DAILY picks one of three forms: today reads the today string
     * plus " - MMM d", another day of this year uses "E, MMMM d", and a day in another year uses
     * "MMMM d, yyyy".
     */
    private void setMonthYear() {
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());

        StringBuilder monthYear = new StringBuilder();
        switch (toggleEnum) {
            case MONTH:
                monthYear.append(DateTimeUtil.formatDate("MMM yyyy", monthlyCalendar.getTimeInMillis()));
                break;
            case DAILY:
                if (now.get(Calendar.YEAR) == dailyCalendar.get(Calendar.YEAR)) {
                    if (now.get(Calendar.DAY_OF_MONTH) == dailyCalendar.get(Calendar.DAY_OF_MONTH)
                            && now.get(Calendar.MONTH) == dailyCalendar.get(Calendar.MONTH)
                            && now.get(Calendar.YEAR) == dailyCalendar.get(Calendar.YEAR)) {
                        monthYear.append(getString(R.string.str_today)).append(DateTimeUtil.formatDate(" - MMM d", dailyCalendar.getTimeInMillis()));
                    } else {
                        monthYear.append(DateTimeUtil.formatDate("E, MMMM d", dailyCalendar.getTimeInMillis()));
                    }
                } else {
                    monthYear.append(DateTimeUtil.formatDate("MMMM d, yyyy", dailyCalendar.getTimeInMillis()));
                }
                break;
            case WEEK:
                // The same Monday-to-Sunday week as in getObservableRecords. Each end shows "MMM
                // d" and adds ", year" only when its own year differs from the current one, so a
                // week crossing from this December into January shows a year only on the January
                // end.
                org.joda.time.LocalDate startDateOfWeek = new org.joda.time.LocalDate(weeklyCalendar).withDayOfWeek(1);
                org.joda.time.LocalDate endDateOfWeek = new org.joda.time.LocalDate(weeklyCalendar)
                        .plusWeeks(1).withDayOfWeek(1).minusDays(1);

                Calendar startWeek = Calendar.getInstance();
                startWeek.setTime(startDateOfWeek.toDate());

                Calendar endWeek = Calendar.getInstance();
                endWeek.setTime(endDateOfWeek.toDate());

                monthYear.append(DateTimeUtil.formatDate("MMM", startWeek.getTimeInMillis()))
                        .append(" ")
                        .append(startWeek.get(Calendar.DAY_OF_MONTH));

                if (startWeek.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
                    monthYear.append(", ").append(startWeek.get(Calendar.YEAR));
                }

                monthYear.append(" - ")
                        .append(DateTimeUtil.formatDate("MMM", endWeek.getTimeInMillis()))
                        .append(" ")
                        .append(endWeek.get(Calendar.DAY_OF_MONTH));

                if (endWeek.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
                    monthYear.append(", ").append(endWeek.get(Calendar.YEAR));
                }
                break;
        }
        binding.monthYear.setText(monthYear);
    }

    /**
     * Writes "MMM d" for periodicFrom, adding ", year" when it falls outside the current year; it
     * does nothing outside PERIODIC, which lets the navigation handlers call it in every mode.
     */
    private void setPeriodicFromText() {
        if (toggleEnum.equals(ToggleEnum.PERIODIC)) {
            Calendar now = Calendar.getInstance();
            now.setTimeInMillis(System.currentTimeMillis());

            StringBuilder fromMonthDay = new StringBuilder();

            fromMonthDay.append(DateTimeUtil.formatDate("MMM", periodicFrom.getTimeInMillis())).append(" ").append(periodicFrom.get(Calendar.DAY_OF_MONTH));
            if (periodicFrom.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
                fromMonthDay.append(", ").append(periodicFrom.get(Calendar.YEAR));
            }
            binding.periodicFrom.setText(fromMonthDay);
        }
    }

    /**
     * Same format and mode guard as setPeriodicFromText, applied to periodicTo.
     */
    private void setPeriodicToText() {
        if (toggleEnum.equals(ToggleEnum.PERIODIC)) {
            Calendar now = Calendar.getInstance();
            now.setTimeInMillis(System.currentTimeMillis());

            StringBuilder toMonthDay = new StringBuilder();

            toMonthDay.append(DateTimeUtil.formatDate("MMM", periodicTo.getTimeInMillis())).append(" ").append(periodicTo.get(Calendar.DAY_OF_MONTH));
            if (periodicTo.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
                toMonthDay.append(", ").append(periodicTo.get(Calendar.YEAR));
            }
            binding.periodicTo.setText(toMonthDay);
        }
    }

    /**
     * Stores the type used by every later query and tells the host to update its label; records
     * change only on the next addItems.
     */
    public void setCategoryType(CategoryType categoryType) {
        this.categoryType = categoryType;
        mListener.onSetCategoryLabel(categoryType);
    }

    /**
     * Shows the controls for the chosen mode, then refreshes the header and reloads records.
     * PERIODIC also fills both range labels, since setMonthYear leaves the header empty there.
     * CALENDAR hides the date row and shows the calendar, leaving periodicLayout and monthYear as
     * they were.
     */
    public void onSelectTab(ToggleEnum toggleEnum) {
        switch (toggleEnum) {
            case DAILY:
                this.toggleEnum = ToggleEnum.DAILY;
                binding.dateLayout.setVisibility(View.VISIBLE);
                binding.periodicLayout.setVisibility(View.GONE);
                binding.monthYear.setVisibility(View.VISIBLE);
                binding.calendarLayout.setVisibility(View.GONE);
                binding.recyclerView.setNestedScrollingEnabled(true);
                break;
            case WEEK:
                this.toggleEnum = ToggleEnum.WEEK;
                binding.dateLayout.setVisibility(View.VISIBLE);
                binding.periodicLayout.setVisibility(View.GONE);
                binding.monthYear.setVisibility(View.VISIBLE);
                binding.calendarLayout.setVisibility(View.GONE);
                binding.recyclerView.setNestedScrollingEnabled(true);
                break;
            case MONTH:
                this.toggleEnum = ToggleEnum.MONTH;
                binding.dateLayout.setVisibility(View.VISIBLE);
                binding.periodicLayout.setVisibility(View.GONE);
                binding.monthYear.setVisibility(View.VISIBLE);
                binding.calendarLayout.setVisibility(View.GONE);
                binding.recyclerView.setNestedScrollingEnabled(true);
                break;
            case PERIODIC:
                this.toggleEnum = ToggleEnum.PERIODIC;
                binding.dateLayout.setVisibility(View.VISIBLE);
                binding.periodicLayout.setVisibility(View.VISIBLE);
                binding.monthYear.setVisibility(View.GONE);
                binding.calendarLayout.setVisibility(View.GONE);
                binding.recyclerView.setNestedScrollingEnabled(true);
                setPeriodicFromText();
                setPeriodicToText();
                break;
            case CALENDAR:
                this.toggleEnum = ToggleEnum.CALENDAR;
                binding.dateLayout.setVisibility(View.GONE);
                binding.calendarLayout.setVisibility(View.VISIBLE);
                binding.recyclerView.setNestedScrollingEnabled(false);
                break;
        }
        setMonthYear();
        addItems();
    }

    /**
     * The confirm listener is the only one added, so cancelling the picker leaves dailyCalendar
     * unchanged.
     */
    private void showDailyDatePicker() {
        MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker().setSelection(DateTimeUtil.toPickerSelection(dailyCalendar.getTimeInMillis()));
        ThemeUtil.setDatePickerTheme(requireContext(), preferenceHelper, builder);
        MaterialDatePicker<Long> datePicker = builder.build();
        datePicker.show(requireActivity().getSupportFragmentManager(), "tag");
        // The calendar moves to the start of the picked day. The label and the records then follow
        // the new day.
        datePicker.addOnPositiveButtonClickListener(selection -> {
            dailyCalendar.setTimeInMillis(DateTimeUtil.fromPickerSelection(selection));
            setMonthYear();
            addItems();
        });
    }

    /**
     * Any day of the wanted week can be picked; the Monday-to-Sunday range is derived from it
     * later in getObservableRecords and setMonthYear.
     */
    private void showWeeklyDatePicker() {
        MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker().setSelection(DateTimeUtil.toPickerSelection(weeklyCalendar.getTimeInMillis()));
        ThemeUtil.setDatePickerTheme(requireContext(), preferenceHelper, builder);
        MaterialDatePicker<Long> datePicker = builder.build();
        datePicker.show(requireActivity().getSupportFragmentManager(), "tag");
        datePicker.addOnPositiveButtonClickListener(selection -> {
            weeklyCalendar.setTimeInMillis(DateTimeUtil.fromPickerSelection(selection));
            setMonthYear();
            addItems();
        });
    }

    /**
     * A full date picker is used for months; the header then shows only the month and year of the
     * picked day.
     */
    private void showMonthPicker() {
        MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker().setSelection(DateTimeUtil.toPickerSelection(monthlyCalendar.getTimeInMillis()));
        ThemeUtil.setDatePickerTheme(requireContext(), preferenceHelper, builder);
        MaterialDatePicker<Long> datePicker = builder.build();
        datePicker.show(requireActivity().getSupportFragmentManager(), "tag");
        datePicker.addOnPositiveButtonClickListener(selection -> {
            monthlyCalendar.setTimeInMillis(DateTimeUtil.fromPickerSelection(selection));
            setMonthYear();
            addItems();
        });
    }

    /**
     * PERIODIC and CALENDAR open no picker here; PERIODIC uses its own from and to pickers
     * instead.
     */
    private void onClickMonthYear() {
        switch (toggleEnum) {
            case DAILY:
                showDailyDatePicker();
                break;
            case WEEK:
                showWeeklyDatePicker();
                break;
            case MONTH:
                showMonthPicker();
                break;
            case PERIODIC:
                break;
        }
    }

    /**
     * Steps the current mode's position back one unit, then refreshes the header, the range labels
     * and the records; CALENDAR has no case and only reloads.
     */
    private void onClickPreviousIcon() {
        switch (toggleEnum) {
            case DAILY:
                dailyCalendar.add(Calendar.DAY_OF_MONTH, -1);
                break;
            case WEEK:
                // Adding to WEEK_OF_MONTH moves the date by seven days, crossing month ends as
                // needed, and the shown week is then recomputed from it.
                weeklyCalendar.add(Calendar.WEEK_OF_MONTH, -1);
                break;
            case MONTH:
                monthlyCalendar.add(Calendar.MONTH, -1);
                break;
            case PERIODIC:
                // Both ends move back by the same amount, one more than getNoOfDay returns for the
                // range, so the gap between them is kept.
                long periodNumbers = DateTimeUtil.getNoOfDay(periodicFrom, periodicTo) + 1;
                periodicFrom.add(Calendar.DAY_OF_MONTH, (int) -periodNumbers);
                periodicTo.add(Calendar.DAY_OF_MONTH, (int) -periodNumbers);
                break;
        }
        setMonthYear();
        setPeriodicFromText();
        setPeriodicToText();
        addItems();
    }

    private void onClickNextIcon() {
        switch (toggleEnum) {
            case DAILY:
                dailyCalendar.add(Calendar.DAY_OF_MONTH, 1);
                break;
            case WEEK:
                weeklyCalendar.add(Calendar.WEEK_OF_MONTH, 1);
                break;
            case MONTH:
                monthlyCalendar.add(Calendar.MONTH, 1);
                break;
            case PERIODIC:
                // Mirror of the previous step: both ends move forward by the same count, keeping
                // the gap.
                long periodNumbers = DateTimeUtil.getNoOfDay(periodicFrom, periodicTo) + 1;
                periodicFrom.add(Calendar.DAY_OF_MONTH, (int) periodNumbers);
                periodicTo.add(Calendar.DAY_OF_MONTH, (int) periodNumbers);
                break;
        }
        setMonthYear();
        setPeriodicFromText();
        setPeriodicToText();
        addItems();
    }

    /**
     * Confirming a day sets only the range start, refreshes its label and reloads; periodicTo
     * stays as it was.
     */
    private void onClickPeriodicFrom() {
        MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker().setSelection(DateTimeUtil.toPickerSelection(periodicFrom.getTimeInMillis()));
        ThemeUtil.setDatePickerTheme(requireContext(), preferenceHelper, builder);
        MaterialDatePicker<Long> datePicker = builder.build();
        datePicker.show(requireActivity().getSupportFragmentManager(), "tag");
        datePicker.addOnPositiveButtonClickListener(selection -> {
            periodicFrom.setTimeInMillis(DateTimeUtil.fromPickerSelection(selection));
            setPeriodicFromText();
            addItems();
        });
    }

    /**
     * Confirming a day sets only the range end, refreshes its label and reloads; periodicFrom
     * stays as it was.
     */
    private void onClickPeriodicTo() {
        MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker().setSelection(DateTimeUtil.toPickerSelection(periodicTo.getTimeInMillis()));
        ThemeUtil.setDatePickerTheme(requireContext(), preferenceHelper, builder);
        MaterialDatePicker<Long> datePicker = builder.build();
        datePicker.show(requireActivity().getSupportFragmentManager(), "tag");
        datePicker.addOnPositiveButtonClickListener(selection -> {
            periodicTo.setTimeInMillis(DateTimeUtil.fromPickerSelection(selection));
            setPeriodicToText();
            addItems();
        });
    }

    /**
     * Throws when the host does not implement OnFragmentInteractionListener, so a wrong host fails
     * at attach time rather than on the first click or label update.
     */
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        showHideFilterLayout();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (!compositeDisposable.isDisposed()) compositeDisposable.clear();
        binding = null;
    }

    /**
     * Called by FilterCategory through FilterCallback with the chip to drop; the helper's list
     * then decides whether the group hides, and records reload with the remaining filters.
     */
    @Override
    public void onClickToRemoveFilteredItem(View chip) {
        binding.filterChipGroup.removeView(chip);
        showHideFilterLayout();
        addItems();
    }

    /**
     * Implemented by the host activity and captured in onAttach; receives record and star clicks
     * and each category label change.
     */
    public interface OnFragmentInteractionListener {
        void onClickRecord(RecordViewModel model);

        void onClickStarred(RecordViewModel record);

        void onSetCategoryLabel(CategoryType categoryType);
    }

    /**
     * Inner class so its click listener can call dateClicked on this fragment. calendarDay is set
     * in each bind before the view can be clicked, and only days of the displayed month respond to
     * taps.
     */
    class DayViewContainer extends ViewContainer {
        CalendarDay calendarDay;
        final CalendarDayLayoutBinding binding;

        public DayViewContainer(View view) {
            super(view);
            binding = CalendarDayLayoutBinding.bind(view);
            view.setOnClickListener(v -> {
                if (calendarDay.getPosition() == DayPosition.MonthDate) {
                    dateClicked(calendarDay.getDate());
                }
            });
        }
    }
}
