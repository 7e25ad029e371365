/*
 * Lists category kinds, each with a display label kept in a public, non-final field.
 */
package com.welvetia.fooddiary.data.enums;

public enum CategoryType {
    ALL("All"),
    FOOD("Food"),
    DRINK("Drink"),
    OTHERS("Others");

    public String type;

    CategoryType(String type) {
        this.type = type;
    }
}
