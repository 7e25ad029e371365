/*
 * Maps a body mass index value to one of four bands, each carrying a string resource id and a hex
 * colour code.
 */
package com.welvetia.fooddiary.data.enums;

import com.welvetia.fooddiary.R;

public enum  BMIVariation {
    UNDER_WEIGHT(R.string.underweight, "#b2a1c7"),
    NORMAL(R.string.normal, "#92d050"),
    OVER_WEIGHT(R.string.overweight, "#ff6600"),
    OBESE(R.string.obese, "#ff0000");

    public final int variationResId;
    public final String color;

    BMIVariation(int variationResId, String color) {
        this.variationResId = variationResId;
        this.color = color;
    }

    /**
     * Checks run in ascending order, so each branch only needs an upper bound: 22.0 fails the 18.5
     * test but passes the 25 test, giving NORMAL, and exactly 30 falls through to OBESE, as does
     * NaN.
     */
    public static BMIVariation determineBMIVariation(float bmi){
        if(bmi < 18.5) return UNDER_WEIGHT;
        else if(bmi < 25) return NORMAL;
        else if(bmi < 30) return OVER_WEIGHT;
        else return OBESE;
    }
}
