/*
 * Names the current and previous weight readings as two plain constants.
 */
package com.welvetia.fooddiary.data.enums;

public enum WeightVariation {
    CURRENT,
    PREVIOUS
}
