package com.welvetia.fooddiary.util;

import com.welvetia.fooddiary.data.enums.WeightUnit;
import com.welvetia.fooddiary.data.model.vm.WeightMetadataViewModel;
import com.welvetia.fooddiary.data.model.vm.WeightViewModel;

import java.util.List;

public final class WeightUtils {

    private static final float KILOGRAMS_PER_POUND = 0.45359237f;

    private WeightUtils() {
    }

    public static float convertKilogramToPound(float kilogram) {
        return kilogram / KILOGRAMS_PER_POUND;
    }

    public static float convertPoundToKilogram(float pound) {
        return pound * KILOGRAMS_PER_POUND;
    }

    /**
     * The weight stored in the given unit, or 0 when the view model is null or has none in that unit.
     */
    public static float getWeight(WeightViewModel weightViewModel, WeightUnit weightUnit) {
        if (weightViewModel == null || weightViewModel.getWeightMetadataViewModels() == null) return 0;
        for (WeightMetadataViewModel metadata : weightViewModel.getWeightMetadataViewModels()) {
            if (weightUnit.name().equals(metadata.getUnit())) return metadata.getWeight();
        }
        return 0;
    }

    /**
     * The largest weight in the given unit, 0 for an empty list.
     */
    public static float getHeaviestWeight(List<WeightViewModel> weightViewModels, WeightUnit weightUnit) {
        float heaviest = 0;
        for (WeightViewModel weightViewModel : weightViewModels) {
            heaviest = Math.max(heaviest, getWeight(weightViewModel, weightUnit));
        }
        return heaviest;
    }

    /**
     * The smallest weight above 0 in the given unit, 0 when there is none.
     */
    public static float getLightestWeight(List<WeightViewModel> weightViewModels, WeightUnit weightUnit) {
        float lightest = 0;
        for (WeightViewModel weightViewModel : weightViewModels) {
            float weight = getWeight(weightViewModel, weightUnit);
            if (weight > 0 && (lightest == 0 || weight < lightest)) lightest = weight;
        }
        return lightest;
    }
}
