/*
 * Picks style resources for dialogs and pickers from the theme label stored in preferences.
 * getAppTheme reads the label through a new PreferenceHelper. The three style methods read it
 * through the helper they are given and pass it to getStyle, which matches it against the DARK and
 * MIDNIGHT_BLUE labels.
 */
package com.welvetia.fooddiary.util;

import android.content.Context;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.welvetia.fooddiary.R;
import com.welvetia.fooddiary.data.enums.ThemeType;
import com.welvetia.fooddiary.data.pref.PreferenceHelper;

/**
 * Style resources per stored theme label (ThemeType.theme); an unknown label counts as Default.
 */
public final class ThemeUtil {

    private ThemeUtil() {
    }

    public static String getAppTheme(Context context) {
        return new PreferenceHelper(context).getPrefThemeType(context);
    }

    /**
     * Only returns the style id, and the caller passes it to the dialog builder; nothing is
     * applied here.
     */
    public static int getAlertDialogTheme(Context context, PreferenceHelper preferenceHelper) {
        return getStyle(preferenceHelper.getPrefThemeType(context),
                R.style.AlertDialogTheme_Default, R.style.AlertDialogTheme_Dark, R.style.AlertDialogTheme_MidnightBlue);
    }

    public static void setDatePickerTheme(Context context, PreferenceHelper preferenceHelper, MaterialDatePicker.Builder<Long> builder) {
        // The style is set on the builder, so it only takes effect on pickers built after this
        // call.
        builder.setTheme(getStyle(preferenceHelper.getPrefThemeType(context),
                R.style.DatePickerTheme_Default, R.style.DatePickerTheme_Dark, R.style.DatePickerTheme_MidnightBlue));
    }

    public static void setTimePickerTheme(Context context, PreferenceHelper preferenceHelper, MaterialTimePicker.Builder builder) {
        builder.setTheme(getStyle(preferenceHelper.getPrefThemeType(context),
                R.style.TimePickerTheme_Default, R.style.TimePickerTheme_Dark, R.style.TimePickerTheme_MidnightBlue));
    }

    private static int getStyle(String theme, int defaultStyle, int darkStyle, int midnightBlueStyle) {
        // equals is called on the constant, so a null label does not throw and falls through to
        // the default style.
        if (ThemeType.DARK.theme.equals(theme)) return darkStyle;
        if (ThemeType.MIDNIGHT_BLUE.theme.equals(theme)) return midnightBlueStyle;
        return defaultStyle;
    }
}
