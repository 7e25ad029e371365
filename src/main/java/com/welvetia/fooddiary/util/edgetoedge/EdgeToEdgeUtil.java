package com.welvetia.fooddiary.util.edgetoedge;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.LifecycleOwner;

import com.welvetia.fooddiary.data.enums.ThemeType;
import com.welvetia.fooddiary.util.ThemeUtil;

/**
 * Lets the activity draw behind transparent system bars; each activity sizes its own spacer views
 * from the insets (handleEdgeToEdgeInsets).
 */
public final class EdgeToEdgeUtil {

    private EdgeToEdgeUtil() {
    }

    /**
     * Bar icons are dark on the Default theme and light on the dark themes. Callers pass the
     * activity for the first three arguments.
     */
    public static void applyEdgeToEdgeSupport(Activity activity, Context context, LifecycleOwner lifecycleOwner,
                                              boolean enforceBarContrast) {
        String theme = ThemeUtil.getAppTheme(context);
        boolean lightBars = !ThemeType.DARK.theme.equals(theme) && !ThemeType.MIDNIGHT_BLUE.theme.equals(theme);
        apply(activity.getWindow(), lightBars, enforceBarContrast);
    }

    /**
     * Dark bar icons whatever the theme, for screens with a light background in every theme.
     */
    public static void applyEdgeToEdgeSupportForceLightTheme(Activity activity, Context context, boolean enforceBarContrast) {
        apply(activity.getWindow(), true, enforceBarContrast);
    }

    private static void apply(Window window, boolean lightBars, boolean enforceBarContrast) {
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.setStatusBarContrastEnforced(enforceBarContrast);
            window.setNavigationBarContrastEnforced(enforceBarContrast);
        }
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, window.getDecorView());
        controller.setAppearanceLightStatusBars(lightBars);
        controller.setAppearanceLightNavigationBars(lightBars);
    }
}
