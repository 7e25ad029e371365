/*
 * Names the two weight classes, heavy and light, as plain constants.
 */
package com.welvetia.fooddiary.data.enums;

public enum WeightClassification {
    HEAVY,
    LIGHT
}
