/*
 * Names the kilogram and pound units; the constants are lowercase, so name() gives "kg" or "lb".
 */
package com.welvetia.fooddiary.data.enums;

public enum WeightUnit {
    kg,
    lb
}
