package com.welvetia.fooddiary.util;

import android.content.Context;
import android.util.TypedValue;

import java.util.Objects;

public final class ColorUtil {
    /**
     * 0x0F is 15 of 255, about 6% alpha. Followed by six RGB hex digits it makes an #AARRGGBB
     * string.
     */
    public static final String DEFAULT_CIRCLE_COLOR_OPACITY = "#0F";

    private ColorUtil() {
    }

    /**
     * Return color resolved from a theme attribute of the current theme (e.g: dark or light)
     */
    public static int getColorBaseOnTheme(Context context, int colorAttr) {
        TypedValue typedValue = new TypedValue();
        Objects.requireNonNull(context).getTheme().resolveAttribute(colorAttr, typedValue, true);
        return typedValue.data;
    }

    public static String getColorHexString(int color) {
        // The mask drops alpha, so 0xFF3366CC gives "#3366cc" in lowercase.
        return String.format("#%06x", (0xFFFFFF & color));
    }

}
