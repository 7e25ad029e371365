/*
 * Lists four sort orders for statistics, each paired with a short label string held in a public
 * field.
 */
package com.welvetia.fooddiary.data.enums;

public enum StatSortType {
    NAME_A_TO_Z("A-Z"),
    NAME_Z_TO_A("Z-A"),
    HIGH_LOW("High-Low"),
    LOW_HIGH("Low-High");

    public String type;

    StatSortType(String type) {
        this.type = type;
    }
}
