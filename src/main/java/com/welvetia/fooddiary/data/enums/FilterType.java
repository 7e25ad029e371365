/*
 * Names four filter choices as plain constants; the last is OTHER and carries no label.
 */
package com.welvetia.fooddiary.data.enums;

public enum FilterType {
    ALL,
    FOOD,
    DRINK,
    OTHER
}
