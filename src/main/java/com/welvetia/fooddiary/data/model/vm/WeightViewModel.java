/*
 * Holds one day's weight entry for the view layer and converts it to the Realm Weight model.
 * toRealmModel copies each field one to one and hands the metadata list to
 * WeightMetadataViewModel.toRealmModels. toRealmModels applies toRealmModel to each element in
 * order. composeWeightViewModel builds a new entry from a list of metadata and a Calendar.
 */
package com.welvetia.fooddiary.data.model.vm;

import com.welvetia.fooddiary.data.model.Weight;
import com.welvetia.fooddiary.util.DateTimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@SuppressWarnings("WeakerAccess")
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class WeightViewModel {
    private String id;
    private List<WeightMetadataViewModel> weightMetadataViewModels;
    private int dayOfMonth;
    private int month;
    private int year;
    private Date timestamp;

    public static Weight toRealmModel(WeightViewModel weightViewModel) {
        return Weight.builder()
                .id(weightViewModel.getId())
                .weightMetadata(WeightMetadataViewModel.toRealmModels(weightViewModel.getWeightMetadataViewModels()))
                .dayOfMonth(weightViewModel.getDayOfMonth())
                .month(weightViewModel.getMonth())
                .year(weightViewModel.getYear())
                .timestamp(weightViewModel.getTimestamp())
                .build();
    }

    /**
     * Output keeps the input's order and size, and an empty input gives an empty list; a null list
     * throws NullPointerException in the for-each.
     */
    public static List<Weight> toRealmModels(List<WeightViewModel> weightViewModels) {
        List<Weight> weightList = new ArrayList<>();
        for (WeightViewModel weightViewModel : weightViewModels) {
            weightList.add(toRealmModel(weightViewModel));
        }
        return weightList;
    }

    /**
     * Each call gets a fresh random UUID, so composing twice for the same day gives two entries
     * with different ids. Month comes from Calendar.MONTH, which is zero-based: a calendar set to
     * 3 March gives month 2 and dayOfMonth 3.
     */
    public static WeightViewModel composeWeightViewModel(List<WeightMetadataViewModel> weightMetadataViewModels, Calendar calendar) {
        return WeightViewModel.builder()
                .id(UUID.randomUUID().toString())
                .weightMetadataViewModels(weightMetadataViewModels)
                .dayOfMonth(calendar.get(Calendar.DAY_OF_MONTH))
                .month(calendar.get(Calendar.MONTH))
                .year(calendar.get(Calendar.YEAR))
                .timestamp(DateTimeUtil.setTimeToZero(calendar.getTime()).getTime())
                .build();
    }
}
