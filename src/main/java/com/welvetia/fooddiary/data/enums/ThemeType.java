/*
 * Lists the app themes with display names and finds a theme from its name regardless of case.
 */
package com.welvetia.fooddiary.data.enums;

public enum ThemeType {
    DEFAULT("Default"),
    DARK("Dark"),
    MIDNIGHT_BLUE("Midnight Blue");

    public String theme;

    ThemeType(String theme) {
        this.theme = theme;
    }

    /**
     * Lowercases both sides, so "midnight blue" finds MIDNIGHT_BLUE; no match returns null, while
     * a null text throws.
     */
    public static ThemeType getThemeByText(String text){
        for(ThemeType type: values()){
            if(type.theme.toLowerCase().equals(text.toLowerCase())){
                return type;
            }
        }
        return null;
    }
}
