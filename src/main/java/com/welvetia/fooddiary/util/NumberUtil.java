package com.welvetia.fooddiary.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Random;

public final class NumberUtil {

    private static final Random RANDOM = new Random();

    private NumberUtil() {
    }

    /**
     * 70.0 gives "70" and 72.50 gives "72.5"; always '.' and no grouping, so Float.parseFloat reads it back.
     */
    public static String removeTrailingZeros(float value) {
        return stripZeros(Float.toString(value));
    }

    public static String removeTrailingZeros(double value) {
        return stripZeros(Double.toString(value));
    }

    private static String stripZeros(String value) {
        try {
            return new BigDecimal(value).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            // NaN and Infinity
            return value;
        }
    }

    /**
     * Rounds half up to the given decimal places: 70.46 gives 70.5, 71.24 gives 71.2.
     */
    public static float round(float value, int places) {
        if (Float.isNaN(value) || Float.isInfinite(value)) return value;
        return new BigDecimal(Float.toString(value)).setScale(places, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * A positive number above 1 (1 is the notification group summary id).
     */
    public static int generateRandomUniqueNumber() {
        return 2 + RANDOM.nextInt(Integer.MAX_VALUE - 2);
    }
}
