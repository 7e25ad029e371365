/*
 * Reads and writes app settings in two SharedPreferences stores. One is a private file named by
 * PREF_NAME, opened once in the constructor and held in preferences. The other is the default
 * shared preferences, fetched from the passed Context on every call. Each setting has its own key,
 * and each getter supplies a default used when the key is absent. Enum settings are stored by name
 * and rebuilt with valueOf, the weight goal is kept in kilograms and converted on the way in and
 * out, and the stat sort order is kept per category behind setStatSortType and getStatSortType.
 */
package com.welvetia.fooddiary.data.pref;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.welvetia.fooddiary.data.enums.CategoryType;
import com.welvetia.fooddiary.data.enums.ChartType;
import com.welvetia.fooddiary.data.enums.StatSortType;
import com.welvetia.fooddiary.data.enums.ThemeType;
import com.welvetia.fooddiary.data.enums.WeightUnit;
import com.welvetia.fooddiary.util.WeightUtils;

import javax.inject.Inject;

@SuppressWarnings({"WeakerAccess", "ConstantConditions"})
public class PreferenceHelper {

    // Name of the private preferences file; changing it leaves every value already saved under the
    // old name unreachable.
    public static final String PREF_NAME = "PREFS";

    // Store for every key whose accessor takes no Context; each accessor that takes a Context uses
    // the default store instead.
    private final SharedPreferences preferences;

    //reminders, vibrate, theme and weight unit are saved with default sharedPreference
    public static final String PREF_REMINDERS = "pref_reminders";
    // The reminder hour and minute keys are read and written through the private store, not the
    // default one.
    public static final String PREF_REMINDER_TIME_HOUR_OF_DAY = "pref_reminder_time_hour_of_day";
    public static final String PREF_REMINDER_TIME_MINUTE = "pref_reminder_time_minute";
    public static final String PREF_REMINDERS_VIBRATE = "pref_reminders_vibrate";
    public static final String PREF_THEME = "pref_theme";
    public static final String PREF_WEIGHT_UNIT = "pref_weight_unit";


    // The keys below are private, so they are reached only through this class's accessors.
    private static final String PREF_SCROLL_RECYCLER_VIEW_POSITION_ON_TOP = "pref_scroll_recycler_view_position_on_top";
    private static final String PREF_WEIGHT_GOAL = "pref_weight_goal";
    private static final String PREF_HEIGHT = "pref_height";
    private static final String PREF_IS_PREMIUM = "pref_is_premium";
    private static final String PREF_DELETE_ENTRIES_WITHOUT_CATEGORY = "pref_delete_entries_without_category";

    private static final String PREF_BIOMETRIC = "pref_biometric"; //default sharedPreference
    private static final String PREF_AUTO_CREATE_ENTRY = "pref_auto_create_entry"; //default sharedPreference
    private static final String PREF_SHOW_AUTO_CREATE_ENTRY_UPDATE = "pref_show_auto_create_entry_update";
    private static final String PREF_WEIGHT_STAT_CHART = "pref_weight_stat_chart";

    //save stat active sort
    private static final String PREF_FOOD_STAT_ACTIVE_SORT = "pref_food_stat_active_sort";
    private static final String PREF_DRINK_STAT_ACTIVE_SORT = "pref_drink_stat_active_sort";
    private static final String PREF_OTHERS_STAT_ACTIVE_SORT = "pref_others_stat_active_sort";

    private static final String PREF_APP_REVIEW_COUNTER = "pref_app_review_counter";

    private static final String PREF_APP_DATA_CREATION_VERSION = "pref_app_data_creation_version";

    private static final String PREF_SHOW_SCHEDULE_EXACT_ALARM_DIALOG = "pref_show_schedule_exact_alarm_dialog";

    private static final String PREF_CONSENT_DATE_GRANTED_MILLIS = "pref_consent_date_granted_millis";

    private static final String PREF_SHOW_AD_TRIGGER_COUNT = "pref_show_ad_trigger_count";

    @Inject
    public PreferenceHelper(Context context) {
        // The mode private flag is the default mode,
        // and means that the file can only be accessed by the calling application
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    // apply() updates the in-memory values at once and writes to disk in the background, so a
    // getter called right after already sees the new value.
    public void setPrefReminders(Context context, boolean on) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PREF_REMINDERS, on).apply();
    }

    // Defaults to true, so reminders count as on until they are switched off.
    public boolean getPrefReminders(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_REMINDERS, true);
    }

    // Only read here, since this class has no setter for this key; it defaults to true.
    public boolean getPrefRemindersVibrate(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_REMINDERS_VIBRATE, true);
    }

    public void setPrefReminderTimeHourOfDay(int hour) {
        preferences.edit().putInt(PREF_REMINDER_TIME_HOUR_OF_DAY, hour).apply();
    }

    // With neither time key set, the defaults of hour 14 and minute 0 give 14:00.
    public int getPrefReminderTimeHourOfDay() {
        return preferences.getInt(PREF_REMINDER_TIME_HOUR_OF_DAY, 14);
    }

    public void setPrefReminderTimeMinute(int minute) {
        preferences.edit().putInt(PREF_REMINDER_TIME_MINUTE, minute).apply();
    }

    public int getPrefReminderTimeMinute() {
        return preferences.getInt(PREF_REMINDER_TIME_MINUTE, 0);
    }

    public void setPrefIsPremium(boolean isPremium) {
        preferences.edit().putBoolean(PREF_IS_PREMIUM, isPremium).apply();
    }

    public boolean getPrefIsPremium() {
        return preferences.getBoolean(PREF_IS_PREMIUM, false);
    }

    // Stores the theme's theme string rather than the enum name, so the getter returns that raw
    // string and falls back to ThemeType.DEFAULT.theme.
    public void setPrefThemeType(Context context, ThemeType theme) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PREF_THEME, theme.theme).apply();
    }

    public String getPrefThemeType(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_THEME, ThemeType.DEFAULT.theme);
    }

    public void setPrefScrollRecyclerViewPositionOnTop(boolean on) {
        preferences.edit().putBoolean(PREF_SCROLL_RECYCLER_VIEW_POSITION_ON_TOP, on).apply();
    }

    public boolean getPrefScrollRecyclerViewPositionOnTop() {
        return preferences.getBoolean(PREF_SCROLL_RECYCLER_VIEW_POSITION_ON_TOP, false);
    }

    public void setPrefDeleteEntriesWithoutCategory(boolean on) {
        preferences.edit().putBoolean(PREF_DELETE_ENTRIES_WITHOUT_CATEGORY, on).apply();
    }

    public boolean getPrefDeleteEntriesWithoutCategory() {
        return preferences.getBoolean(PREF_DELETE_ENTRIES_WITHOUT_CATEGORY, true);
    }

    public void setPrefShowAdTriggerCount(int count) {
        preferences.edit().putInt(PREF_SHOW_AD_TRIGGER_COUNT, count).apply();
    }

    public int getPrefShowAdTriggerCount() {
        return preferences.getInt(PREF_SHOW_AD_TRIGGER_COUNT, 0);
    }

    public void setPrefWeightUnit(Context context, WeightUnit weightUnit) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PREF_WEIGHT_UNIT, weightUnit.toString()).apply();
    }

    // valueOf needs the stored string to equal a WeightUnit constant name exactly and throws
    // IllegalArgumentException for any other string; with nothing stored it falls back to kg.
    public WeightUnit getPrefWeightUnit(Context context) {
        return WeightUnit.valueOf(PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_WEIGHT_UNIT, WeightUnit.kg.toString()));
    }

    public void setPrefHeight(float height) {
        preferences.edit().putFloat(PREF_HEIGHT, height).apply();
    }

    // Returns 0 when no height has been saved.
    public float getPrefHeight() {
        return preferences.getFloat(PREF_HEIGHT, 0);
    }

    // The goal is always stored in kilograms: a value given in lb is converted first, and any
    // other unit is stored as given.
    public void setPrefWeightGoal(float weight, WeightUnit weightUnit) {
        float weightInKg = weightUnit == WeightUnit.lb ? WeightUtils.convertPoundToKilogram(weight) : weight;
        preferences.edit().putFloat(PREF_WEIGHT_GOAL, weightInKg).apply();
    }

    // Reads the kilogram value and converts it to pounds only for lb; with no goal stored it
    // starts from 0.
    public float getPrefWeightGoal(WeightUnit weightUnit) {
        float weightInKilogram = preferences.getFloat(PREF_WEIGHT_GOAL, 0);
        if (weightUnit == WeightUnit.lb) {
            return WeightUtils.convertKilogramToPound(weightInKilogram);
        } else {
            return weightInKilogram;
        }
    }

    public void setPrefWeightStatChart(ChartType chartType) {
        preferences.edit().putString(PREF_WEIGHT_STAT_CHART, chartType.toString()).apply();
    }

    // Falls back to LINE when no chart has been chosen; like the other enum getters, it throws if
    // the stored name matches no ChartType.
    public ChartType getPrefWeightStatChart() {
        return ChartType.valueOf(preferences.getString(PREF_WEIGHT_STAT_CHART, ChartType.LINE.toString()));
    }

    // Read-only in this class, with no setter for this key; it defaults to true.
    public boolean getPrefAutoCreateEntry(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_AUTO_CREATE_ENTRY, true);
    }

    public void setPrefShowAutoCreateEntryUpdate(boolean on) {
        preferences.edit().putBoolean(PREF_SHOW_AUTO_CREATE_ENTRY_UPDATE, on).apply();
    }

    public boolean getPrefShowAutoCreateEntryUpdate() {
        return preferences.getBoolean(PREF_SHOW_AUTO_CREATE_ENTRY_UPDATE, true);
    }

    // The three per-category sort keys are reached only through setStatSortType and
    // getStatSortType, and each defaults to NAME_A_TO_Z.
    private void setPrefFoodStatActiveSort(StatSortType foodStatActiveSort) {
        preferences.edit().putString(PREF_FOOD_STAT_ACTIVE_SORT, foodStatActiveSort.toString()).apply();
    }

    private StatSortType getPrefFoodStatActiveSort() {
        return StatSortType.valueOf(preferences.getString(PREF_FOOD_STAT_ACTIVE_SORT, StatSortType.NAME_A_TO_Z.toString()));
    }

    private void setPrefDrinkStatActiveSort(StatSortType drinkStatActiveSort) {
        preferences.edit().putString(PREF_DRINK_STAT_ACTIVE_SORT, drinkStatActiveSort.toString()).apply();
    }

    private StatSortType getPrefDrinkStatActiveSort() {
        return StatSortType.valueOf(preferences.getString(PREF_DRINK_STAT_ACTIVE_SORT, StatSortType.NAME_A_TO_Z.toString()));
    }

    private void setPrefOthersStatActiveSort(StatSortType othersStatActiveSort) {
        preferences.edit().putString(PREF_OTHERS_STAT_ACTIVE_SORT, othersStatActiveSort.toString()).apply();
    }

    private StatSortType getPrefOthersStatActiveSort() {
        return StatSortType.valueOf(preferences.getString(PREF_OTHERS_STAT_ACTIVE_SORT, StatSortType.NAME_A_TO_Z.toString()));
    }

    // A category without a case below falls through the switch and nothing is saved; a null
    // category throws NullPointerException at the switch.
    public void setStatSortType(CategoryType categoryType, StatSortType statSortType) {
        switch (categoryType) {
            case FOOD:
                setPrefFoodStatActiveSort(statSortType);
                break;
            case DRINK:
                setPrefDrinkStatActiveSort(statSortType);
                break;
            case OTHERS:
                setPrefOthersStatActiveSort(statSortType);
                break;
        }
    }

    // Returns null for a category without a case below, so callers get no default sort in that
    // case.
    public StatSortType getStatSortType(CategoryType categoryType) {
        switch (categoryType) {
            case FOOD:
                return getPrefFoodStatActiveSort();
            case DRINK:
                return getPrefDrinkStatActiveSort();
            case OTHERS:
                return getPrefOthersStatActiveSort();
        }
        return null;
    }

    public void setPrefBiometric(Context context, boolean on) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PREF_BIOMETRIC, on).apply();
    }

    public boolean getPrefBiometric(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_BIOMETRIC, false);
    }

    public void setPrefAppReviewCounter(int appReviewCounter) {
        preferences.edit().putInt(PREF_APP_REVIEW_COUNTER, appReviewCounter).apply();
    }

    public int getPrefAppReviewCounter() {
        return preferences.getInt(PREF_APP_REVIEW_COUNTER, 0);
    }

    public void setPrefAppDataCreationVersion(int version) {
        preferences.edit().putInt(PREF_APP_DATA_CREATION_VERSION, version).apply();
    }

    // Defaults to 1, not 0, when no version has been stored.
    public int getPrefAppDataCreationVersion() {
        return preferences.getInt(PREF_APP_DATA_CREATION_VERSION, 1);
    }

    public void setShowScheduleExactAlarmDialog(boolean show) {
        preferences.edit().putBoolean(PREF_SHOW_SCHEDULE_EXACT_ALARM_DIALOG, show).apply();
    }

    public boolean getShowScheduleExactAlarmDialog() {
        return preferences.getBoolean(PREF_SHOW_SCHEDULE_EXACT_ALARM_DIALOG, true);
    }

    public void setPrefConsentDateGrantedMillis(long millis) {
        preferences.edit().putLong(PREF_CONSENT_DATE_GRANTED_MILLIS, millis).apply();
    }

    // Returns 0 when no consent time has been stored, so a missing value cannot be told apart from
    // a stored 0.
    public long getPrefConsentDateGrantedMillis() {
        return preferences.getLong(PREF_CONSENT_DATE_GRANTED_MILLIS, 0);
    }
}
