/*
 * Names the week, month and year ranges as plain enum constants without data.
 */
package com.welvetia.fooddiary.data.enums;

public enum DateToggleType {
    WEEK,
    MONTH,
    YEAR
}
