/*
 * Names the two chart styles, bar and line, as plain enum constants.
 */
package com.welvetia.fooddiary.data.enums;

public enum ChartType {
    BAR,
    LINE
}
