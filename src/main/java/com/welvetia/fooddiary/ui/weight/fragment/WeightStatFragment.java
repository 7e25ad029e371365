/*
 * Shows weight statistics for a chosen week, month or year: a bar or line chart of weight entries,
 * the current weight with its change from the previous one, a heaviest/lightest summary row and,
 * in year mode, the months holding the heaviest and lightest weight. Every reload goes through
 * initOnChangeWeightStat, which is called on view creation, tab changes, previous/next clicks, the
 * "today" menu item and EventBus updates. It starts repository Singles on the io scheduler and
 * hands each result to a setter on the main thread. The selected range lives in dateToggleType
 * plus one Calendar per range type, and every result is written into the view binding. For that
 * reason onDestroyView cancels pending loads and the delayed reload before it drops the binding.
 */
package com.welvetia.fooddiary.ui.weight.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.style.AbsoluteSizeSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.material.tabs.TabLayout;
import com.welvetia.fooddiary.R;
import com.welvetia.fooddiary.data.enums.ChartType;
import com.welvetia.fooddiary.data.enums.DateToggleType;
import com.welvetia.fooddiary.data.enums.WeightClassification;
import com.welvetia.fooddiary.data.enums.WeightUnit;
import com.welvetia.fooddiary.data.enums.WeightVariation;
import com.welvetia.fooddiary.data.model.vm.WeightMetadataViewModel;
import com.welvetia.fooddiary.data.model.vm.WeightStatViewModel;
import com.welvetia.fooddiary.data.model.vm.WeightViewModel;
import com.welvetia.fooddiary.data.pref.PreferenceHelper;
import com.welvetia.fooddiary.data.repository.WeightRepository;
import com.welvetia.fooddiary.databinding.FragmentWeightStatBinding;
import com.welvetia.fooddiary.event.WeightEntityUpdated;
import com.welvetia.fooddiary.event.WeightGoalEvent;
import com.welvetia.fooddiary.event.WeightUnitChanged;
import com.welvetia.fooddiary.navigator.Navigator;
import com.welvetia.fooddiary.ui.config.chart.MyBarChart;
import com.welvetia.fooddiary.ui.config.chart.MyLineChart;
import com.welvetia.fooddiary.ui.config.chart.MyMarkerView;
import com.welvetia.fooddiary.ui.weight.BaseWeightStatFragment;
import com.welvetia.fooddiary.util.DateTimeUtil;
import com.welvetia.fooddiary.util.NumberUtil;
import com.welvetia.fooddiary.util.SimpleSpanBuilder;
import com.welvetia.fooddiary.util.Util;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

import timber.log.Timber;

/**
 * Fragment that both renders the statistics and acts as the selection listener for both charts, so
 * tapping a point on either chart reaches onValueSelected.
 */
public class WeightStatFragment extends BaseWeightStatFragment implements OnChartValueSelectedListener {

    /**
     * View binding set in onCreateView and cleared in onDestroyView; the async setters below read
     * it, so they must not run after the view is gone.
     */
    private FragmentWeightStatBinding binding;

    /**
     * Collects every repository subscription so onDestroyView can cancel those still running.
     * clear(), unlike dispose(), leaves the container usable for the next view.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Main-thread handler used only for the delayed reload posted by updateCalendarsIntoTodayDate.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Separate calendars per range type, so each tab remembers its own position: moving back two
     * weeks does not change the month or year shown when the user switches tabs.
     */
    private final Calendar weekCalendar = Calendar.getInstance();
    private final Calendar monthCalendar = Calendar.getInstance();
    private final Calendar yearCalendar = Calendar.getInstance();

    /**
     * Range type currently shown; setData, getWeekHeaviestAndLightestWeight and onValueSelected
     * read this field rather than taking it as a parameter.
     */
    private DateToggleType dateToggleType = DateToggleType.WEEK;

    @Inject
    PreferenceHelper preferenceHelper;

    @Inject
    WeightRepository weightRepository;

    /**
     * The arguments bundle is empty; the fragment takes its whole state from preferences, the
     * repository and its own calendars.
     */
    public static WeightStatFragment newInstance() {
        WeightStatFragment fragment = new WeightStatFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentWeightStatBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Wires the charts, listeners and buttons, then loads the default WEEK range and the current
     * weight. The chart setup runs before the first load because setData writes into those charts.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration lasts as long as the view, as the handlers write into it, and is paired
        // with the unregister call in onDestroyView.
        EventBus.getDefault().register(this);

        initChart();
        initChartListener();
        // Shows only the chart type stored in preferences; both charts still receive data in
        // setData, so switching type needs no reload.
        initChartVisibility();

        setTabListener();
        // Uses the field's initial value WEEK, matching the first tab, for the first load.
        initOnChangeWeightStat(dateToggleType);
        getCurrentWeight();

        // The arrows shift whichever calendar matches the current range type and then reload.
        binding.imageviewStatPrevious.setOnClickListener(v -> onClickPreviousIcon());
        binding.imageviewStatNext.setOnClickListener(v -> onClickNextIcon());
        binding.imageviewStatMoreicon.setOnClickListener(this::onClickMoreIcon);

        binding.materialbuttonStatViewhistory.setOnClickListener(v -> onClickViewHistoryButton());
    }

    /**
     * Applies the shared chart styling before any data is set.
     */
    private void initChart() {
        MyBarChart.initBarChart(binding.barchart, getContext());
        MyLineChart.initLineChart(binding.linechart, getContext());
    }

    private void initChartListener() {
        binding.linechart.setOnChartValueSelectedListener(this);
        binding.barchart.setOnChartValueSelectedListener(this);
    }

    /**
     * Shows one chart and hides the other, based on the stored ChartType, and replays that chart's
     * animation. Any other ChartType value leaves visibility unchanged. It runs again after each
     * popup menu choice.
     */
    private void initChartVisibility() {
        ChartType chartType = preferenceHelper.getPrefWeightStatChart();

        switch (chartType) {
            case LINE:
                binding.barchart.setVisibility(View.GONE);
                binding.linechart.setVisibility(View.VISIBLE);
                MyLineChart.animateXY(binding.linechart);
                break;
            case BAR:
                binding.barchart.setVisibility(View.VISIBLE);
                binding.linechart.setVisibility(View.GONE);
                MyBarChart.animateXY(binding.barchart);
                break;
            default:
                break;
        }
    }

    /**
     * Week, Month, Year TabLayout listener
     */
    private void setTabListener() {
        // The selected range is found by comparing the tab's label with the localized
        // week/month/year strings, so the tab texts must match those string resources exactly.
        binding.tabWeekMonthYearLayout.weekMonthYearTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                DateToggleType selectedDateToggleType = null;
                if (Objects.equals(tab.getText(), getString(R.string.str_week)))
                    selectedDateToggleType = DateToggleType.WEEK;
                else if (Objects.equals(tab.getText(), getString(R.string.str_month)))
                    selectedDateToggleType = DateToggleType.MONTH;
                else if (Objects.equals(tab.getText(), getString(R.string.str_year)))
                    selectedDateToggleType = DateToggleType.YEAR;

                // A tab with none of the three labels leaves selectedDateToggleType null before
                // this call.
                initOnChangeWeightStat(selectedDateToggleType);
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
     * Main reload path: it records the range type, updates the header date and summary visibility,
     * and then starts the chart and summary loads for that range. setDateToggleType has to run
     * first because the week summary and setData read the field, not this parameter.
     */
    private void initOnChangeWeightStat(DateToggleType dateToggleType) {
        setDateToggleType(dateToggleType);
        setDateText(dateToggleType);
        setWeightYearGeneralSummaryVisibility(dateToggleType);

        // The unit is read once here and passed to the summary queries, so they work in the unit
        // chosen at the time of the request.
        WeightUnit weightUnit = preferenceHelper.getPrefWeightUnit(getContext());
        Pair<Date, Date> startAndEndDate = getStartAndEndDate(dateToggleType);
        Date startDate = startAndEndDate.first;
        Date endDate = startAndEndDate.second;

        // Week and month charts query by an explicit date interval; the year chart is queried by
        // year number instead.
        if (dateToggleType.equals(DateToggleType.WEEK) || dateToggleType.equals(DateToggleType.MONTH)) {
            getWeightStatBetweenDates(startDate, endDate);
            // Heaviest and lightest weight
            if (dateToggleType.equals(DateToggleType.WEEK)) getWeekHeaviestAndLightestWeight(weekCalendar, weightUnit);
            else getMonthHeaviestAndLightestWeight(monthCalendar, weightUnit);
        } else { // For year - DateToggleType.YEAR
            // Year mode also loads the months with the heaviest and lightest weight, which fill
            // the year summary panel that setWeightYearGeneralSummaryVisibility has just made
            // visible.
            getWeightStatByYear(yearCalendar.get(Calendar.YEAR));
            getYearHeaviestAndLightestWeight(yearCalendar, weightUnit);

            // Months with the heaviest and lightest weight of the selected year
            getMonthWithHeaviestAndLightestWeightByYear(yearCalendar.get(Calendar.YEAR), weightUnit);
        }
    }

    /**
     * The heaviest/lightest-month panel belongs only to the year view and is hidden for week and
     * month.
     */
    private void setWeightYearGeneralSummaryVisibility(DateToggleType dateToggleType) {
        if (dateToggleType.equals(DateToggleType.YEAR)) {
            binding.linearlayoutStatWeightyeargeneralsummary.setVisibility(View.VISIBLE);
        } else {
            binding.linearlayoutStatWeightyeargeneralsummary.setVisibility(View.GONE);
        }
    }

    /**
     * Get week/month/year first and last date
     */
    private Pair<Date, Date> getStartAndEndDate(DateToggleType dateToggleType) {
        switch (dateToggleType) {
            case WEEK:
                return DateTimeUtil.getWeekStartDateAndEndDate(weekCalendar);

            case MONTH:
                return DateTimeUtil.getMonthStartDateAndEndDate(monthCalendar);

            case YEAR:
                return DateTimeUtil.getYearStartDateAndEndDate(yearCalendar);

            default:
                return null;
        }
    }


    private void setDateToggleType(DateToggleType dateToggleType) {
        this.dateToggleType = dateToggleType;
    }

    private void setDateText(DateToggleType dateToggleType) {
        // Today's calendar serves only to decide whether a year has to be appended to the week
        // label.
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTimeInMillis(System.currentTimeMillis());

        StringBuilder dateBuilder = new StringBuilder();
        switch (dateToggleType) {
            case WEEK:
                // The week runs from the Monday of weekCalendar's week to the day before the next
                // week's Monday, which is that week's Sunday. From a Wednesday, for example, the
                // start moves back two days and the end is four days later.
                LocalDate weekStartLocalDate = new LocalDate(weekCalendar).withDayOfWeek(DateTimeConstants.MONDAY);
                LocalDate weekEndLocalDate = new LocalDate(weekCalendar).plusWeeks(1).withDayOfWeek(DateTimeConstants.MONDAY).minusDays(1);

                Calendar calendarWeekStartDate = Calendar.getInstance();
                calendarWeekStartDate.setTime(weekStartLocalDate.toDate());
                Calendar calendarWeekEndDate = Calendar.getInstance();
                calendarWeekEndDate.setTime(weekEndLocalDate.toDate());

                dateBuilder.append(DateTimeUtil.formatDate("MMM", calendarWeekStartDate.getTimeInMillis()))
                        .append(" ").append(calendarWeekStartDate.get(Calendar.DATE));

                // Each side of the week label gets ", yyyy" only when its year differs from the
                // current one. A week crossing into another year can therefore show a year on one
                // side only.
                if (calendarWeekStartDate.get(Calendar.YEAR) != currentCalendar.get(Calendar.YEAR))
                    dateBuilder.append(", ").append(calendarWeekStartDate.get(Calendar.YEAR));

                dateBuilder.append(" - ")
                        .append(DateTimeUtil.formatDate("MMM", calendarWeekEndDate.getTimeInMillis()))
                        .append(" ").append(calendarWeekEndDate.get(Calendar.DATE));

                if (calendarWeekEndDate.get(Calendar.YEAR) != currentCalendar.get(Calendar.YEAR))
                    dateBuilder.append(", ").append(calendarWeekEndDate.get(Calendar.YEAR));
                break;

            // Month and year labels are plain formatted strings of their own calendar; the current
            // year is not checked for them.
            case MONTH:
                dateBuilder.append(DateTimeUtil.formatDate("MMM yyyy", monthCalendar.getTimeInMillis()));
                break;

            case YEAR:
                dateBuilder.append(DateTimeUtil.formatDate("yyyy", yearCalendar.getTimeInMillis()));
                break;
        }

        binding.textviewStatDate.setText(dateBuilder);
    }


    /**
     * Get weight
     * <p>
     * Returns the weight in the preferred unit, or 0 if there is none
     */
    private float getWeight(WeightViewModel weightViewModel) {
        WeightUnit weightUnit = preferenceHelper.getPrefWeightUnit(requireContext());

        for (WeightMetadataViewModel weightMetadataViewModel : weightViewModel.getWeightMetadataViewModels()) {
            if (weightUnit == WeightUnit.valueOf(weightMetadataViewModel.getUnit())) {
                return weightMetadataViewModel.getWeight();
            }
        }
        return 0;
    }

    /**
     * Display current, previous and difference of current weight
     *
     * @param weightMap Map of current and previous weight
     */
    private void setCurrentWeight(Map<WeightVariation, WeightViewModel> weightMap) {
        WeightUnit weightUnit = preferenceHelper.getPrefWeightUnit(requireContext());
        try {
            float currentWeight = 0;
            float previousWeight = 0;

            // An empty map, meaning no entries, leaves both values at 0, so the header shows 0 in
            // the preferred unit with no change part.
            if (!weightMap.isEmpty()) {
                // requireNonNull throws if the map has entries but no CURRENT key. The surrounding
                // catch logs that and leaves the text unchanged.
                currentWeight = getWeight(Objects.requireNonNull(weightMap.get(WeightVariation.CURRENT)));
                if (weightMap.get(WeightVariation.PREVIOUS) != null)
                    previousWeight = getWeight(Objects.requireNonNull(weightMap.get(WeightVariation.PREVIOUS)));

                // round to 1 decimal
                currentWeight = NumberUtil.round(currentWeight, 1);
                // A previous weight of 0 is used throughout to mean "no previous entry", so it is
                // left unrounded and the change part is skipped.
                if (previousWeight != 0) previousWeight = NumberUtil.round(previousWeight, 1);
            }

            StringBuilder textBuilder = new StringBuilder();
            textBuilder.append(NumberUtil.removeTrailingZeros(NumberUtil.round(currentWeight, 1))).append(weightUnit);
            if (previousWeight != 0) {
                float weightDifference = currentWeight - previousWeight;

                textBuilder.append("(");
                // The sign is written by hand and the value added as an absolute number, so a gain
                // shows "+" and a loss shows "-" exactly once.
                if (weightDifference < 0) {
                    textBuilder.append("-");
                } else {
                    textBuilder.append("+");
                }

                weightDifference = Math.abs(NumberUtil.round(weightDifference, 1));
                textBuilder.append(NumberUtil.removeTrailingZeros(weightDifference));
                textBuilder.append(") ");
            }

            // The unit string and 12 are passed to Util.createSpannableString, which styles the
            // unit part separately from the number.
            binding.textviewStatCurrentweight.setText(
                    Util.createSpannableString(textBuilder, new String[]{weightUnit.toString()}, 12)
            );
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Inflate weight summary view
     *
     * @param weightMap Values of heaviest and lightest weight
     * @return Summary view
     */
    private View createWeightSummaryView(Map<WeightClassification, Float> weightMap, DateToggleType dateToggleType, Calendar calendar, WeightUnit weightUnit) {
        View weightSummaryView = getLayoutInflater().inflate(R.layout.item_weightsummary, binding.linearlayoutStatWeightsummary, false);
        TextView dateLabelTextView = weightSummaryView.findViewById(R.id.textview_item_date);
        TextView differenceLabelTextView = weightSummaryView.findViewById(R.id.textview_item_difference);
        TextView heaviestLabelTextView = weightSummaryView.findViewById(R.id.textview_item_heaviest);
        TextView lightestLabelTextView = weightSummaryView.findViewById(R.id.textview_item_lightest);

        // Month rows are labelled with the month name and year rows with the year number, both
        // taken from the calendar passed in. Week rows use the week bounds instead.
        if (dateToggleType == DateToggleType.MONTH || dateToggleType == DateToggleType.YEAR) {
            dateLabelTextView.setText(
                    DateTimeUtil.formatDate(dateToggleType == DateToggleType.MONTH ? "MMM" : "yyyy", calendar.getTimeInMillis())
            );
        } else {
            // The week label comes from getStartAndEndDate, which reads weekCalendar rather than
            // the calendar argument, with each part given a 12 size span.
            Pair<Date, Date> startDateAndEndDate = getStartAndEndDate(dateToggleType);
            String weekStartDate = DateTimeUtil.formatDate("MMM d", startDateAndEndDate.first.getTime());
            String weekEndDate = DateTimeUtil.formatDate("MMM d", startDateAndEndDate.second.getTime());
            SimpleSpanBuilder spanBuilder = new SimpleSpanBuilder();
            spanBuilder.append(weekStartDate, new AbsoluteSizeSpan(12, true));
            spanBuilder.append(" - ", new AbsoluteSizeSpan(12, true));
            spanBuilder.append(weekEndDate, new AbsoluteSizeSpan(12, true));

            dateLabelTextView.setText(spanBuilder.build());
        }

        // A missing or null weight counts as 0, so a range with no entries shows 0 for heaviest,
        // lightest and difference.
        Float heaviestWeight = weightMap.get(WeightClassification.HEAVY);
        if (heaviestWeight == null) heaviestWeight = 0f;
        Float lightestWeight = weightMap.get(WeightClassification.LIGHT);
        if (lightestWeight == null) lightestWeight = 0f;

        // Spread of the range, for example heaviest 74.3 and lightest 71.8 give 2.5. A NaN or
        // infinite result is shown as 0.
        float difference = heaviestWeight - lightestWeight;
        if (Float.isNaN(difference) || Float.isInfinite(difference)) difference = 0f;

        differenceLabelTextView.setText(Util.createSpannableString(
                new StringBuilder().append(NumberUtil.removeTrailingZeros(NumberUtil.round(difference, 1))).append(weightUnit)
                , new String[]{weightUnit.toString()}
                , 12)
        );

        heaviestLabelTextView.setText(Util.createSpannableString(
                new StringBuilder().append(NumberUtil.removeTrailingZeros(NumberUtil.round(heaviestWeight, 1))).append(weightUnit)
                , new String[]{weightUnit.toString()}
                , 12)
        );
        lightestLabelTextView.setText(Util.createSpannableString(
                new StringBuilder().append(NumberUtil.removeTrailingZeros(NumberUtil.round(lightestWeight, 1))).append(weightUnit)
                , new String[]{weightUnit.toString()}
                , 12)
        );

        return weightSummaryView;
    }

    /**
     * Initialize or set weight data to chart
     */
    private void setData(List<? extends WeightStatViewModel> weightStats) {
        Pair<Date, Date> domainDate = getStartAndEndDate(dateToggleType);
        WeightUnit weightUnit = preferenceHelper.getPrefWeightUnit(requireContext());

        // BarChart
        MyBarChart.setWeightStatData(weightStats, binding.barchart, getContext(), weightUnit);
        MyBarChart.setCustomXAxisLabel(binding.barchart.getXAxis(), dateToggleType, domainDate);
        MyBarChart.setCustomYAxisLeftLabel(binding.barchart.getAxisLeft(), preferenceHelper.getPrefWeightUnit(getContext()).toString());
        MyBarChart.animateXY(binding.barchart);

        // LineChart
        MyLineChart.setWeightStatData(weightStats, binding.linechart, getContext(), weightUnit);
        MyLineChart.setCustomXAxisLabel(binding.linechart.getXAxis(), dateToggleType, domainDate);
        MyLineChart.setCustomYAxisLeftLabel(binding.linechart.getAxisLeft(), preferenceHelper.getPrefWeightUnit(getContext()).toString());
        MyLineChart.animateXY(binding.linechart);

        // The goal line is redrawn before the Y range is set; the range calculation also includes
        // the goal, so the line stays inside the visible area.
        initChartAxisLimitLine();
        initYAxisMinMaxValue(weightStats);
    }

    /**
     * If weight goal is set, display weight goal in viewport
     */
    private void initChartAxisLimitLine() {
        YAxis lineChartAxis = binding.linechart.getAxisLeft();
        YAxis barChartAxis = binding.barchart.getAxisLeft();

        lineChartAxis.removeAllLimitLines();
        barChartAxis.removeAllLimitLines();

        WeightUnit weightUnit = preferenceHelper.getPrefWeightUnit(getContext());
        float weightGoal = preferenceHelper.getPrefWeightGoal(weightUnit);
        if (weightGoal != 0) {
            createChartLimitLine(lineChartAxis, weightGoal, getString(R.string.str_goal));
            createChartLimitLine(barChartAxis, weightGoal, getString(R.string.str_goal));
        }
    }

    /**
     * Pads the data range by 5 units on each side. Example: weights from 70 to 74 with a goal of
     * 65 give a maximum of max(74, 65) + 5 = 79 and a minimum of min(70, 65) - 5 = 60. With no
     * weights and no goal the axis spans -5 to 5.
     */
    private void initYAxisMinMaxValue(List<? extends WeightStatViewModel> weightStats) {
        YAxis lineAxis = binding.linechart.getAxisLeft();
        YAxis barAxis = binding.barchart.getAxisLeft();

        float maximum = getAxisMinMaxValue(weightStats, true) + 5;
        float minimum = getAxisMinMaxValue(weightStats, false) - 5;

        MyLineChart.setAxisMaximum(lineAxis, maximum);
        MyBarChart.setAxisMaximum(barAxis, maximum);
        MyLineChart.setAxisMinimum(lineAxis, minimum);
        MyBarChart.setAxisMinimum(barAxis, minimum);
    }

    /**
     * Returns the maximum or minimum Y axis value, taking the weight goal into account.
     */
    private float getAxisMinMaxValue(List<? extends WeightStatViewModel> weightStats, boolean isMax) {
        WeightUnit weightUnit = preferenceHelper.getPrefWeightUnit(getContext());
        float weightGoal = preferenceHelper.getPrefWeightGoal(weightUnit);

        float axisMinimum = getWeightMinMaxValue(weightStats, isMax);
        float axisMaximum = getWeightMinMaxValue(weightStats, isMax);
        if (isMax) { // Maximum axis Y
            return Math.max(axisMaximum, weightGoal);
        } else { // Minimum axis Y
            if (weightGoal == 0) {
                return axisMinimum;
            } else {
                return Math.min(axisMinimum, weightGoal);
            }
        }
    }

    /**
     * Create Chart LimitLine
     */
    private void createChartLimitLine(YAxis axis, float limitValue, String label) {
        LimitLine limitLine = new LimitLine(limitValue, label);
        limitLine.setLineWidth(2f);
        limitLine.enableDashedLine(10f, 10f, 0f);
        limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        limitLine.setTextSize(10f);
        limitLine.setLineColor(ContextCompat.getColor(requireContext(), R.color.colorAccent));
        limitLine.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorGray));

        axis.addLimitLine(limitLine);
    }

    /**
     * Get min or max weight value of given {@link WeightStatViewModel} list.
     *
     * @param weightStats List of weight stats
     * @return Max weight if isMax, otherwise min weight; 0 if there are no weights
     */
    private float getWeightMinMaxValue(List<? extends WeightStatViewModel> weightStats, boolean isMax) {
        WeightUnit weightUnit = preferenceHelper.getPrefWeightUnit(requireContext());

        List<Float> weightValues = new ArrayList<>();

        for (WeightStatViewModel weightStat : weightStats) {
            if (weightStat.getWeightViewModel() != null
                    && !CollectionUtils.isEmpty(weightStat.getWeightViewModel().getWeightMetadataViewModels())) {
                for (WeightMetadataViewModel weightMetadataViewModel : weightStat.getWeightViewModel().getWeightMetadataViewModels()) {
                    if (weightUnit == WeightUnit.valueOf(weightMetadataViewModel.getUnit())) {
                        weightValues.add(weightMetadataViewModel.getWeight());
                    }
                }
            }
        }

        if (!CollectionUtils.isEmpty(weightValues)) {
            return isMax ? Collections.max(weightValues) : Collections.min(weightValues);
        }
        return 0;
    }

    /**
     * Load current and previous weight and display them
     */
    private void getCurrentWeight() {
        Disposable disposable = weightRepository.getCurrentWeight()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setCurrentWeight, Timber::e);
        compositeDisposable.add(disposable);
    }

    /**
     * Inflate heaviest and lightest weight summary in linearlayout view
     */
    private void setHeaviestAndLightestWeightSummary(
            Map<DateToggleType, Map<WeightClassification, Float>> weightMapMap,
            Calendar calendar, WeightUnit weightUnit) {

        binding.linearlayoutStatWeightsummary.removeAllViews();

        // HashMap iteration order is unspecified, which matters only if a map with several range
        // types were ever passed in.
        for (DateToggleType dateToggleType : weightMapMap.keySet()) {
            Map<WeightClassification, Float> weightMap = weightMapMap.get(dateToggleType);
            View weightSummaryView = createWeightSummaryView(weightMap, dateToggleType, calendar, weightUnit);
            binding.linearlayoutStatWeightsummary.addView(weightSummaryView);
        }
    }

    /**
     * Create heaviest and lightest month compose view
     *
     * @param monthStatMap Map of heaviest and lightest monthstats
     */
    private void setWeightYearGeneralSummaryItem(
            Map<WeightClassification, Pair<LocalDate, Float>> monthStatMap) {

        binding.linearlayoutStatWeightyeargeneralsummaryitem.removeAllViews();

        Pair<LocalDate, Float> heaviestMonthStatPair = null;
        Pair<LocalDate, Float> lightestMonthStatPair = null;
        if (!monthStatMap.isEmpty()) {
            heaviestMonthStatPair = monthStatMap.get(WeightClassification.HEAVY);
            lightestMonthStatPair = monthStatMap.get(WeightClassification.LIGHT);
        }

        // Both views are inflated against the same container and then added in this order, so the
        // heaviest month always appears above the lightest.
        View heaviestMonthView = inflateGeneralSummary(composeMonthWithHeaviestWeight(heaviestMonthStatPair),
                binding.linearlayoutStatWeightyeargeneralsummaryitem);
        View lightestMonthView = inflateGeneralSummary(composeMonthWithLightestWeight(lightestMonthStatPair),
                binding.linearlayoutStatWeightyeargeneralsummaryitem);

        binding.linearlayoutStatWeightyeargeneralsummaryitem.addView(heaviestMonthView);
        binding.linearlayoutStatWeightyeargeneralsummaryitem.addView(lightestMonthView);
    }

    /**
     * Get heaviest and lightest weight by month
     */
    private void getMonthHeaviestAndLightestWeight(Calendar calendar, WeightUnit weightUnit) {
        Disposable disposable = Single.zip(
                weightRepository.getHeaviestWeightByMonth(calendar, weightUnit)
                , weightRepository.getLightestWeightByMonth(calendar, weightUnit)
                , (heaviestWeight, lightestWeight) -> {
                    Map<WeightClassification, Float> classificationFloatMap = new HashMap<>();
                    classificationFloatMap.put(WeightClassification.HEAVY, heaviestWeight);
                    classificationFloatMap.put(WeightClassification.LIGHT, lightestWeight);

                    Map<DateToggleType, Map<WeightClassification, Float>> dateTypeMap = new HashMap<>();
                    dateTypeMap.put(DateToggleType.MONTH, classificationFloatMap);
                    return dateTypeMap;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(map -> setHeaviestAndLightestWeightSummary(map, calendar, weightUnit), Timber::e);
        compositeDisposable.add(disposable);
    }

    /**
     * Get heaviest and lightest weight by year
     */
    private void getYearHeaviestAndLightestWeight(Calendar calendar, WeightUnit weightUnit) {
        Disposable disposable = Single.zip(
                weightRepository.getHeaviestWeightByYear(calendar, weightUnit)
                , weightRepository.getLightestWeightByYear(calendar, weightUnit)
                , (heaviestWeight, lightestWeight) -> {
                    Map<WeightClassification, Float> classificationFloatMap = new HashMap<>();
                    classificationFloatMap.put(WeightClassification.HEAVY, heaviestWeight);
                    classificationFloatMap.put(WeightClassification.LIGHT, lightestWeight);

                    Map<DateToggleType, Map<WeightClassification, Float>> dateTypeMap = new HashMap<>();
                    dateTypeMap.put(DateToggleType.YEAR, classificationFloatMap);
                    return dateTypeMap;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(map -> setHeaviestAndLightestWeightSummary(map, calendar, weightUnit), Timber::e);
        compositeDisposable.add(disposable);
    }

    /**
     * Result maps HEAVY and LIGHT to a (month, weight) pair; it fills the year-only panel.
     */
    private void getMonthWithHeaviestAndLightestWeightByYear(int year, WeightUnit weightUnit) {
        Disposable disposable = weightRepository.getMonthWithHeaviestAndLightestWeightByYear(year, weightUnit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setWeightYearGeneralSummaryItem, Timber::e);
        compositeDisposable.add(disposable);
    }

    /**
     * The week bounds come from the dateToggleType field, so this relies on initOnChangeWeightStat
     * having set the field to WEEK before the call. The calendar parameter is used only by the
     * summary row.
     */
    private void getWeekHeaviestAndLightestWeight(Calendar calendar, WeightUnit weightUnit) {
        Pair<Date, Date> dates = getStartAndEndDate(dateToggleType);
        Date weekStartDate = dates.first;
        Date weekEndDate = dates.second;

        // Both week queries are zipped into a single {WEEK -> {HEAVY, LIGHT}} map; a failure in
        // either is logged and skips the update.
        Disposable disposable = Single.zip(
                weightRepository.getHeaviestWeightByWeek(weekStartDate, weekEndDate, weightUnit)
                , weightRepository.getLightestWeightByWeek(weekStartDate, weekEndDate, weightUnit)
                , (heaviestWeight, lightestWeight) -> {
                    Map<WeightClassification, Float> classificationFloatMap = new HashMap<>();
                    classificationFloatMap.put(WeightClassification.HEAVY, heaviestWeight);
                    classificationFloatMap.put(WeightClassification.LIGHT, lightestWeight);

                    Map<DateToggleType, Map<WeightClassification, Float>> dateTypeMap = new HashMap<>();
                    dateTypeMap.put(DateToggleType.WEEK, classificationFloatMap);
                    return dateTypeMap;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(map -> setHeaviestAndLightestWeightSummary(map, calendar, weightUnit), Timber::e);
        compositeDisposable.add(disposable);
    }

    /**
     * Get weight stat between start and end date
     */
    private void getWeightStatBetweenDates(Date startDate, Date endDate) {
        Disposable disposable = weightRepository.getWeightStatBetweenDates(startDate, endDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setData, Timber::e);
        compositeDisposable.add(disposable);
    }


    /**
     * Get weight stat by year
     *
     * @param year Year for filtering weight stats
     */
    private void getWeightStatByYear(int year) {
        Disposable disposable = weightRepository.getWeightStatByYear(year)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setData, Timber::e);
        compositeDisposable.add(disposable);
    }

    /**
     * Updates the calendars to today's date and performs weight statistics operations.
     */
    private void updateCalendarsIntoTodayDate() {
        // All three calendars are reset, not just the active one, so every tab moves back to the
        // present.
        weekCalendar.setTimeInMillis(System.currentTimeMillis());
        monthCalendar.setTimeInMillis(System.currentTimeMillis());
        yearCalendar.setTimeInMillis(System.currentTimeMillis());

        // Reload the weight statistics after a 400 ms delay
        handler.postDelayed(() -> initOnChangeWeightStat(dateToggleType), 400);
    }

    /**
     * Click previous icon
     */
    private void onClickPreviousIcon() {
        // WEEK_OF_MONTH moves by exactly seven days, crossing month and year boundaries as needed.
        switch (dateToggleType) {
            case WEEK:
                weekCalendar.add(Calendar.WEEK_OF_MONTH, -1);
                break;

            case MONTH:
                monthCalendar.add(Calendar.MONTH, -1);
                break;

            case YEAR:
                yearCalendar.add(Calendar.YEAR, -1);
                break;
        }
        // Only the active calendar has moved; the reload then refreshes the header, chart and
        // summaries for it.
        initOnChangeWeightStat(dateToggleType);
    }

    /**
     * Click next icon
     */
    private void onClickNextIcon() {
        switch (dateToggleType) {
            case WEEK:
                weekCalendar.add(Calendar.WEEK_OF_MONTH, 1);
                break;

            case MONTH:
                monthCalendar.add(Calendar.MONTH, 1);
                break;

            case YEAR:
                yearCalendar.add(Calendar.YEAR, 1);
                break;
        }
        initOnChangeWeightStat(dateToggleType);
    }

    /**
     * Click more icon
     */
    private void onClickMoreIcon(View view) {
        PopupMenu popup = new PopupMenu(getContext(), view);
        popup.getMenuInflater().inflate(R.menu.menu_stat_cardpopup, popup.getMenu());

        ChartType chartType = preferenceHelper.getPrefWeightStatChart();
        switch (chartType) {
            case LINE:
                popup.getMenu().findItem(R.id.menu_show_barchart).setVisible(true);
                popup.getMenu().findItem(R.id.menu_show_linechart).setVisible(false);
                break;

            case BAR:
                popup.getMenu().findItem(R.id.menu_show_barchart).setVisible(false);
                popup.getMenu().findItem(R.id.menu_show_linechart).setVisible(true);
                break;

            default:
                break;
        }

        // After any choice, including "today", initChartVisibility runs and re-reads the stored
        // chart type, so the displayed chart follows the preference just written.
        popup.setOnMenuItemClickListener(item -> {
            int itemId = item.getItemId();
            if (itemId == R.id.menu_today) {
                updateCalendarsIntoTodayDate();
            } else if (itemId == R.id.menu_show_barchart) {
                preferenceHelper.setPrefWeightStatChart(ChartType.BAR);
            } else if (itemId == R.id.menu_show_linechart) {
                preferenceHelper.setPrefWeightStatChart(ChartType.LINE);
            }

            initChartVisibility();
            return true;
        });
        popup.show();
    }

    /**
     * Click view history button
     */
    private void onClickViewHistoryButton() {
        Navigator.navigateToHistoryActivity(requireContext());
    }

    /**
     * Data changes reload both the range statistics and the current-weight header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeWeightEntityUpdated(WeightEntityUpdated event) {
        initOnChangeWeightStat(dateToggleType);
        getCurrentWeight();
    }

    /**
     * Subscribe to weight unit changed event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeWeightUnitChanged(WeightUnitChanged event) {
        initOnChangeWeightStat(dateToggleType);
        getCurrentWeight();
    }

    /**
     * Subscribe to weight goal event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeWeightGoalEvent(WeightGoalEvent event) {
        initOnChangeWeightStat(dateToggleType);
    }

    /**
     * Select value listener
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        WeightUnit weightUnit = preferenceHelper.getPrefWeightUnit(requireContext());
        MyMarkerView markerView = new MyMarkerView(getContext(), R.layout.markerview_chart, weightUnit, dateToggleType);

        // Set marker to linechart
        if (binding.linechart.getVisibility() == View.VISIBLE) {
            binding.linechart.setDrawMarkers(true);
            markerView.setChartView(binding.linechart);
            binding.linechart.setMarker(markerView);
        }

        // Set marker to barchart
        if (binding.barchart.getVisibility() == View.VISIBLE) {
            binding.barchart.setDrawMarkers(true);
            markerView.setChartView(binding.barchart);
            binding.barchart.setMarker(markerView);
        }
    }

    @Override
    public void onNothingSelected() {
    }

    /**
     * Loads and the delayed reload are cancelled before binding is nulled, since their callbacks
     * write into the binding. EventBus unregistration mirrors the register call in onViewCreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Loads still in flight and a pending delayed reload are cancelled before the binding is
        // cleared.
        if (!compositeDisposable.isDisposed()) compositeDisposable.clear();
        handler.removeCallbacksAndMessages(null);
        binding = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
