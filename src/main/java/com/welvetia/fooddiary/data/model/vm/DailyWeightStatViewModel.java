/*
 * Pairs each requested day with a weight recorded on that day, producing one stat row per date in
 * input order.
 */
package com.welvetia.fooddiary.data.model.vm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.time.DateUtils;
import org.joda.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

@Data
@SuperBuilder
@NoArgsConstructor
@AllArgsConstructor
public class DailyWeightStatViewModel extends WeightStatViewModel {

    private LocalDate date;

    public static List<DailyWeightStatViewModel> getDailyStatViewModels(List<Date> dates, List<WeightViewModel> weightViewModels) {
        List<DailyWeightStatViewModel> stats = new ArrayList<>();

        for (Date date : dates) {
            WeightViewModel weightViewModel = null;

            // The scan never breaks, so when several candidates fall on the same day the last one
            // in the list wins. A day with no match gets a null weightViewModel.
            for (WeightViewModel candidate : weightViewModels) {
                if (DateUtils.isSameDay(date, candidate.getTimestamp())) {
                    weightViewModel = candidate;
                }
            }

            // LocalDate.fromDateFields keeps only the year, month and day of the Date, dropping
            // its time.
            stats.add(DailyWeightStatViewModel.builder()
                    .date(LocalDate.fromDateFields(date))
                    .weightViewModel(weightViewModel)
                    .build());
        }

        return stats;
    }
}
