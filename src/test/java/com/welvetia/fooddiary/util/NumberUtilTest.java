/*
 * Checks NumberUtil's text form of numbers, its half-up rounding and its random reminder numbers
 * as plain JUnit tests with no Android runtime.
 */
package com.welvetia.fooddiary.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import org.junit.Test;

public class NumberUtilTest {

    /** Trailing zeros go; the text always reads back with Float.parseFloat, in any locale. */
    @Test
    public void removeTrailingZeros() {
        Locale locale = Locale.getDefault();
        // Germany uses a comma as its decimal separator, so text built with locale-dependent
        // formatting would read 72,5 here and fail. The finally block puts the old default back
        // even when an assert fails.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("70", NumberUtil.removeTrailingZeros(70.0f));
            assertEquals("72.5", NumberUtil.removeTrailingZeros(72.50f));
            assertEquals("72.3", NumberUtil.removeTrailingZeros(72.3f));
            assertEquals("0", NumberUtil.removeTrailingZeros(0f));
            // A seven-digit whole number keeps every digit and loses its ".0".
            assertEquals("1234567", NumberUtil.removeTrailingZeros(1234567f));
            // The double overload trims the same way: 33.33 stays 33.33 and 100.0 gives 100.
            assertEquals("33.33", NumberUtil.removeTrailingZeros(33.33));
            assertEquals("100", NumberUtil.removeTrailingZeros(100.0));
            // For 0.0001 the text only has to parse back to the same float. Its written form, for
            // example 1.0E-4, is left open.
            assertEquals(0.0001f, Float.parseFloat(NumberUtil.removeTrailingZeros(0.0001f)), 0f);
        } finally {
            Locale.setDefault(locale);
        }
    }

    /** Half up to one place: 70.46 gives 70.5, 71.24 gives 71.2, 70.45 gives 70.5. */
    @Test
    public void round() {
        assertEquals(70.5f, NumberUtil.round(70.46f, 1), 0f);
        assertEquals(71.2f, NumberUtil.round(71.24f, 1), 0f);
        // 70.45 has no exact float value, yet it must round up to 70.5 as the decimal half would.
        assertEquals(70.5f, NumberUtil.round(70.45f, 1), 0f);
        assertEquals(-0.7f, NumberUtil.round(70.5f - 71.2f, 1), 0f);
        // Rounding first makes the text exactly 0.8. The raw float difference need not print that
        // way.
        assertEquals("0.8", NumberUtil.removeTrailingZeros(NumberUtil.round(70.5f - 69.7f, 1)));
    }

    /** Reminder numbers are positive and never 1, the notification group summary id. */
    @Test
    public void uniqueNumberIsNeverOne() {
        // Each of 1000 draws must be above 1, so a value of 0, 1 or below would probably show up.
        for (int i = 0; i < 1000; i++) assertTrue(NumberUtil.generateRandomUniqueNumber() > 1);
    }
}
