package com.welvetia.fooddiary.util;

import android.content.Context;
import android.graphics.Color;

import com.welvetia.fooddiary.data.enums.CategoryType;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;
import java.util.Properties;

import timber.log.Timber;

public final class PropertiesUtil {

    /**
     * Loaded files per type; the assets do not change while the app runs.
     */
    private static final Map<CategoryType, Properties> CACHE = new EnumMap<>(CategoryType.class);

    private PropertiesUtil() {
    }

    /**
     * Icon colours of a category type from its assets file: keys are icon names without the size
     * suffix, values "#RRGGBB". Empty for null, ALL or a file that cannot be read.
     */
    public static synchronized Properties loadColorConfigPropertiesByCategory(CategoryType type, Context context) {
        if (type == null) return new Properties();
        Properties properties = CACHE.get(type);
        if (properties == null) {
            properties = new Properties();
            String fileName = getFileName(type);
            if (fileName != null) {
                try (InputStream inputStream = context.getAssets().open(fileName)) {
                    properties.load(inputStream);
                } catch (IOException e) {
                    Timber.e(e);
                }
            }
            CACHE.put(type, properties);
        }
        return properties;
    }

    public static int getColor(String iconName, CategoryType type, Context context) {
        return Color.parseColor(loadColorConfigPropertiesByCategory(type, context).getProperty(iconName));
    }

    private static String getFileName(CategoryType type) {
        switch (type) {
            case FOOD:
                return "food-icon-colors.properties";
            case DRINK:
                return "drink-icon-colors.properties";
            case OTHERS:
                return "other-icon-colors.properties";
            default:
                return null;
        }
    }
}
