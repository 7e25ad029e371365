/*
 * Lists the activities that get field injection through dagger-android. Each abstract method
 * tagged @ContributesAndroidInjector makes Dagger declare a subcomponent that installs
 * ActivityModule. It also adds that subcomponent's factory to the injector map keyed by activity
 * class. At runtime the dispatching injector looks up an activity's class in that map, creates a
 * fresh subcomponent for that one instance and injects it. An activity missing from this list
 * cannot be injected this way.
 */
package com.welvetia.fooddiary.di;

import com.welvetia.fooddiary.di.module.ActivityModule;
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
import com.welvetia.fooddiary.ui.splash.SplashScreenActivity;
import com.welvetia.fooddiary.ui.starred.StarredActivity;
import com.welvetia.fooddiary.ui.stat.StatActivity;
import com.welvetia.fooddiary.ui.stat.detail.StatDetailActivity;
import com.welvetia.fooddiary.ui.weight.WeightActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Abstract and without method bodies: Dagger reads only the signatures, so nothing here is
 * instantiated or called. The map entries exist only if a component that Dagger builds includes
 * this module.
 */
@Module
public abstract class ActivityBuilderModule {

    /**
     * No code calls these methods, hence the suppressed warning; the return type alone tells
     * Dagger which activity class the injector factory is keyed under.
     */
    @SuppressWarnings("unused")
    @ContributesAndroidInjector(modules = ActivityModule.class)
    abstract SplashScreenActivity provideSplashScreenActivity();

    /**
     * The map is keyed by the exact class, so a subclass of MainActivity would need its own entry
     * here rather than reusing this one.
     */
    @SuppressWarnings("unused")
    @ContributesAndroidInjector(modules = ActivityModule.class)
    abstract MainActivity provideMainActivity();

    @SuppressWarnings("unused")
    @ContributesAndroidInjector(modules = ActivityModule.class)
    abstract StarredActivity provideStarredActivity();

    @SuppressWarnings("unused")
    @ContributesAndroidInjector(modules = ActivityModule.class)
    abstract DetailActivity provideDetailActivity();

    @SuppressWarnings("unused")
    @ContributesAndroidInjector(modules = ActivityModule.class)
    abstract CategoryActivity provideCategoryActivity();

    @SuppressWarnings("unused")
    @ContributesAndroidInjector(modules = ActivityModule.class)
    abstract SearchDescriptionActivity provideSearchDescriptionActivity();

    @SuppressWarnings("unused")
    @ContributesAndroidInjector(modules = ActivityModule.class)
    abstract CategoryCreatorActivity provideCategoryCreatorActivity();

    /**
     * Every entry names ActivityModule, so its bindings are offered to each listed activity, and
     * the activity instance is bound inside its own subcomponent for those bindings to use.
     */
    @SuppressWarnings("unused")
    @ContributesAndroidInjector(modules = ActivityModule.class)
    abstract EntryActivity provideEntryActivity();

    @SuppressWarnings("unused")
    @ContributesAndroidInjector(modules = ActivityModule.class)
    abstract WeightActivity provideWeightActivity();

    @SuppressWarnings("unused")
    @ContributesAndroidInjector(modules = ActivityModule.class)
    abstract StatActivity provideStatActivity();

    @SuppressWarnings("unused")
    @ContributesAndroidInjector(modules = ActivityModule.class)
    abstract StatDetailActivity provideStatDetailActivity();

    @SuppressWarnings("unused")
    @ContributesAndroidInjector(modules = ActivityModule.class)
    abstract PurchaseActivity providePurchaseActivity();

    @SuppressWarnings("unused")
    @ContributesAndroidInjector(modules = ActivityModule.class)
    abstract SettingActivity provideSettingActivity();

    @SuppressWarnings("unused")
    @ContributesAndroidInjector(modules = ActivityModule.class)
    abstract ManageActivity provideManageActivity();

    @SuppressWarnings("unused")
    @ContributesAndroidInjector(modules = ActivityModule.class)
    abstract HistoryActivity provideHistoryActivity();

    @SuppressWarnings("unused")
    @ContributesAndroidInjector(modules = ActivityModule.class)
    abstract FilterActivity provideFilterActivity();

    /**
     * Works exactly like the entries above; leaving out the unused-warning suppression does not
     * change what Dagger builds.
     */
    @ContributesAndroidInjector(modules = ActivityModule.class)
    abstract GenSearchActivity provideGenSearchActivity();
}
