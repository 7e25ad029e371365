/*
 * Splits weight entries into one stat per month of a given year. For each month, a stat keeps
 * every matching timestamp and the entry with the latest timestamp. getYearlyStatViewModels loops
 * over DateTimeUtil.getMonths() and rescans the whole input for each month. The result therefore
 * has one element per month returned, in the same order.
 */
package com.welvetia.fooddiary.data.model.vm;

import com.welvetia.fooddiary.util.DateTimeUtil;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

@SuppressWarnings("WeakerAccess")
@Data
@SuperBuilder
@NoArgsConstructor
@AllArgsConstructor
public class YearlyWeightStatViewModel extends WeightStatViewModel {
    private int month;
    private List<Date> dates;

    public static List<YearlyWeightStatViewModel> getYearlyStatViewModels(List<WeightViewModel> weightViewModels, int year) {
        List<YearlyWeightStatViewModel> yearlyWeightStatViewModels = new ArrayList<>();
        List<Integer> months = DateTimeUtil.getMonths();
        // An entry matches only when its stored Calendar.MONTH value equals this month and its
        // year equals the year argument, so getMonths must use the same month numbering as the
        // entries.
        for (Integer month : months) {
            List<Date> dates = new ArrayList<>();
            // Keyed by timestamp: when two entries share a timestamp, the map keeps only the one
            // that comes later in the input, while dates keeps both.
            Map<Date, WeightViewModel> weightsByTimestamp = new HashMap<>();
            for (WeightViewModel weightViewModel : weightViewModels) {
                if (month == weightViewModel.getMonth() && year == weightViewModel.getYear()) {
                    dates.add(weightViewModel.getTimestamp());
                    weightsByTimestamp.put(weightViewModel.getTimestamp(), weightViewModel);
                }
            }

            // Stays null for a month with no entries; that month's stat then carries an empty
            // dates list.
            WeightViewModel latestWeight = null;

            if (!weightsByTimestamp.isEmpty()) {
                // Reverse ordering puts the newest Date first, so firstEntry is the latest entry.
                // The map is non-empty here, so firstEntry is never null.
                TreeMap<Date, WeightViewModel> sortedWeightMap = new TreeMap<>(Collections.reverseOrder());
                sortedWeightMap.putAll(weightsByTimestamp);
                latestWeight = Objects.requireNonNull(sortedWeightMap.firstEntry()).getValue();
            }

            // weightViewModel is set through the builder inherited from WeightStatViewModel.
            YearlyWeightStatViewModel yearlyWeightStatViewModel = YearlyWeightStatViewModel.builder()
                    .month(month)
                    .dates(dates)
                    .weightViewModel(latestWeight)
                    .build();

            yearlyWeightStatViewModels.add(yearlyWeightStatViewModel);
        }
        return yearlyWeightStatViewModels;
    }
}
