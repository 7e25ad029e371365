package com.welvetia.fooddiary.data.repository;

import android.util.Pair;

import com.welvetia.fooddiary.data.enums.WeightClassification;
import com.welvetia.fooddiary.data.enums.WeightUnit;
import com.welvetia.fooddiary.data.enums.WeightVariation;
import com.welvetia.fooddiary.data.model.vm.AbstractWeightRecyclerViewItem;
import com.welvetia.fooddiary.data.model.vm.DailyWeightStatViewModel;
import com.welvetia.fooddiary.data.model.vm.WeightViewModel;
import com.welvetia.fooddiary.data.model.vm.YearlyWeightStatViewModel;

import io.reactivex.Single;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

/**
 * Weight persistence and statistics. Adds display and reporting queries to the inherited CRUD.
 */
public interface WeightRepository extends BaseRepository<WeightViewModel> {
    /**
     * Returns list of models needed to inflate weight screen
     * @return Single containing list of {@link AbstractWeightRecyclerViewItem} or empty list if none
     */
    Single<List<AbstractWeightRecyclerViewItem>> getRecyclerViewWeightItems();

    /**
     * Gets current weight
     * @return Single containing map of weight variation and weight
     */
    Single<Map<WeightVariation, WeightViewModel>> getCurrentWeight();

    /**
     * Gets all daily weight statistics in specified interval
     * @param startDate Start date
     * @param endDate End date
     * @return Single containing list of weight statistic of days in
     * specified interval or an empty if none
     */
    Single<List<DailyWeightStatViewModel>> getWeightStatBetweenDates(Date startDate, Date endDate);

    /**
     * year is a plain number here, unlike the Calendar-based lookups below.
     */
    Single<List<YearlyWeightStatViewModel>> getWeightStatByYear(int year);

    /**
     * Extremes are returned in the requested weightUnit. The span is the year, the month or the
     * explicit date pair held by the arguments.
     */
    Single<Float> getHeaviestWeightByYear(Calendar year, WeightUnit weightUnit);

    Single<Float> getLightestWeightByYear(Calendar year, WeightUnit weightUnit);

    Single<Float> getHeaviestWeightByMonth(Calendar month, WeightUnit weightUnit);

    Single<Float> getLightestWeightByMonth(Calendar month, WeightUnit weightUnit);

    /**
     * A week has no Calendar form here, so its bounds are passed as two dates.
     */
    Single<Float> getHeaviestWeightByWeek(Date startDate, Date endDate, WeightUnit weightUnit);

    Single<Float> getLightestWeightByWeek(Date startDate, Date endDate, WeightUnit weightUnit);

    /**
     * Maps each WeightClassification to the month, as a LocalDate, that holds that extreme, paired
     * with the weight in weightUnit.
     */
    Single<Map<WeightClassification, Pair<LocalDate, Float>>> getMonthWithHeaviestAndLightestWeightByYear(
            int year, WeightUnit weightUnit);
}
