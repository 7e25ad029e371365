/*
 * Shows drink records for a chosen period as a pie chart of counts per category, with a list row
 * for each category, a chip per sort type and a chip per category filter. onViewCreated builds the
 * chart and sort chips, sets the dates and calls updateRecords, which picks a monthly, yearly,
 * weekly or custom-range repository query from the current variation. Each query runs off the main
 * thread and returns on it. setChartData then fills the chart, and inflateRecords rebuilds the
 * list from that chart data. The arrows and date pickers move mainCalendar or the
 * periodicFrom/periodicTo pair and reload; a row tap goes to the host activity.
 */
package com.welvetia.fooddiary.ui.stat.fragment;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
import com.welvetia.fooddiary.databinding.FragmentStatDrinkBinding;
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

public class StatDrinkFragment extends BaseFragment implements FilterCallback {
    /**
     * Appended to a category's icon name to pick the drawable resource shown on each list row's
     * button.
     */
    private static final String DRAWABLE_SIZE_SUFFIX = "_24dp";
    /**
     * Holds every query subscription so onDestroyView can drop pending results together.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    @Inject
    RecordRepository recordRepository;

    @Inject
    PreferenceHelper preferenceHelper;
    private FragmentStatDrinkBinding binding;
    private OnFragmentInteractionListener mListener;
    /**
     * Not final because the previous/next arrows replace it with the Calendar returned by
     * getPreviousCalendar or getNextCalendar, while the periodic pair is only ever changed in
     * place.
     */
    private Calendar mainCalendar =  Calendar.getInstance();
    /**
     * Start and end of the custom range used only by the PERIODICALLY variation.
     */
    private final Calendar periodicFrom =  Calendar.getInstance();
    private final Calendar periodicTo =  Calendar.getInstance();
    /**
     * Starts as MONTHLY until a caller switches it through setStatsVariation.
     */
    private StatsVariation variation = StatsVariation.MONTHLY;
    /**
     * Holds the category filters; its names are passed to every repository query, and it calls
     * back into onClickToRemoveFilteredItem when a filter chip is removed.
     */
    private final FilterCategory filterCategory = new FilterCategory();


    public StatDrinkFragment() {
        // Required empty public constructor
    }

    /**
     * Attaches an empty arguments Bundle; no arguments are read back in this class.
     */
    public static StatDrinkFragment newInstance() {
        StatDrinkFragment fragment = new StatDrinkFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentStatDrinkBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * The order matters: checkMatchActiveSort walks the chips that initStatSortTypes has just
     * inflated, and the first updateRecords needs the calendars already set.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        filterCategory.setFilterCallback(this);
        initChart();
        initStatSortTypes();
        checkMatchActiveSort();

        mainCalendar.setTimeInMillis(System.currentTimeMillis());
        periodicFrom.setTimeInMillis(System.currentTimeMillis());
        periodicTo.setTimeInMillis(System.currentTimeMillis());
        // The initial custom range covers today and the two days before it, three days in all.
        periodicFrom.add(Calendar.DATE, -2);

        setMonthYear();
        updateRecords();

        binding.monthYear.setOnClickListener(v -> showDatePicker());
        binding.previous.setOnClickListener(v -> onClickPreviousIcon());
        binding.next.setOnClickListener(v -> onClickNextIcon());
        binding.periodicFrom.setOnClickListener(v -> onClickPeriodicFrom());
        binding.periodicTo.setOnClickListener(v -> onClickPeriodicTo());


    }


    /**
     * Percent mode makes the library draw each slice as its share of the total, while the value
     * labels are turned off later in setChartData.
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
        binding.piechart.setRotationEnabled(true);
        binding.piechart.setHighlightPerTapEnabled(true);
        binding.piechart.setEntryLabelTextSize(10);
        binding.piechart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        binding.piechart.getLegend().setEnabled(false);
    }

    /**
     * Adds one chip per StatSortType constant, tagged with the constant so the click handler and
     * checkMatchActiveSort can read it back from the view.
     */
    private void initStatSortTypes() {
        for (StatSortType type : StatSortType.values()) {
            ItemSuggestionChipBinding chipBinding = ItemSuggestionChipBinding.inflate(getLayoutInflater(), binding.sortChipGroup, true);
            Chip chip = chipBinding.getRoot();
            chip.setTag(type);
            chip.setText(type.type);

            chipBinding.getRoot().setOnClickListener(v -> {
                StatSortType statSortType = (StatSortType) v.getTag();
                // The choice is saved per category type, here DRINK, and the data is reloaded
                // right away.
                preferenceHelper.setStatSortType(CategoryType.DRINK, statSortType);
                updateRecords();
            });
        }
    }

    /**
     * Checks only the chip whose tag equals the saved sort type; every other chip is unchecked.
     */
    private void checkMatchActiveSort() {
        StatSortType activeSort = preferenceHelper.getStatSortType(CategoryType.DRINK);

        for (int i = 0; i < binding.sortChipGroup.getChildCount(); i++) {
            Chip chip = (Chip) binding.sortChipGroup.getChildAt(i);
            chip.setChecked(activeSort.equals(chip.getTag()));
        }
    }

    /**
     * Used by the WEEKLY and PERIODICALLY variations with an already computed start and end time.
     */
    private void getRecordsByDateIntervalAndCategoryTypeThenCountByCategory(Date from, Date to) {
        Disposable ds = recordRepository.getRecordsByDateIntervalAndCategoryTypeThenCountByCategory(from, to, CategoryType.DRINK, filterCategory.getCategoryNames())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mapLists -> {
                    // An empty result hides the content area, but the chart and list are still
                    // reset to empty below.
                    setRecordContentVisibility(mapLists.isEmpty() ? View.GONE : View.VISIBLE);
                    setChartData(mapLists);
                    inflateRecords();
                }, Timber::e);

        compositeDisposable.add(ds);
    }

    /**
     * Used by MONTHLY; the repository receives the calendar itself, and the same callback as the
     * interval query updates the screen.
     */
    private void getRecordsByMonthAndCategoryTypeThenCountByCategory(Calendar calendar) {
        Disposable ds = recordRepository.getRecordsByMonthAndCategoryTypeThenCountByCategory(calendar, CategoryType.DRINK, filterCategory.getCategoryNames())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mapLists -> {
                    setRecordContentVisibility(mapLists.isEmpty() ? View.GONE : View.VISIBLE);
                    setChartData(mapLists);
                    inflateRecords();
                }, Timber::e);

        compositeDisposable.add(ds);
    }

    /**
     * Used by YEARLY, with the same threading and result handling as the monthly query.
     */
    private void getRecordsByYearAndCategoryTypeThenCountByCategory(Calendar calendar) {
        Disposable ds = recordRepository.getRecordsByYearAndCategoryTypeThenCountByCategory(calendar, CategoryType.DRINK, filterCategory.getCategoryNames())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mapLists -> {
                    setRecordContentVisibility(mapLists.isEmpty() ? View.GONE : View.VISIBLE);
                    setChartData(mapLists);
                    inflateRecords();
                }, Timber::e);

        compositeDisposable.add(ds);
    }

    private void setRecordContentVisibility(int visibility) {
        binding.recordContent.setVisibility(visibility);
    }

    /**
     * Flattens the list of maps into one slice per entry: the count is the slice value, the
     * category name its label and the view model its payload, which inflateRecords later reads
     * back.
     */
    private void setChartData(List<Map<CategoryViewModel, Integer>> mapLists) {
        ArrayList<PieEntry> pieEntries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();

        for (Map<CategoryViewModel, Integer> mapList : mapLists) {
            for (Map.Entry<CategoryViewModel, Integer> entry : mapList.entrySet()) {
                pieEntries.add(new PieEntry(entry.getValue(), entry.getKey().getName(), entry.getKey()));
                // The colour list is filled in step with the entries, so slice i gets colour i.
                colors.add(getCategoryColor(entry.getKey()));
            }
        }

        PieDataSet dataSet = new PieDataSet(pieEntries, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        dataSet.setColors(colors);
        dataSet.setDrawValues(false);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new DecimalRemover(new DecimalFormat("0.#")));
        data.setValueTextSize(10f);
        data.setValueTextColor(ColorUtil.getColorBaseOnTheme(getContext(), R.attr.cardViewMainTextColor));
        binding.piechart.setData(data);

        // undo all highlights
        binding.piechart.highlightValues(null);

        binding.piechart.invalidate();
    }

    /**
     * Looks up the colour string by icon name in the properties for the category's type; a type
     * string that is not a CategoryType constant, or an icon with no colour entry, makes this
     * throw.
     */
    private int getCategoryColor(CategoryViewModel vm) {
        String icon = vm.getIcon();
        CategoryType type = CategoryType.valueOf(vm.getType());
        Properties colorsProp = PropertiesUtil.loadColorConfigPropertiesByCategory(type, getContext());
        String color = colorsProp.getProperty(icon);
        return Color.parseColor(color);
    }

    /**
     * Rebuilds the list from the chart's data set rather than from the query result, so it must
     * run after setChartData.
     */
    @SuppressLint("DefaultLocale")
    private void inflateRecords() {
        binding.statsList.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The sum of all counts; for example, counts 1 and 2 give a total of 3.
        float total = binding.piechart.getData().getYValueSum();
        IPieDataSet dataSet = binding.piechart.getData().getDataSet();

        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            View view = inflater.inflate(R.layout.stats_record_details, binding.statsList, false);
            FloatingActionButton fab = view.findViewById(R.id.floatingactionbutton_stat_icon);
            TextView percent = view.findViewById(R.id.percent);
            TextView name = view.findViewById(R.id.name);
            TextView count = view.findViewById(R.id.count);
            LinearLayout layout = view.findViewById(R.id.details_layout);

            // The payload set in setChartData; requireNonNull throws if an entry has none.
            CategoryViewModel vm = (CategoryViewModel) dataSet.getEntryForIndex(i).getData();
            setFloatingActionButtonIconAndBackgroundColor(fab, Objects.requireNonNull(vm).getIcon(), CategoryType.valueOf(vm.getType()));

            name.setText(dataSet.getEntryForIndex(i).getLabel());
            count.setText(NumberUtil.removeTrailingZeros(dataSet.getEntryForIndex(i).getValue()) + "x");

            // With counts 1 and 2, the first row gives 1 / 3 * 100 = 33.33..., which rounds
            // HALF_UP to one decimal as 33.3 before the trailing zeros are stripped.
            float percentVal = dataSet.getEntryForIndex(i).getValue() / total * 100;
            BigDecimal bdPercentVal = new BigDecimal(percentVal).setScale(1, RoundingMode.HALF_UP);
            percent.setText(NumberUtil.removeTrailingZeros(bdPercentVal.doubleValue()) + "%");

            // A final copy of the loop index for the lambda to capture.
            int index = i;
            // The click reads mainCalendar when it happens, so it passes the field's current
            // Calendar whatever the variation is.
            layout.setOnClickListener(v -> mListener.onClickRecordDetails(dataSet.getEntryForIndex(index).getLabel(), mainCalendar));


            binding.statsList.addView(view);
        }
    }

    /**
     * Uses the same icon-keyed colour lookup as getCategoryColor, and loads the drawable by icon
     * name plus the size suffix.
     */
    private void setFloatingActionButtonIconAndBackgroundColor(FloatingActionButton fab, String icon, CategoryType type) {
        Drawable drawable = DrawableUtil.getDrawableByName(icon + DRAWABLE_SIZE_SUFFIX, getContext());
        Properties colorsProp = PropertiesUtil.loadColorConfigPropertiesByCategory(type, getContext());
        String color = colorsProp.getProperty(icon);

        fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
        fab.setImageDrawable(drawable);
    }



    /**
     * The label text comes from getMonthYearLabel for the current mainCalendar and variation.
     */
    public void setMonthYear() {
        String text = getMonthYearLabel(mainCalendar, variation);
        binding.monthYear.setText(text);
    }

    /**
     * Only stores the variation and switches which date controls are visible; nothing is reloaded
     * here, so the data matches the new variation only after the next updateRecords call.
     */
    public void setStatsVariation(StatsVariation var) {
        variation = var;

        if(var.equals(StatsVariation.PERIODICALLY)) {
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
     * Does nothing unless the variation is PERIODICALLY. The text is the month abbreviation, a
     * space and the day of month; ", " and the year are added only when the year differs from the
     * current one.
     */
    private void setPeriodicFromText() {
        if(variation.equals(StatsVariation.PERIODICALLY)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());

            StringBuilder builder = new StringBuilder();
            builder.append(DateTimeUtil.formatDate("MMM", periodicFrom.getTimeInMillis()));
            builder.append(" ");
            builder.append(periodicFrom.get(Calendar.DATE));

            if(periodicFrom.get(Calendar.YEAR) != calendar.get(Calendar.YEAR)) {
                builder.append(", ");
                builder.append(periodicFrom.get(Calendar.YEAR));
            }

            binding.periodicFrom.setText(builder);
        }
    }

    /**
     * Same format and guard as setPeriodicFromText, applied to the end of the range.
     */
    private void setPeriodicToText() {
        if(variation.equals(StatsVariation.PERIODICALLY)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());

            StringBuilder builder = new StringBuilder();
            builder.append(DateTimeUtil.formatDate("MMM", periodicTo.getTimeInMillis()));
            builder.append(" ");
            builder.append(periodicTo.get(Calendar.DATE));

            if(periodicTo.get(Calendar.YEAR) != calendar.get(Calendar.YEAR)) {
                builder.append(", ");
                builder.append(periodicTo.get(Calendar.YEAR));
            }

            binding.periodicTo.setText(builder);
        }
    }


    /**
     * Chooses the query from the variation. Any exception thrown while building the range or the
     * query is logged and swallowed.
     */
    @SuppressLint("CheckResult")
    public void updateRecords() {
        try {
            Calendar selectedFrom;
            Calendar selectedTo;

            switch (variation) {
                case MONTHLY:
                    getRecordsByMonthAndCategoryTypeThenCountByCategory(mainCalendar);
                    break;
                case YEARLY:
                    getRecordsByYearAndCategoryTypeThenCountByCategory(mainCalendar);
                    break;
                case WEEKLY:
                    // The week runs from Monday to Sunday. A Wednesday maps to the Monday two days
                    // earlier; the end is next week's Monday minus one day, which is the Sunday
                    // four days later.
                    LocalDate weekStartDate = new LocalDate(mainCalendar).withDayOfWeek(DateTimeConstants.MONDAY);
                    LocalDate weekEndDate = new LocalDate(mainCalendar).plusWeeks(1).withDayOfWeek(DateTimeConstants.MONDAY).minusDays(1);
                    // Widens the dates to the start of the first day and the end of the last day
                    // before querying.
                    selectedFrom = DateTimeUtil.setStartTime(weekStartDate.toDate());
                    selectedTo = DateTimeUtil.setEndTime(weekEndDate.toDate());
                    getRecordsByDateIntervalAndCategoryTypeThenCountByCategory(selectedFrom.getTime(), selectedTo.getTime());
                    break;
                case PERIODICALLY:
                    // The custom range is widened the same way, so both end days are covered in
                    // full.
                    selectedFrom = DateTimeUtil.setStartTime(periodicFrom.getTime());
                    selectedTo = DateTimeUtil.setEndTime(periodicTo.getTime());
                    getRecordsByDateIntervalAndCategoryTypeThenCountByCategory(selectedFrom.getTime(), selectedTo.getTime());
                    break;
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }


    /**
     * Starts the picker on mainCalendar's day; a confirmed pick replaces mainCalendar, then
     * refreshes the label and reloads.
     */
    private void showDatePicker() {
        MaterialDatePicker.Builder<Long> materialDateBuilder = MaterialDatePicker.Builder.datePicker();
        materialDateBuilder.setSelection(DateTimeUtil.toPickerSelection(mainCalendar.getTimeInMillis()));
        ThemeUtil.setDatePickerTheme(requireContext(), preferenceHelper, materialDateBuilder);
        MaterialDatePicker<Long> picker = materialDateBuilder.build();
        picker.show(requireActivity().getSupportFragmentManager(), "tag");

        picker.addOnPositiveButtonClickListener(selection -> {
            // MaterialDatePicker reports UTC midnight of the picked day; the local calendar gets
            // the start of that same day.
            mainCalendar.setTimeInMillis(DateTimeUtil.fromPickerSelection(selection));
            setMonthYear();
            updateRecords();
        });
    }

    /**
     * Returns whatever list the filter helper currently holds.
     */
    public List<CategoryViewModel> getFilterCategories() {
        return filterCategory.getFilterLists();
    }

    /**
     * The filter list is cleared before anything else, so an empty argument leaves no stale
     * filters behind, even though it returns early.
     */
    public void inflateFilters(List<CategoryViewModel> categories) {
        // Reset
        filterCategory.clearFilterLists();

        if (categories.isEmpty()) {
            binding.filterChipGroup.setVisibility(View.GONE);
            return;
        }
        binding.filterChipGroup.setVisibility(View.VISIBLE);
        // Old chips are removed before the helper inflates one chip per category into the group.
        binding.filterChipGroup.removeAllViews();

        filterCategory.setFilterLists(categories);
        filterCategory.inflateFilterLists(requireContext(), binding.filterChipGroup);
    }

    /**
     * Only ever hides the group; it is shown again only by inflateFilters.
     */
    private void showHideFilterLayout() {
        if (filterCategory.getFilterLists().isEmpty()) {
            binding.filterChipGroup.setVisibility(View.GONE);
        }
    }

    /**
     * In PERIODICALLY mode both ends move back by getNoOfDay plus one days; a result of 2 shifts
     * the range 3 days earlier. The other variations get a new mainCalendar one step back.
     */
    private void onClickPreviousIcon() {
        if(variation.equals(StatsVariation.PERIODICALLY)) {
            long daysBetween = DateTimeUtil.getNoOfDay(periodicFrom, periodicTo) + 1;
            periodicFrom.add(Calendar.DATE, -(int)daysBetween);
            periodicTo.add(Calendar.DATE, -(int)daysBetween);
        } else {
            mainCalendar = getPreviousCalendar(mainCalendar, variation);
        }

        updateRecords();
        setMonthYear();
        // These two calls do nothing unless the variation is PERIODICALLY.
        setPeriodicFromText();
        setPeriodicToText();
    }

    /**
     * Mirrors onClickPreviousIcon in the other direction: the same day count is added to both
     * ends, or the next calendar step replaces mainCalendar.
     */
    private void onClickNextIcon() {
        if(variation.equals(StatsVariation.PERIODICALLY)) {
            long daysBetween = DateTimeUtil.getNoOfDay(periodicFrom, periodicTo) + 1;
            periodicFrom.add(Calendar.DATE, (int)daysBetween);
            periodicTo.add(Calendar.DATE, (int)daysBetween);
        } else {
            mainCalendar = getNextCalendar(mainCalendar, variation);
        }

        updateRecords();
        setMonthYear();
        setPeriodicFromText();
        setPeriodicToText();
    }

    /**
     * Changes only the start of the custom range and then reloads; the end date is left as it was.
     */
    private void onClickPeriodicFrom(){
        MaterialDatePicker.Builder<Long> materialDateBuilder = MaterialDatePicker.Builder.datePicker();
        materialDateBuilder.setSelection(DateTimeUtil.toPickerSelection(periodicFrom.getTimeInMillis()));
        ThemeUtil.setDatePickerTheme(requireContext(), preferenceHelper, materialDateBuilder);
        MaterialDatePicker<Long> picker = materialDateBuilder.build();
        picker.show(requireActivity().getSupportFragmentManager(), "tag");

        picker.addOnPositiveButtonClickListener(selection -> {
            periodicFrom.setTimeInMillis(DateTimeUtil.fromPickerSelection(selection));
            setPeriodicFromText();
            updateRecords();
        });
    }

    /**
     * Changes only the end of the custom range; like the start picker, it reloads as soon as a
     * date is confirmed.
     */
    private void onClickPeriodicTo(){
        MaterialDatePicker.Builder<Long> materialDateBuilder = MaterialDatePicker.Builder.datePicker();
        materialDateBuilder.setSelection(DateTimeUtil.toPickerSelection(periodicTo.getTimeInMillis()));
        ThemeUtil.setDatePickerTheme(requireContext(), preferenceHelper, materialDateBuilder);
        MaterialDatePicker<Long> picker = materialDateBuilder.build();
        picker.show(requireActivity().getSupportFragmentManager(), "tag");

        picker.addOnPositiveButtonClickListener(selection -> {
            periodicTo.setTimeInMillis(DateTimeUtil.fromPickerSelection(selection));
            setPeriodicToText();
            updateRecords();
        });
    }




    /**
     * The host must implement OnFragmentInteractionListener, or attaching throws. The reference is
     * dropped again in onDetach.
     */
    @Override
    public void onAttach(@NonNull Context context) {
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here on, view code can no longer use the binding until onCreateView inflates it
        // again.
        binding = null;
        if(!compositeDisposable.isDisposed()) {
            // clear instead of dispose so a recreated view can still subscribe
            compositeDisposable.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the filter chip group if the filter list has become empty.
        showHideFilterLayout();
    }

    /**
     * Called through FilterCallback when a filter chip is tapped for removal. It drops the chip
     * view, hides the group if no filters remain, and reloads.
     */
    @Override
    public void onClickToRemoveFilteredItem(View v) {
        binding.filterChipGroup.removeView(v);
        showHideFilterLayout();
        updateRecords();
    }



    /**
     * Implemented by the host activity to open the details for a category name and the current
     * mainCalendar.
     */
    public interface OnFragmentInteractionListener {
        void onClickRecordDetails(String categoryName, Calendar calendar);
    }


}
