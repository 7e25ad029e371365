/*
 * Shows how food records split across categories for a chosen week, month, year or custom date
 * range, as a pie chart plus one row per category. The chosen period lives in mainCalendar for
 * week, month and year, or in periodicFrom and periodicTo for a custom range, and variation
 * decides which of them is read. Every navigation, picker or filter change updates that state,
 * refreshes the labels and calls updateRecords. updateRecords runs a repository query whose result
 * comes back on the main thread and goes first into the chart and then into the row list, which
 * reads its rows back out of the chart data. The host activity must implement
 * OnFragmentInteractionListener, which receives clicks on a row.
 */
package com.welvetia.fooddiary.ui.stat.fragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.google.android.material.chip.Chip;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvetia.fooddiary.R;
import com.welvetia.fooddiary.data.enums.CategoryType;
import com.welvetia.fooddiary.data.enums.StatSortType;
import com.welvetia.fooddiary.data.enums.StatsVariation;
import com.welvetia.fooddiary.data.model.vm.CategoryViewModel;
import com.welvetia.fooddiary.data.pref.PreferenceHelper;
import com.welvetia.fooddiary.data.repository.RecordRepository;
import com.welvetia.fooddiary.databinding.FragmentStatFoodBinding;
import com.welvetia.fooddiary.databinding.ItemSuggestionChipBinding;
import com.welvetia.fooddiary.formatter.DecimalRemover;
import com.welvetia.fooddiary.ui.base.BaseFragment;
import com.welvetia.fooddiary.ui.filter.callback.FilterCallback;
import com.welvetia.fooddiary.ui.filter.helper.FilterCategory;
import com.welvetia.fooddiary.util.ColorUtil;
import com.welvetia.fooddiary.util.DateTimeUtil;
import com.welvetia.fooddiary.util.DrawableUtil;
import com.welvetia.fooddiary.util.NumberUtil;
import com.welvetia.fooddiary.util.PropertiesUtil;
import com.welvetia.fooddiary.util.ThemeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.inject.Inject;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

import timber.log.Timber;

public class StatFoodFragment extends BaseFragment implements FilterCallback {

    @Inject
    RecordRepository recordRepository;

    @Inject
    PreferenceHelper preferenceHelper;

    /**
     * Appended to a category's icon name to find its drawable resource, so an icon called x is
     * looked up as x_24dp.
     */
    private static final String DRAWABLE_SIZE_SUFFIX = "_24dp";

    private FragmentStatFoodBinding binding;
    private OnFragmentInteractionListener mListener;
    /**
     * Holds every query subscription so onDestroyView can cancel them; otherwise a result arriving
     * after the view is gone would reach a null binding.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Not final because previous and next replace it with the calendar returned by
     * getPreviousCalendar or getNextCalendar; the other handlers change it in place.
     */
    private Calendar mainCalendar = Calendar.getInstance();
    private final Calendar periodicFrom = Calendar.getInstance();
    private final Calendar periodicTo = Calendar.getInstance();
    /**
     * Starts as MONTHLY. setStatsVariation changes it but neither requeries nor refreshes the
     * month/year label, so the caller has to follow up.
     */
    private StatsVariation variation = StatsVariation.MONTHLY;
    /**
     * Keeps the selected filter categories; its names go to every query, and it calls back
     * onClickToRemoveFilteredItem when a chip is removed.
     */
    private final FilterCategory filterCategory = new FilterCategory();

    public static StatFoodFragment newInstance() {
        StatFoodFragment fragment = new StatFoodFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentStatFoodBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * The order matters: the sort chips must exist before checkMatchActiveSort walks them, and the
     * calendars must be reset before the label and the first query read them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        filterCategory.setFilterCallback(this);
        initChart();
        initStatSortTypes();
        checkMatchActiveSort();

        // All three calendars start at the current time; periodicFrom is then moved back, so the
        // default custom range covers three days, today and the two before it.
        mainCalendar.setTimeInMillis(System.currentTimeMillis());
        periodicFrom.setTimeInMillis(System.currentTimeMillis());
        periodicTo.setTimeInMillis(System.currentTimeMillis());

        // default period starts two days before today
        periodicFrom.add(Calendar.DAY_OF_MONTH, -2);
        setMonthYear();
        updateRecords();


        binding.monthYear.setOnClickListener(v -> showDatePicker());
        binding.previous.setOnClickListener(v -> onClickPreviousIcon());
        binding.next.setOnClickListener(v -> onClickNextIcon());
        binding.periodicFrom.setOnClickListener(v -> onClickPeriodicFrom());
        binding.periodicTo.setOnClickListener(v -> onClickPeriodicTo());
    }

    /**
     * Slices are weighted as percentages of the total. setExtraOffsets and setHoleColor are each
     * called twice, and the later call wins, giving offsets of 20/0/20/0 and a transparent hole.
     * The legend is turned off, and the rows built by inflateRecords name the slices.
     */
    private void initChart() {
        binding.piechart.setUsePercentValues(true);
        binding.piechart.getDescription().setEnabled(false);
        binding.piechart.setExtraOffsets(5, 10, 5, 5);

        binding.piechart.setDragDecelerationFrictionCoef(0.95f);

        binding.piechart.setExtraOffsets(20.f, 0.f, 20.f, 0.f);

        binding.piechart.setDrawHoleEnabled(true);
        binding.piechart.setHoleColor(Color.WHITE);

        binding.piechart.setTransparentCircleColor(Color.WHITE);
        binding.piechart.setTransparentCircleAlpha(110);

        binding.piechart.setHoleRadius(58f);
        binding.piechart.setTransparentCircleRadius(61f);

        binding.piechart.setDrawCenterText(true);

        binding.piechart.setHoleColor(Color.TRANSPARENT);

        binding.piechart.setRotationAngle(0);
        // enable rotation of the chart by touch
        binding.piechart.setRotationEnabled(true);
        binding.piechart.setHighlightPerTapEnabled(true);

        binding.piechart.setEntryLabelTextSize(10);
        binding.piechart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        Legend l = binding.piechart.getLegend();
        l.setEnabled(false);
    }

    /**
     * Adds one chip per StatSortType to the sort group (attachToRoot is true). Each chip is tagged
     * with its enum value. A click reads the tag back, stores it as the FOOD sort preference and
     * requeries.
     */
    private void initStatSortTypes() {
        for (StatSortType statSortType : StatSortType.values()) {
            ItemSuggestionChipBinding chipBinding =
                    ItemSuggestionChipBinding.inflate(getLayoutInflater(), binding.sortChipGroup, true);
            Chip chip = chipBinding.getRoot();
            chip.setTag(statSortType);
            chip.setText(statSortType.type);
            chipBinding.getRoot().setOnClickListener((View view) -> {
                preferenceHelper.setStatSortType(CategoryType.FOOD, (StatSortType) view.getTag());
                updateRecords();
            });
        }
    }

    /**
     * Casts each child of the sort group to Chip and checks only the one whose tag equals the
     * stored FOOD sort type.
     */
    private void checkMatchActiveSort() {
        StatSortType statSortType = preferenceHelper.getStatSortType(CategoryType.FOOD);
        for (int i = 0; i < binding.sortChipGroup.getChildCount(); i++) {
            Chip chip = (Chip) binding.sortChipGroup.getChildAt(i);
            chip.setChecked(statSortType.equals(chip.getTag()));
        }
    }

    /**
     * The three query methods share one pipeline: the repository query runs on a new thread and
     * the result is handled on the main thread. The chart is filled first, then the rows are
     * rebuilt from it. Errors are only logged, so the previous chart and rows stay on screen.
     */
    private void getRecordsByDateIntervalAndCategoryTypeThenCountByCategory(Date startDate, Date endDate) {
        Disposable disposable = recordRepository.getRecordsByDateIntervalAndCategoryTypeThenCountByCategory(
                startDate, endDate, CategoryType.FOOD, filterCategory.getCategoryNames())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(records -> {
                    // An empty result hides the content but still goes to setChartData, so the
                    // chart holds an empty data set and inflateRecords adds no rows and never
                    // divides by the zero total.
                    setRecordContentVisibility(records.isEmpty() ? View.GONE : View.VISIBLE);
                    setChartData(records);
                    inflateRecords();
                }, Timber::e);
        compositeDisposable.add(disposable);
    }

    /**
     * Same pipeline, with the month taken from the given calendar.
     */
    private void getRecordsByMonthAndCategoryTypeThenCountByCategory(Calendar date) {
        Disposable disposable = recordRepository.getRecordsByMonthAndCategoryTypeThenCountByCategory(
                date, CategoryType.FOOD, filterCategory.getCategoryNames())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(records -> {
                    setRecordContentVisibility(records.isEmpty() ? View.GONE : View.VISIBLE);
                    setChartData(records);
                    inflateRecords();
                }, Timber::e);
        compositeDisposable.add(disposable);
    }

    /**
     * Same pipeline, with the year taken from the given calendar.
     */
    private void getRecordsByYearAndCategoryTypeThenCountByCategory(Calendar date) {
        Disposable disposable = recordRepository.getRecordsByYearAndCategoryTypeThenCountByCategory(
                date, CategoryType.FOOD, filterCategory.getCategoryNames())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(records -> {
                    setRecordContentVisibility(records.isEmpty() ? View.GONE : View.VISIBLE);
                    setChartData(records);
                    inflateRecords();
                }, Timber::e);
        compositeDisposable.add(disposable);
    }

    private void setRecordContentVisibility(int visibility) {
        binding.recordContent.setVisibility(visibility);
    }

    /**
     * Reloads the colour properties for the category's type on every call and parses the value
     * stored under the icon name, so each icon needs a colour entry there.
     */
    private int getCategoryColor(CategoryViewModel categoryViewModel) {
        String categoryIcon = categoryViewModel.getIcon();
        Properties colorConfigProperties =
                PropertiesUtil.loadColorConfigPropertiesByCategory(CategoryType.valueOf(categoryViewModel.getType()), getContext());
        return Color.parseColor(colorConfigProperties.getProperty(categoryIcon));
    }

    /**
     * Flattens the list of maps into one slice per map entry, in iteration order. Each slice
     * carries its CategoryViewModel as data so inflateRecords can get it back, and chartColors
     * stays index-aligned with the slices. For example, [{A=3}, {B=1}] gives slices A=3 and B=1
     * with colours [colour(A), colour(B)].
     */
    private void setChartData(List<Map<CategoryViewModel, Integer>> countByCategory) {
        List<Integer> chartColors = new ArrayList<>();
        List<PieEntry> pieEntries = new ArrayList<>();
        for (Map<CategoryViewModel, Integer> categoryCountMap : countByCategory) {
            for (Map.Entry<CategoryViewModel, Integer> categoryCountEntry : categoryCountMap.entrySet()) {
                PieEntry pieEntry = new PieEntry(
                        categoryCountEntry.getValue(),
                        categoryCountEntry.getKey().getName(),
                        categoryCountEntry.getKey()
                );
                pieEntries.add(pieEntry);
                chartColors.add(getCategoryColor(categoryCountEntry.getKey()));
            }
        }

        PieDataSet dataSet = new PieDataSet(pieEntries, "");

        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        dataSet.setColors(chartColors);
        dataSet.setDrawValues(false);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new DecimalRemover(new DecimalFormat("0.#")));
        data.setValueTextSize(10f);
        data.setValueTextColor(ColorUtil.getColorBaseOnTheme(getContext(), R.attr.cardViewMainTextColor));
        binding.piechart.setData(data);

        // undo all highlights
        binding.piechart.highlightValues(null);
        // Redraws the chart with the new data.
        binding.piechart.invalidate();
    }

    /**
     * Rebuilds the list from scratch with one row per slice, in slice order, so the rows match the
     * chart. The percentage is value/total*100 rounded half-up to one decimal: 3 of 8 gives 37.5%,
     * and 1 of 3 gives 33.333… which rounds to 33.3%.
     */
    private void inflateRecords() {
        binding.statsList.removeAllViews();
        float total = binding.piechart.getData().getYValueSum();
        IPieDataSet dataSet = binding.piechart.getData().getDataSet();
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.stats_record_details, binding.statsList, false);
            FloatingActionButton icon = v.findViewById(R.id.floatingactionbutton_stat_icon);
            TextView percent = v.findViewById(R.id.percent);
            TextView name = v.findViewById(R.id.name);
            TextView count = v.findViewById(R.id.count);
            LinearLayout detailsLayout = v.findViewById(R.id.details_layout);
            // The data object was attached in setChartData; requireNonNull fails at once for an
            // entry without one.
            CategoryViewModel categoryViewModel = (CategoryViewModel) dataSet.getEntryForIndex(i).getData();
            setFloatingActionButtonIconAndBackgroundColor(
                    icon,
                    Objects.requireNonNull(categoryViewModel).getIcon(),
                    CategoryType.valueOf(categoryViewModel.getType())
            );
            name.setText(dataSet.getEntryForIndex(i).getLabel());
            // The count is the slice value with trailing zeros removed, followed by "x".
            count.setText(new StringBuilder().append(NumberUtil.removeTrailingZeros(dataSet.getEntryForIndex(i).getValue())).append("x"));
            float fpercent = ((dataSet.getEntryForIndex(i).getValue() / total) * 100);
            BigDecimal bigDecimal = new BigDecimal(fpercent).setScale(1, RoundingMode.HALF_UP);
            percent.setText(new StringBuilder().append(NumberUtil.removeTrailingZeros(bigDecimal.doubleValue())).append("%"));
            // The loop index is copied because the lambda can only capture an effectively final
            // variable.
            int finalI = i;
            // The listener reads the mainCalendar field at click time and receives it in every
            // variation, including the custom range.
            detailsLayout.setOnClickListener((View view) ->
                    mListener.onClickRecordDetails(dataSet.getEntryForIndex(finalI).getLabel(), mainCalendar));
            binding.statsList.addView(v);
        }
    }

    /**
     * Uses the same colour properties lookup as the chart slice, so the row icon's tint matches
     * its slice colour. The drawable name is the icon name plus DRAWABLE_SIZE_SUFFIX.
     */
    private void setFloatingActionButtonIconAndBackgroundColor(
            FloatingActionButton fab,
            String categoryIcon,
            CategoryType categoryType
    ) {
        Drawable drawable = DrawableUtil.getDrawableByName(categoryIcon + DRAWABLE_SIZE_SUFFIX, getContext());
        Properties colorConfigProperties = PropertiesUtil.loadColorConfigPropertiesByCategory(categoryType, getContext());
        fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(colorConfigProperties.getProperty(categoryIcon))));
        fab.setImageDrawable(drawable);
    }

    /**
     * Builds the label from mainCalendar and the current variation; the label is hidden in the
     * custom-range mode.
     */
    public void setMonthYear() {
        String text = getMonthYearLabel(mainCalendar, variation);
        binding.monthYear.setText(text);
    }

    /**
     * Does nothing outside the custom-range mode. Otherwise it writes the abbreviated month, a
     * space and the day of month, and adds a comma and the year only when periodicFrom's year
     * differs from the current year.
     */
    private void setPeriodicFromText() {
        if (variation.equals(StatsVariation.PERIODICALLY)) {
            Calendar today = Calendar.getInstance();
            today.setTimeInMillis(System.currentTimeMillis());
            StringBuilder text = new StringBuilder();
            text.append(DateTimeUtil.formatDate("MMM", periodicFrom.getTimeInMillis()));
            text.append(" ");
            text.append(periodicFrom.get(Calendar.DAY_OF_MONTH));
            if (periodicFrom.get(Calendar.YEAR) != today.get(Calendar.YEAR)) {
                text.append(", ");
                text.append(periodicFrom.get(Calendar.YEAR));
            }
            binding.periodicFrom.setText(text);
        }
    }

    /**
     * Mirrors setPeriodicFromText for the end of the range.
     */
    private void setPeriodicToText() {
        if (variation.equals(StatsVariation.PERIODICALLY)) {
            Calendar today = Calendar.getInstance();
            today.setTimeInMillis(System.currentTimeMillis());
            StringBuilder text = new StringBuilder();
            text.append(DateTimeUtil.formatDate("MMM", periodicTo.getTimeInMillis()));
            text.append(" ");
            text.append(periodicTo.get(Calendar.DAY_OF_MONTH));
            if (periodicTo.get(Calendar.YEAR) != today.get(Calendar.YEAR)) {
                text.append(", ");
                text.append(periodicTo.get(Calendar.YEAR));
            }
            binding.periodicTo.setText(text);
        }
    }

    /**
     * variation is assigned before the text setters run, because they do nothing unless it is
     * already PERIODICALLY. The custom range controls and the month/year label are never shown
     * together.
     */
    public void setStatsVariation(StatsVariation variation) {
        this.variation = variation;
        if (variation.equals(StatsVariation.PERIODICALLY)) {
            binding.periodicLayout.setVisibility(View.VISIBLE);
            binding.monthYear.setVisibility(View.GONE);
            setPeriodicFromText();
            setPeriodicToText();
        } else {
            binding.periodicLayout.setVisibility(View.GONE);
            binding.monthYear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Chooses the query for the current variation. For WEEKLY, Joda's Monday-first weeks give the
     * Monday of mainCalendar's week and, one week later, the day before that week's Monday, which
     * is the Sunday. From a Wednesday this gives the Monday two days earlier and the Sunday four
     * days later; from a Sunday, the Monday six days earlier and that same Sunday. Both ends pass
     * through DateTimeUtil.setStartTime and setEndTime before the interval query.
     */
    public void updateRecords() {
        try {
            switch (variation) {
                case WEEKLY:

                    LocalDate localDate = new LocalDate(mainCalendar)
                            .withDayOfWeek(DateTimeConstants.MONDAY);
                    LocalDate endDate =
                            new LocalDate(mainCalendar)
                                    .plusWeeks(1)
                                    .withDayOfWeek(DateTimeConstants.MONDAY)
                                    .minusDays(1);
                    Calendar from = DateTimeUtil.setStartTime(localDate.toDate());
                    Calendar to = DateTimeUtil.setEndTime(endDate.toDate());
                    getRecordsByDateIntervalAndCategoryTypeThenCountByCategory(from.getTime(), to.getTime());
                    break;

                case MONTHLY:
                    getRecordsByMonthAndCategoryTypeThenCountByCategory(mainCalendar);
                    break;

                case YEARLY:
                    getRecordsByYearAndCategoryTypeThenCountByCategory(mainCalendar);
                    break;

                case PERIODICALLY:
                    // The custom range is queried exactly as stored in periodicFrom and
                    // periodicTo.
                    Calendar fromDate = DateTimeUtil.setStartTime(periodicFrom.getTime());
                    Calendar toDate = DateTimeUtil.setEndTime(periodicTo.getTime());
                    getRecordsByDateIntervalAndCategoryTypeThenCountByCategory(fromDate.getTime(), toDate.getTime());
                    break;
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * The picker opens on mainCalendar's date, converted with DateTimeUtil.toPickerSelection.
     * Confirming converts the selection back, then refreshes the label before requerying.
     */
    private void showDatePicker() {
        MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker()
                .setSelection(DateTimeUtil.toPickerSelection(mainCalendar.getTimeInMillis()));
        ThemeUtil.setDatePickerTheme(requireContext(), preferenceHelper, builder);
        MaterialDatePicker<Long> picker = builder.build();
        picker.show(requireActivity().getSupportFragmentManager(), "tag");
        picker.addOnPositiveButtonClickListener(selection -> {
            mainCalendar.setTimeInMillis(DateTimeUtil.fromPickerSelection(selection));
            setMonthYear();
            updateRecords();
        });
    }

    /**
     * Returns the list held by filterCategory.
     */
    public List<CategoryViewModel> getFilterCategories() {
        return filterCategory.getFilterLists();
    }

    /**
     * The old filters are cleared first, so an empty list leaves no stale filter names and hides
     * the chip group. Otherwise the old chips are removed and new ones are created from the stored
     * list. This method does not requery.
     */
    public void inflateFilters(List<CategoryViewModel> categories) {
        filterCategory.clearFilterLists();
        if (categories.isEmpty()) {
            binding.filterChipGroup.setVisibility(View.GONE);
        } else {
            binding.filterChipGroup.setVisibility(View.VISIBLE);
            binding.filterChipGroup.removeAllViews();
            filterCategory.setFilterLists(categories);
            filterCategory.inflateFilterLists(requireContext(), binding.filterChipGroup);
        }
    }

    /**
     * Only hides the group; only inflateFilters shows it.
     */
    private void showHideFilterLayout() {
        if (filterCategory.getFilterLists().isEmpty()) {
            binding.filterChipGroup.setVisibility(View.GONE);
        }
    }

    /**
     * In custom-range mode both ends move back by getNoOfDay(from, to) + 1 days. When that count
     * is the day difference, such as 2 for a three-day range, the shift is 3 and the new range is
     * the three days just before the old one. In the other modes mainCalendar is replaced.
     * Afterwards every label is refreshed; the custom-range setters do nothing outside that mode.
     */
    private void onClickPreviousIcon() {
        if (variation.equals(StatsVariation.PERIODICALLY)) {
            long daysNo = DateTimeUtil.getNoOfDay(periodicFrom, periodicTo);
            periodicFrom.add(Calendar.DAY_OF_MONTH, (int) (-(daysNo + 1)));
            periodicTo.add(Calendar.DAY_OF_MONTH, (int) (-(daysNo + 1)));
        } else {
            mainCalendar = getPreviousCalendar(mainCalendar, variation);
        }
        updateRecords();
        setMonthYear();
        setPeriodicFromText();
        setPeriodicToText();
    }

    /**
     * Mirror of onClickPreviousIcon: in custom-range mode both ends move forward by the same
     * amount, otherwise getNextCalendar replaces mainCalendar.
     */
    private void onClickNextIcon() {
        if (variation.equals(StatsVariation.PERIODICALLY)) {
            long daysNo = DateTimeUtil.getNoOfDay(periodicFrom, periodicTo);
            periodicFrom.add(Calendar.DAY_OF_MONTH, (int) (daysNo + 1));
            periodicTo.add(Calendar.DAY_OF_MONTH, (int) (daysNo + 1));
        } else {
            mainCalendar = getNextCalendar(mainCalendar, variation);
        }
        updateRecords();
        setMonthYear();
        setPeriodicFromText();
        setPeriodicToText();
    }

    /**
     * Opens a picker on the current start date; confirming updates only periodicFrom, its label
     * and the query.
     */
    private void onClickPeriodicFrom() {
        MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker()
                .setSelection(DateTimeUtil.toPickerSelection(periodicFrom.getTimeInMillis()));
        ThemeUtil.setDatePickerTheme(requireContext(), preferenceHelper, builder);
        MaterialDatePicker<Long> picker = builder.build();
        picker.show(requireActivity().getSupportFragmentManager(), "tag");
        picker.addOnPositiveButtonClickListener(selection -> {
            periodicFrom.setTimeInMillis(DateTimeUtil.fromPickerSelection(selection));
            setPeriodicFromText();
            updateRecords();
        });
    }

    /**
     * Same as onClickPeriodicFrom, for the end date.
     */
    private void onClickPeriodicTo() {
        MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker()
                .setSelection(DateTimeUtil.toPickerSelection(periodicTo.getTimeInMillis()));
        ThemeUtil.setDatePickerTheme(requireContext(), preferenceHelper, builder);
        MaterialDatePicker<Long> picker = builder.build();
        picker.show(requireActivity().getSupportFragmentManager(), "tag");
        picker.addOnPositiveButtonClickListener(selection -> {
            periodicTo.setTimeInMillis(DateTimeUtil.fromPickerSelection(selection));
            setPeriodicToText();
            updateRecords();
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host has to implement the listener, otherwise attaching fails with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        // clear() disposes the pending queries but leaves the composite usable, so a recreated
        // view can add new subscriptions; after dispose() it would dispose anything added at once.
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the filter group if the filter list is empty by the time the fragment resumes.
        showHideFilterLayout();
    }

    @Override
    public void onClickToRemoveFilteredItem(View chip) {
        binding.filterChipGroup.removeView(chip);
        showHideFilterLayout();
        updateRecords();
    }

    /**
     * Receives the clicked row's category label and the main calendar.
     */
    public interface OnFragmentInteractionListener {
        void onClickRecordDetails(String categoryName, Calendar date);
    }
}
