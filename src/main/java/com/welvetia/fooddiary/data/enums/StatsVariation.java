/*
 * Names the statistics periods, each with a display label, and turns a label back into its
 * constant.
 */
package com.welvetia.fooddiary.data.enums;

public enum StatsVariation {
    MONTHLY("Monthly"),
    WEEKLY("Weekly"),
    YEARLY("Yearly"),
    PERIODICALLY("Periodically");

    public String variation;

    StatsVariation(String variation) {
        this.variation = variation;
    }

    /**
     * Matches the exact, case-sensitive label, calling equals on the constant's side, so a null
     * text returns null instead of throwing, as does an unknown or lowercase label such as
     * "monthly".
     */
    public static StatsVariation convertStringToEnum(String text){
        if(MONTHLY.variation.equals(text)){
            return MONTHLY;
        }else if(WEEKLY.variation.equals(text)){
            return WEEKLY;
        }else if(YEARLY.variation.equals(text)){
            return YEARLY;
        }else if(PERIODICALLY.variation.equals(text)){
            return PERIODICALLY;
        }
        return null;
    }
}
