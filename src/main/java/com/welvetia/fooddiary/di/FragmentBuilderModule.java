/*
 * Registers every fragment of the app with dagger.android. Each abstract method declares one
 * fragment type, and for it Dagger builds a subcomponent that installs FragmentModule and binds
 * that subcomponent's factory into the class-keyed injector map. When a fragment asks to be
 * injected, the dispatching injector finds the factory by the fragment's runtime class, creates
 * the subcomponent and fills the fragment's fields from FragmentModule and the parent graph.
 */
package com.welvetia.fooddiary.di;

import com.welvetia.fooddiary.di.module.FragmentModule;
import com.welvetia.fooddiary.ui.category.fragment.CategoryDrinkFragment;
import com.welvetia.fooddiary.ui.category.fragment.CategoryFoodFragment;
import com.welvetia.fooddiary.ui.category.fragment.CategoryOtherFragment;
import com.welvetia.fooddiary.ui.entry.fragment.EntryFragment;
import com.welvetia.fooddiary.ui.filter.fragment.FilterFragment;
import com.welvetia.fooddiary.ui.history.fragment.WeightHistoryFragment;
import com.welvetia.fooddiary.ui.main.fragment.MainFragment;
import com.welvetia.fooddiary.ui.manage.fragment.DrinkFragment;
import com.welvetia.fooddiary.ui.manage.fragment.FoodFragment;
import com.welvetia.fooddiary.ui.manage.fragment.OtherFragment;
import com.welvetia.fooddiary.ui.purchase.fragment.PurchaseFragment;
import com.welvetia.fooddiary.ui.setting.fragment.SettingFragment;
import com.welvetia.fooddiary.ui.starred.fragment.StarredFragment;
import com.welvetia.fooddiary.ui.stat.fragment.StatDrinkFragment;
import com.welvetia.fooddiary.ui.stat.fragment.StatFoodFragment;
import com.welvetia.fooddiary.ui.stat.fragment.StatOtherFragment;
import com.welvetia.fooddiary.ui.weight.fragment.BodyMassIndexFragment;
import com.welvetia.fooddiary.ui.weight.fragment.WeightStatFragment;

import dagger.android.ContributesAndroidInjector;

/**
 *  Dagger creates a subcomponent for each fragment.
 *
 */
@dagger.Module
public abstract class FragmentBuilderModule {

    /**
     * Only the return type matters: it becomes the map key, and the method is never called. A
     * fragment missing from this list has no factory in the map, so injecting it through
     * dagger.android fails at runtime.
     */
    @ContributesAndroidInjector(modules = {FragmentModule.class})
    abstract SettingFragment provideSettingFragment();

    @ContributesAndroidInjector(modules = {FragmentModule.class})
    abstract PurchaseFragment providePurchaseFragment();

    /**
     * Listing the same fragment class twice would put two values under one class key, which Dagger
     * rejects as a duplicate binding.
     */
    @ContributesAndroidInjector(modules = {FragmentModule.class})
    abstract MainFragment provideMainFragment();

    @ContributesAndroidInjector(modules = {FragmentModule.class})
    abstract StarredFragment provideStarredFragment();

    @ContributesAndroidInjector(modules = {FragmentModule.class})
    abstract EntryFragment provideEntryFragment();

    @ContributesAndroidInjector(modules = {FragmentModule.class})
    abstract FilterFragment provideFilterFragment();

    /**
     * FoodFragment, DrinkFragment and OtherFragment come from the manage package and share the
     * same FragmentModule bindings as every other fragment here.
     */
    @ContributesAndroidInjector(modules = {FragmentModule.class})
    abstract FoodFragment provideFoodFragment();

    @ContributesAndroidInjector(modules = {FragmentModule.class})
    abstract DrinkFragment provideDrinkFragment();

    @ContributesAndroidInjector(modules = {FragmentModule.class})
    abstract OtherFragment provideOtherFragment();

    /**
     * The three category fragments each get their own subcomponent even though their module lists
     * are identical.
     */
    @ContributesAndroidInjector(modules = {FragmentModule.class})
    abstract CategoryFoodFragment provideCategoryFoodFragment();

    @ContributesAndroidInjector(modules = {FragmentModule.class})
    abstract CategoryDrinkFragment provideCategoryDrinkFragment();

    @ContributesAndroidInjector(modules = {FragmentModule.class})
    abstract CategoryOtherFragment provideCategoryOtherFragment();

    /**
     * A fragment that needs bindings beyond FragmentModule must list its extra module in its own
     * annotation rather than in FragmentModule.
     */
    @ContributesAndroidInjector(modules = {FragmentModule.class})
    abstract StatFoodFragment provideStatFoodFragment();

    @ContributesAndroidInjector(modules = {FragmentModule.class})
    abstract StatDrinkFragment provideStatDrinkFragment();

    @ContributesAndroidInjector(modules = {FragmentModule.class})
    abstract StatOtherFragment provideStatOtherFragment();

    /**
     * BodyMassIndexFragment and WeightStatFragment share the weight package; WeightHistoryFragment
     * below comes from the history package.
     */
    @ContributesAndroidInjector(modules = {FragmentModule.class})
    abstract BodyMassIndexFragment provideBodyMassIndexFragment();

    @ContributesAndroidInjector(modules = {FragmentModule.class})
    abstract WeightStatFragment provideWeightStatFragment();

    @ContributesAndroidInjector(modules = {FragmentModule.class})
    abstract WeightHistoryFragment provideWeightHistoryFragment();
}
