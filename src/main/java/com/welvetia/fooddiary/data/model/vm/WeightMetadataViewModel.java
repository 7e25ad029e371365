/*
 * Represents one weight entry for the UI and turns entries into the stored WeightMetadata form,
 * either one at a time or as a RealmList. composeWeightMetadataViewModel builds a new entry from
 * user input. It converts the entered number into the entry's unit when the two units differ,
 * gives the entry a new random UUID and passes the timestamp through DateTimeUtil.setTimeToZero.
 */
package com.welvetia.fooddiary.data.model.vm;

import com.welvetia.fooddiary.data.enums.WeightUnit;
import com.welvetia.fooddiary.data.model.WeightMetadata;
import com.welvetia.fooddiary.util.DateTimeUtil;
import com.welvetia.fooddiary.util.WeightUtils;

import io.realm.RealmList;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class WeightMetadataViewModel {
    private String id;
    private float weight;

    private String unit;
    private Date date;

    public static WeightMetadata toRealmModel(WeightMetadataViewModel weightMetadataViewModel) {
        return WeightMetadata.builder()
                .id(weightMetadataViewModel.getId())
                .weight(weightMetadataViewModel.getWeight())
                .unit(weightMetadataViewModel.getUnit())
                .date(weightMetadataViewModel.getDate())
                .build();
    }

    /**
     * Keeps the input order. An empty list gives an empty RealmList, and a null list throws a
     * NullPointerException at the loop.
     */
    public static RealmList<WeightMetadata> toRealmModels(List<WeightMetadataViewModel> weightMetadataViewModels) {
        RealmList<WeightMetadata> realmList = new RealmList<>();
        for(WeightMetadataViewModel weightMetadataViewModel : weightMetadataViewModels) {
            realmList.add(toRealmModel(weightMetadataViewModel));
        }
        return realmList;
    }

    /**
     * weightInSelectedUnit is the number as entered in selectedUnit, and weightUnit is the unit
     * the entry is stored in. The value is converted only when one unit is kg and the other is lb;
     * otherwise it passes through unchanged.
     */
    public static WeightMetadataViewModel composeWeightMetadataViewModel(final float weightInSelectedUnit,
                                                                         final long timeInMillisecond,
                                                                         final WeightUnit weightUnit,
                                                                         final WeightUnit selectedUnit) {

        float weight = weightInSelectedUnit;

        // For example, with weightUnit kg and selectedUnit lb, only this branch runs, so the
        // entered pounds go through WeightUtils.convertPoundToKilogram.
        if (weightUnit == WeightUnit.kg && selectedUnit == WeightUnit.lb) {
            weight = WeightUtils.convertPoundToKilogram(weightInSelectedUnit);
        }

        // This is the reverse case, entered in kilograms and stored in pounds. The two conditions
        // exclude each other, so at most one conversion is applied.
        if (weightUnit == WeightUnit.lb && selectedUnit == WeightUnit.kg) {
            weight = WeightUtils.convertKilogramToPound(weightInSelectedUnit);
        }

        // Each call creates a new id, so composing the same input twice gives two separate
        // entries.
        return WeightMetadataViewModel.builder()
                .id(UUID.randomUUID().toString())
                .weight(weight)
                .unit(weightUnit.toString())
                .date(DateTimeUtil.setTimeToZero(new Date(timeInMillisecond)).getTime())
                .build();
    }

}
