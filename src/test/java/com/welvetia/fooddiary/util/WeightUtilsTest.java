/*
 * Checks WeightUtils' conversion between kilograms and pounds, its choice of a day's weight in a
 * given unit, the heaviest and lightest weights of a list, and Util's sorting of a map by value. A
 * day's weight is a WeightViewModel with one WeightMetadataViewModel per unit, matched by unit
 * text such as kg or lb. Plain JUnit, with no Android runtime.
 */
package com.welvetia.fooddiary.util;

import static org.junit.Assert.assertEquals;

import com.welvetia.fooddiary.data.enums.WeightUnit;
import com.welvetia.fooddiary.data.model.vm.WeightMetadataViewModel;
import com.welvetia.fooddiary.data.model.vm.WeightViewModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.joda.time.LocalDate;
import org.junit.Test;

public class WeightUtilsTest {

    /**
     * Builds a day with two entries, the kg value and its pound value from convertKilogramToPound,
     * so both units come from one figure.
     */
    private static WeightViewModel weight(float kg) {
        return WeightViewModel.builder().weightMetadataViewModels(Arrays.asList(
                WeightMetadataViewModel.builder().unit("kg").weight(kg).build(),
                WeightMetadataViewModel.builder().unit("lb").weight(WeightUtils.convertKilogramToPound(kg)).build())).build();
    }

    @Test
    public void kilogramAndPound() {
        // 100 kg is about 220.462 lb and 100 lb about 45.359 kg. A round trip of 72.5 kg must come
        // back within 0.0001.
        assertEquals(220.462f, WeightUtils.convertKilogramToPound(100f), 0.001f);
        assertEquals(45.359f, WeightUtils.convertPoundToKilogram(100f), 0.001f);
        assertEquals(72.5f, WeightUtils.convertPoundToKilogram(WeightUtils.convertKilogramToPound(72.5f)), 0.0001f);
    }

    /** The entry in the asked unit; 0 for an empty day (null) or when no entry has that unit. */
    @Test
    public void weightInUnit() {
        assertEquals(70f, WeightUtils.getWeight(weight(70f), WeightUnit.kg), 0f);
        // 70 kg read in lb: 70 × 2.20462 ≈ 154.32.
        assertEquals(154.32f, WeightUtils.getWeight(weight(70f), WeightUnit.lb), 0.01f);
        assertEquals(0f, WeightUtils.getWeight(null, WeightUnit.kg), 0f);
        WeightViewModel kgOnly = WeightViewModel.builder().weightMetadataViewModels(Collections.singletonList(
                WeightMetadataViewModel.builder().unit("kg").weight(70f).build())).build();
        // With no lb entry the result is 0. The kg value is not converted.
        assertEquals(0f, WeightUtils.getWeight(kgOnly, WeightUnit.lb), 0f);
    }

    /** Heaviest and lightest of a period; 0 for none, and days without the unit do not count as lightest. */
    @Test
    public void heaviestAndLightest() {
        WeightViewModel kgOnly = WeightViewModel.builder().weightMetadataViewModels(Collections.singletonList(
                WeightMetadataViewModel.builder().unit("kg").weight(60f).build())).build();
        // Trace: in kg the heaviest is 72.5 and the lightest is 60, from the kg-only day. In lb
        // that day has no entry and is skipped, so the lightest is 70 kg as 154.32 lb and not 0.
        List<WeightViewModel> weights = Arrays.asList(weight(71f), weight(72.5f), weight(70f), kgOnly);
        assertEquals(72.5f, WeightUtils.getHeaviestWeight(weights, WeightUnit.kg), 0f);
        assertEquals(60f, WeightUtils.getLightestWeight(weights, WeightUnit.kg), 0f);
        assertEquals(154.32f, WeightUtils.getLightestWeight(weights, WeightUnit.lb), 0.01f);
        // An empty list gives 0 for both heaviest and lightest.
        assertEquals(0f, WeightUtils.getHeaviestWeight(Collections.emptyList(), WeightUnit.kg), 0f);
        assertEquals(0f, WeightUtils.getLightestWeight(Collections.emptyList(), WeightUnit.kg), 0f);
    }

    /** The first entry of each sorted map is the heaviest or lightest day of the year. */
    @Test
    public void sortMapByValue() {
        // A HashMap has no order. The sorted maps must iterate largest value first for Desc (3
        // March, 70) and smallest first for Asc (10 March, 68).
        java.util.Map<LocalDate, Float> map = new java.util.HashMap<>();
        map.put(new LocalDate(2024, 3, 3), 70f);
        map.put(new LocalDate(2024, 3, 10), 68f);
        map.put(new LocalDate(2024, 5, 1), 69f);
        assertEquals(new LocalDate(2024, 3, 3), Util.sortMapByValueDesc(map).keySet().iterator().next());
        assertEquals(new LocalDate(2024, 3, 10), Util.sortMapByValueAsc(map).keySet().iterator().next());
        // Sorting keeps all three entries.
        assertEquals(3, Util.sortMapByValueAsc(map).size());
    }
}
