/*
 * Shows a pie chart and a matching list of record counts per category for the OTHERS category
 * type, over a period chosen by the current StatsVariation. Yearly, monthly and weekly periods
 * come from mainCalendar, and the custom period comes from periodicFrom and periodicTo.
 * updateRecords picks one of three repository queries, and each result arrives on the main thread,
 * where it sets the content visibility, rebuilds the chart data and then rebuilds the list from
 * that chart data. Sort chips store the sort type in preferences and reload, and filterCategory
 * supplies the category names that narrow every query. All subscriptions share one
 * CompositeDisposable, which is cleared when the view is destroyed.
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
import com.welvetia.fooddiary.databinding.FragmentStatOtherBinding;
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
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

import timber.log.Timber;

public class StatOtherFragment extends BaseFragment implements FilterCallback {
    /**
     * Appended to a category icon name to form the drawable resource name looked up for each list
     * row.
     */
    private static final String DRAWABLE_SIZE_SUFFIX = "_24dp";
    /**
     * Collects every query subscription so onDestroyView can cancel pending results before they
     * touch the nulled binding.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    @Inject
    PreferenceHelper preferenceHelper;
    @Inject
    RecordRepository recordRepository;
    /**
     * Host activity, set in onAttach and null after onDetach; list row clicks are forwarded to it.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Non-null only between onCreateView and onDestroyView, so every method that touches views
     * must run inside that window.
     */
    private FragmentStatOtherBinding binding;
    /**
     * Anchor date for the yearly, monthly and weekly periods; not final because previous and next
     * replace it with the calendar returned by getPreviousCalendar or getNextCalendar.
     */
    private Calendar mainCalendar = Calendar.getInstance();
    /**
     * Inclusive bounds of the custom range, read only in PERIODICALLY mode; onViewCreated starts
     * them as a three-day window ending today.
     */
    private final Calendar periodicFrom = Calendar.getInstance(), periodicTo = Calendar.getInstance();
    /**
     * Starts as MONTHLY and changes only through setStatsVariation, which does not reload records
     * by itself.
     */
    private StatsVariation variation = StatsVariation.MONTHLY;
    /**
     * Holds the active category filters; its category names go into every query, and chip removals
     * come back through this fragment's FilterCallback.
     */
    private final FilterCategory filterCategory = new FilterCategory();

    public StatOtherFragment() {
        // Required empty public constructor
    }

    public static StatOtherFragment newInstance() {
        StatOtherFragment fragment = new StatOtherFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentStatOtherBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered first so that removing a filter chip reaches onClickToRemoveFilteredItem.
        filterCategory.setFilterCallback(this);
        initChart();
        initStatSortTypes();
        // Must follow initStatSortTypes, because it checks the chips that method adds to
        // sortChipGroup.
        checkMatchActiveSort();

        mainCalendar.setTimeInMillis(System.currentTimeMillis());
        periodicFrom.setTimeInMillis(System.currentTimeMillis());
        periodicTo.setTimeInMillis(System.currentTimeMillis());
        // The custom range starts two days before today, so it covers three days including today.
        periodicFrom.add(Calendar.DATE, -2);

        setMonthYear();

        // The first load runs after the label is set, so both use the same mainCalendar.
        updateRecords();


        binding.monthYear.setOnClickListener(v -> showDatePicker());
        binding.previous.setOnClickListener(v -> onClickPreviousIcon());
        binding.next.setOnClickListener(v -> onClickNextIcon());
        binding.periodicFrom.setOnClickListener(v -> onClickPeriodicFrom());
        binding.periodicTo.setOnClickListener(v -> onClickPeriodicTo());
    }

    private void initChart() {
        binding.piechart.setUsePercentValues(true);
        binding.piechart.getDescription().setEnabled(false);
        binding.piechart.setExtraOffsets(5, 10, 5, 5);

        binding.piechart.setDragDecelerationFrictionCoef(0.95f);


        // Replaces the offsets set a few lines above, because the later call wins.
        binding.piechart.setExtraOffsets(20.f, 0.f, 20.f, 0.f);

        binding.piechart.setDrawHoleEnabled(true);
        binding.piechart.setHoleColor(Color.WHITE);

        binding.piechart.setTransparentCircleColor(Color.WHITE);
        binding.piechart.setTransparentCircleAlpha(110);

        binding.piechart.setHoleRadius(58f);
        binding.piechart.setTransparentCircleRadius(61f);

        binding.piechart.setDrawCenterText(true);

        // Overrides the white hole color set earlier, leaving the hole transparent.
        binding.piechart.setHoleColor(Color.TRANSPARENT);

        binding.piechart.setRotationAngle(0);
        // enable rotation of the chart by touch
        binding.piechart.setRotationEnabled(true);
        binding.piechart.setHighlightPerTapEnabled(true);


        // entry label styling
        binding.piechart.setEntryLabelTextSize(10f);

        // The Y animation runs once here, not on each later data load.
        binding.piechart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        binding.piechart.getLegend().setEnabled(false);
    }


    /**
     * Adds one chip per StatSortType, tagged with its enum value; a click stores that type as the
     * OTHERS sort preference and reloads records so the repository can apply it.
     */
    private void initStatSortTypes(){
        for(StatSortType type : StatSortType.values()){
            ItemSuggestionChipBinding chipBinding = ItemSuggestionChipBinding.inflate(getLayoutInflater(), binding.sortChipGroup, true);
            Chip chip = chipBinding.getRoot();
            chip.setTag(type);
            chip.setText(type.type);

            chipBinding.getRoot().setOnClickListener(v -> {
                preferenceHelper.setStatSortType(CategoryType.OTHERS, (StatSortType) v.getTag());
                updateRecords();
            });
        }
    }
    /**
     * Checks only the chip whose tag equals the stored sort type and unchecks all others; the cast
     * assumes every child of sortChipGroup is a Chip.
     */
    private void checkMatchActiveSort(){
        StatSortType activeSort = preferenceHelper.getStatSortType(CategoryType.OTHERS);
        for(int x=0; x < binding.sortChipGroup.getChildCount(); ++x){
            Chip chip = (Chip) binding.sortChipGroup.getChildAt(x);
            chip.setChecked(activeSort.equals(chip.getTag()));
        }
    }





    /**
     * Counts OTHERS records per category between startDate and toDate, used by the WEEKLY and
     * PERIODICALLY modes; the query runs on a new thread, and errors are only logged.
     */
    private void getRecordsByDateIntervalAndCategoryTypeThenCountByCategory(Date startDate, Date toDate) {
        Disposable disposable = recordRepository.getRecordsByDateIntervalAndCategoryTypeThenCountByCategory(startDate, toDate, CategoryType.OTHERS, filterCategory.getCategoryNames())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(countByCategory -> {
                            setRecordContentVisibility(countByCategory.isEmpty() ? View.GONE : View.VISIBLE);
                            setChartData(countByCategory);
                            // Must run after setChartData, because inflateRecords reads its rows
                            // back from the chart's data.
                            inflateRecords();
                        }, Timber::e
                );
        compositeDisposable.add(disposable);
    }

    /**
     * Same flow as the date-interval query, limited to the month that calendar falls in.
     */
    private void getRecordsByMonthAndCategoryTypeThenCountByCategory(Calendar calendar) {
        Disposable disposable = recordRepository.getRecordsByMonthAndCategoryTypeThenCountByCategory(calendar, CategoryType.OTHERS, filterCategory.getCategoryNames())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(countByCategory -> {
                            setRecordContentVisibility(countByCategory.isEmpty() ? View.GONE : View.VISIBLE);
                            setChartData(countByCategory);
                            inflateRecords();
                        } , Timber::e
                );
        compositeDisposable.add(disposable);
    }

    /**
     * Same flow as the date-interval query, limited to the year that calendar falls in.
     */
    private void getRecordsByYearAndCategoryTypeThenCountByCategory(Calendar calendar) {
        Disposable disposable = recordRepository.getRecordsByYearAndCategoryTypeThenCountByCategory(calendar, CategoryType.OTHERS, filterCategory.getCategoryNames())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(countByCategory ->
                         {
                            setRecordContentVisibility(countByCategory.isEmpty() ? View.GONE : View.VISIBLE);
                            setChartData(countByCategory);
                            inflateRecords();
                        }, Timber::e
                );

        compositeDisposable.add(disposable);
    }

    private void setRecordContentVisibility(int visibility) {
        binding.recordContent.setVisibility(visibility);
    }

    /**
     * Looks up the color code stored under the category's icon name in the color properties for
     * its category type.
     */
    private int getCategoryColor(CategoryViewModel categoryViewModel) {
        String categoryIcon = categoryViewModel.getIcon();
        String colorCode = PropertiesUtil.loadColorConfigPropertiesByCategory(CategoryType.valueOf(categoryViewModel.getType()), getContext()).getProperty(categoryIcon);
        return Color.parseColor(colorCode);
    }

    /**
     * Flattens the list of maps into one slice per map entry, in list order and then map iteration
     * order; colors are added in the same loop, so index i in colors always belongs to slice i.
     */
    private void setChartData(List<Map<CategoryViewModel, Integer>> countByCategory) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        for (Map<CategoryViewModel, Integer> categoryCountMap : countByCategory) {
            for (Map.Entry<CategoryViewModel, Integer> categoryCountEntry : categoryCountMap.entrySet()) {
                // The view model is attached as entry data so inflateRecords can recover the icon
                // and type of each slice.
                entries.add(new PieEntry(categoryCountEntry.getValue(), categoryCountEntry.getKey().getName(), categoryCountEntry.getKey()));
                colors.add(getCategoryColor(categoryCountEntry.getKey()));
            }
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        dataSet.setColors(colors);
        dataSet.setDrawValues(false);

        PieData data = new PieData(dataSet);

        data.setValueFormatter(new DecimalRemover(new DecimalFormat("0.#")));
        data.setValueTextSize(10f);
        data.setValueTextColor(ColorUtil.getColorBaseOnTheme(getContext(), R.attr.cardViewMainTextColor));

        binding.piechart.setData(data);
        // Clears any highlight left over from the previous data set.
        binding.piechart.highlightValues(null);
        binding.piechart.invalidate();
    }

    /**
     * Rebuilds the detail rows from the chart's current data set, one row per slice and in slice
     * order; with empty data the loop adds nothing and only the cleared list remains.
     */
    private void inflateRecords() {
        binding.statsList.removeAllViews();


        // Sum of all slice counts, used as the denominator for each row's percentage.
        float totalValue = binding.piechart.getData().getYValueSum();


        IPieDataSet set = binding.piechart.getData().getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            final View v = LayoutInflater.from(getContext()).inflate(R.layout.stats_record_details, binding.statsList, false);
            FloatingActionButton fab = v.findViewById(R.id.floatingactionbutton_stat_icon);
            TextView percent = v.findViewById(R.id.percent);
            TextView name = v.findViewById(R.id.name);
            TextView count = v.findViewById(R.id.count);
            LinearLayout detailsLayout = v.findViewById(R.id.details_layout);

            CategoryViewModel viewModel = (CategoryViewModel) set.getEntryForIndex(i).getData();
            setFloatingActionButtonIconAndBackgroundColor(fab,
                Objects.requireNonNull(viewModel).getIcon(),
                CategoryType.valueOf(viewModel.getType())
            );
            name.setText(set.getEntryForIndex(i).getLabel());
            count.setText(NumberUtil.removeTrailingZeros(set.getEntryForIndex(i).getValue()) + "x");
            // For example, counts 1 and 2 give a total of 3, so the first row gets 33.33… and the
            // second 66.66….
            float percentValue = (set.getEntryForIndex(i).getValue() / totalValue) * 100f;
            // Rounds half up to one decimal, so 33.33… becomes 33.3 and 66.66… becomes 66.7.
            BigDecimal bd = new BigDecimal(percentValue).setScale(1, BigDecimal.ROUND_HALF_UP);
            percent.setText(NumberUtil.removeTrailingZeros(bd.doubleValue()) + "%");

            // Copied into an effectively final local so the click lambda can capture it.
            int finalI = i;
            detailsLayout.setOnClickListener(view ->
                    mListener.onClickRecordDetails(set.getEntryForIndex(finalI).getLabel(), mainCalendar)
            );

            binding.statsList.addView(v);
        }
    }

    /**
     * Uses the same icon-keyed color properties as getCategoryColor, so each row's button tint
     * matches its pie slice.
     */
    private void setFloatingActionButtonIconAndBackgroundColor(FloatingActionButton fab, String categoryIcon, CategoryType categoryType) {
        Drawable drawable = DrawableUtil.getDrawableByName(categoryIcon + DRAWABLE_SIZE_SUFFIX, getContext());
        String colorCode = PropertiesUtil.loadColorConfigPropertiesByCategory(categoryType, getContext()).getProperty(categoryIcon);
        fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(colorCode)));
        fab.setImageDrawable(drawable);
    }

    public void setMonthYear() {
        final String monthOrYear = getMonthYearLabel(mainCalendar, variation);
        binding.monthYear.setText(monthOrYear);
    }

    /**
     * Shows the month abbreviation and day, and adds the year only when it differs from the
     * current year; does nothing outside PERIODICALLY mode.
     */
    private void setPeriodicFromText() {
        if(variation.equals(StatsVariation.PERIODICALLY)){
            Calendar currentCal = Calendar.getInstance();
            currentCal.setTimeInMillis(System.currentTimeMillis());
            StringBuilder builder = new StringBuilder();

            builder.append(DateTimeUtil.formatDate("MMM", periodicFrom.getTimeInMillis()));
            builder.append(" ");
            builder.append(periodicFrom.get(Calendar.DATE));
            if(periodicFrom.get(Calendar.YEAR) != currentCal.get(Calendar.YEAR)){
                builder.append(", ");
                builder.append(periodicFrom.get(Calendar.YEAR));
            }

            binding.periodicFrom.setText(builder);
        }
    }

    /**
     * Same format and year rule as setPeriodicFromText, applied to periodicTo.
     */
    private void setPeriodicToText() {
        if(variation.equals(StatsVariation.PERIODICALLY)){
            Calendar currentCal = Calendar.getInstance();
            currentCal.setTimeInMillis(System.currentTimeMillis());
            StringBuilder builder = new StringBuilder();

            builder.append(DateTimeUtil.formatDate("MMM", periodicTo.getTimeInMillis()));
            builder.append(" ");
            builder.append(periodicTo.get(Calendar.DATE));
            if(periodicTo.get(Calendar.YEAR) != currentCal.get(Calendar.YEAR)){
                builder.append(", ");
                builder.append(periodicTo.get(Calendar.YEAR));
            }
            binding.periodicTo.setText(builder);
        }
    }

    /**
     * Only switches which header control is visible and refreshes the range texts; callers must
     * call updateRecords and setMonthYear themselves.
     */
    public void setStatsVariation(StatsVariation type) {
        variation = type;
        if(type.equals(StatsVariation.PERIODICALLY)){
            binding.periodicLayout.setVisibility(View.VISIBLE);
            binding.monthYear.setVisibility(View.GONE);

            setPeriodicFromText();
            setPeriodicToText();
        }else{
            binding.periodicLayout.setVisibility(View.GONE);
            binding.monthYear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dispatches on the current variation to one query; any exception thrown while building a
     * query is logged and no reload happens.
     */
    public void updateRecords() {
        try {
            switch (variation) {
                case YEARLY:
                    getRecordsByYearAndCategoryTypeThenCountByCategory(mainCalendar);
                    break;
                case MONTHLY:
                    getRecordsByMonthAndCategoryTypeThenCountByCategory(mainCalendar);
                    break;
                case WEEKLY:
                    // Example: if mainCalendar falls on a Wednesday, the week runs from that
                    // Monday through the following Sunday.
                    LocalDate selectedDate = new LocalDate(mainCalendar);
                    LocalDate selectedFirstDay = selectedDate.withDayOfWeek(DateTimeConstants.MONDAY);
                    // Joda's withDayOfWeek stays inside the ISO Monday-to-Sunday week, so next
                    // week's Monday minus one day is this week's Sunday.
                    LocalDate selectedLastDay = selectedDate.plusWeeks(1).withDayOfWeek(DateTimeConstants.MONDAY).minusDays(1);
                    Calendar startCalendar = DateTimeUtil.setStartTime(selectedFirstDay.toDate());
                    Calendar endCalendar = DateTimeUtil.setEndTime(selectedLastDay.toDate());

                    getRecordsByDateIntervalAndCategoryTypeThenCountByCategory(startCalendar.getTime(), endCalendar.getTime());
                    break;

                case PERIODICALLY:
                    // The start and end times of the two days are set by DateTimeUtil before the
                    // interval is passed on.
                    Calendar startPeriodicCal = DateTimeUtil.setStartTime(periodicFrom.getTime());
                    Calendar endPeriodicCal = DateTimeUtil.setEndTime(periodicTo.getTime());
                    getRecordsByDateIntervalAndCategoryTypeThenCountByCategory(startPeriodicCal.getTime(), endPeriodicCal.getTime());
                    break;
            }

        } catch (Exception e) {
            Timber.e(e);
        }
    }


    /**
     * Opens a date picker preset to mainCalendar; on confirmation it moves mainCalendar, refreshes
     * the label and reloads.
     */
    private void showDatePicker() {
        MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker()
                .setSelection(DateTimeUtil.toPickerSelection(mainCalendar.getTimeInMillis()));
        ThemeUtil.setDatePickerTheme(requireContext(), preferenceHelper, builder);
        final MaterialDatePicker<Long> picker = builder.build();

        picker.show(requireActivity().getSupportFragmentManager(), "tag");

        picker.addOnPositiveButtonClickListener(selection -> {
            mainCalendar.setTimeInMillis(DateTimeUtil.fromPickerSelection(selection));
            setMonthYear();
            updateRecords();
        });
    }

    public List<CategoryViewModel> getFilterCategories() {
        return filterCategory.getFilterLists();
    }

    /**
     * Always clears the stored filters first, then either hides the chip group when filters is
     * empty or rebuilds its chips from the new list; it does not reload records.
     */
    public void inflateFilters(List<CategoryViewModel> filters) {
        filterCategory.clearFilterLists();
        if (filters.isEmpty()) {
            binding.filterChipGroup.setVisibility(View.GONE);
        } else {
            binding.filterChipGroup.setVisibility(View.VISIBLE);
            binding.filterChipGroup.removeAllViews();

            filterCategory.setFilterLists(filters);
            filterCategory.inflateFilterLists(requireContext(), binding.filterChipGroup);
        }
    }
    
    /**
     * Only ever hides the chip group, and only when no filters remain; showing it is left to
     * inflateFilters.
     */
    private void showHideFilterLayout() {
        if (filterCategory.getFilterLists().isEmpty()) {
            binding.filterChipGroup.setVisibility(View.GONE);
        }
    }

    /**
     * In PERIODICALLY mode the window moves back by its own length, taken as getNoOfDay plus one;
     * if getNoOfDay returns 2 for the 8th to the 10th, both bounds move back 3 days, giving the
     * 5th to the 7th. Other modes step mainCalendar back by one period.
     */
    private void onClickPreviousIcon() {
        if(variation.equals(StatsVariation.PERIODICALLY)){
            long noOfDay = (DateTimeUtil.getNoOfDay(periodicFrom, periodicTo) + 1L);
            periodicFrom.add(Calendar.DATE, (int) -noOfDay);
            periodicTo.add(Calendar.DATE, (int) -noOfDay);
        }else{
            mainCalendar = getPreviousCalendar(mainCalendar, variation);
        }

        updateRecords();
        setMonthYear();
        // Both range-text setters do nothing unless the mode is PERIODICALLY, so calling them
        // unconditionally is harmless.
        setPeriodicFromText();
        setPeriodicToText();
    }

    /**
     * Mirrors onClickPreviousIcon, moving the window or mainCalendar forward instead.
     */
    private void onClickNextIcon() {
        if(variation.equals(StatsVariation.PERIODICALLY)){
            long noOfDay = (DateTimeUtil.getNoOfDay(periodicFrom, periodicTo) + 1L);
            periodicFrom.add(Calendar.DATE, (int) noOfDay);
            periodicTo.add(Calendar.DATE, (int) noOfDay);
        }else{
            mainCalendar = getNextCalendar(mainCalendar, variation);
        }

        updateRecords();
        setMonthYear();
        setPeriodicFromText();
        setPeriodicToText();
    }

    /**
     * Changes only the start of the custom range; periodicTo keeps its value.
     */
    private void onClickPeriodicFrom() {
        final MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker()
                .setSelection(DateTimeUtil.toPickerSelection(periodicFrom.getTimeInMillis()));
        ThemeUtil.setDatePickerTheme(requireContext(), preferenceHelper, builder);
        final MaterialDatePicker<Long> picker = builder.build();

        picker.show(requireActivity().getSupportFragmentManager(), "tag");

        picker.addOnPositiveButtonClickListener(selection -> {
            periodicFrom.setTimeInMillis(DateTimeUtil.fromPickerSelection(selection));
            setPeriodicFromText();
            updateRecords();
        });
    }

    /**
     * Changes only the end of the custom range; periodicFrom keeps its value.
     */
    private void onClickPeriodicTo() {
        final MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker()
                .setSelection(DateTimeUtil.toPickerSelection(periodicTo.getTimeInMillis()));
        ThemeUtil.setDatePickerTheme(requireContext(), preferenceHelper, builder);
        final MaterialDatePicker<Long> picker = builder.build();
        picker.show(requireActivity().getSupportFragmentManager(), "tag");

        picker.addOnPositiveButtonClickListener(selection -> {
            periodicTo.setTimeInMillis(DateTimeUtil.fromPickerSelection(selection));
            setPeriodicToText();
            updateRecords();
        });
    }




    /**
     * Attaching fails with a RuntimeException if the host does not implement
     * OnFragmentInteractionListener, because row clicks depend on it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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

    /**
     * clear, not dispose, cancels the pending queries but keeps the final composite usable if the
     * view is created again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        if (!compositeDisposable.isDisposed()) compositeDisposable.clear();
    }

    /**
     * Hides the filter group on return if the filter list has become empty.
     */
    @Override
    public void onResume() {
        super.onResume();
        showHideFilterLayout();
    }

    /**
     * Removes the tapped chip, hides the group if no filters remain and reloads with the remaining
     * category names.
     */
    @Override
    public void onClickToRemoveFilteredItem(View view) {
        binding.filterChipGroup.removeView(view);
        showHideFilterLayout();
        updateRecords();
    }

    /**
     * Implemented by the host activity to open the records behind a tapped list row.
     */
    public interface OnFragmentInteractionListener {
        void onClickRecordDetails(String label, Calendar calendar);
    }
}
