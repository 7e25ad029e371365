/*
 * Static entry points for moving between the app's screens. Each method asks the target activity's
 * static getIntent to build the Intent from the context and optional Params, then starts it. The
 * three ForResult variants launch with the target's REQUEST_CODE, so the calling Activity receives
 * the outcome in onActivityResult. Callers never hold state here; all input comes from the
 * arguments.
 */
package com.welvetia.fooddiary.navigator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.welvetia.fooddiary.ui.category.CategoryActivity;
import com.welvetia.fooddiary.ui.categorycreator.CategoryCreatorActivity;
import com.welvetia.fooddiary.ui.detail.DetailActivity;
import com.welvetia.fooddiary.ui.entry.EntryActivity;
import com.welvetia.fooddiary.ui.filter.FilterActivity;
import com.welvetia.fooddiary.ui.history.HistoryActivity;
import com.welvetia.fooddiary.ui.main.MainActivity;
import com.welvetia.fooddiary.ui.manage.ManageActivity;
import com.welvetia.fooddiary.ui.purchase.activity.PurchaseActivity;
import com.welvetia.fooddiary.ui.search.GenSearchActivity;
import com.welvetia.fooddiary.ui.search.SearchDescriptionActivity;
import com.welvetia.fooddiary.ui.setting.SettingActivity;
import com.welvetia.fooddiary.ui.starred.StarredActivity;
import com.welvetia.fooddiary.ui.stat.StatActivity;
import com.welvetia.fooddiary.ui.stat.detail.StatDetailActivity;
import com.welvetia.fooddiary.ui.weight.WeightActivity;

@SuppressWarnings("unused")
public final class Navigator {

    /**
     * The private constructor blocks instantiation, so the class is used only through its static
     * methods.
     */
    private Navigator() {
    }

    /**
     * Plain navigation uses Context.startActivity. The Intent and any extras come entirely from
     * the target activity's getIntent.
     */
    public static void navigateToMainActivity(Context context) {
        context.startActivity(MainActivity.getIntent(context));
    }

    public static void navigateToManageActivity(Context context, ManageActivity.Params params) {
        context.startActivity(ManageActivity.getIntent(context, params));
    }

    public static void navigateToDetailActivity(Context context, DetailActivity.Params params) {
        context.startActivity(DetailActivity.getIntent(context, params));
    }

    public static void navigateToCategoryActivity(Context context) {
        context.startActivity(CategoryActivity.getIntent(context));
    }

    public static void navigateToSettingActivity(Context context) {
        context.startActivity(SettingActivity.getIntent(context));
    }

    public static void navigateToStatActivity(Context context) {
        context.startActivity(StatActivity.getIntent(context));
    }

    public static void navigateToEntryActivity(Context context, EntryActivity.Params params) {
        context.startActivity(EntryActivity.getIntent(context, params));
    }

    public static void navigateToStatDetailActivity(Context context, StatDetailActivity.Params params) {
        context.startActivity(StatDetailActivity.getIntent(context, params));
    }

    public static void navigateToStarredActivity(Context context) {
        context.startActivity(StarredActivity.getIntent(context));
    }

    /**
     * Only Activity has startActivityForResult, so the context must be an Activity. Any other
     * Context makes the cast throw ClassCastException. The result arrives in the caller's
     * onActivityResult tagged with SearchDescriptionActivity.REQUEST_CODE.
     */
    public static void navigateToSearchDescriptionActivityForResult(Context context, SearchDescriptionActivity.Params params) {
        Intent mIntent = SearchDescriptionActivity.getIntent(context, params);
        ((Activity) context).startActivityForResult(mIntent, SearchDescriptionActivity.REQUEST_CODE);
    }

    /**
     * Unlike navigateToEntryActivity, this variant waits for a result. The caller tells it apart
     * by EntryActivity.REQUEST_CODE, and the same Activity-only cast rule holds.
     */
    public static void navigateToEntryActivityForResult(Context context, EntryActivity.Params params) {
        Intent mIntent = EntryActivity.getIntent(context, params);
        ((Activity) context).startActivityForResult(mIntent, EntryActivity.REQUEST_CODE);
    }

    public static void navigateToPurchaseActivity(Context context) {
        context.startActivity(PurchaseActivity.getIntent(context));
    }

    /**
     * Same result-based launch. The caller's onActivityResult must check
     * FilterActivity.REQUEST_CODE to pick up the chosen filter.
     */
    public static void navigateToFilterActivityForResult(Context context, FilterActivity.Params params) {
        Intent mIntent = FilterActivity.getIntent(context, params);
        ((Activity) context).startActivityForResult(mIntent, FilterActivity.REQUEST_CODE);
    }

    public static void navigateToCategoryCreatorActivity(Context context, CategoryCreatorActivity.Params params) {
        context.startActivity(CategoryCreatorActivity.getIntent(context, params));
    }

    public static void navigateToHistoryActivity(Context context) {
        context.startActivity(HistoryActivity.getIntent(context));
    }

    public static void navigateToWeightActivity(Context context) {
        context.startActivity(WeightActivity.getIntent(context));
    }

    public static void navigateToGenSearchActivity(Context context) {
        context.startActivity(GenSearchActivity.getIntent(context));
    }
}
