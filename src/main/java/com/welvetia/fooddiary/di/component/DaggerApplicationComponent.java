/*
 * Builds the app's dependency graph for dagger.android injection. factory().create(application)
 * makes one ApplicationComponentImpl, and its inject(application) gives the application a
 * dispatching injector. That injector maps each activity, fragment and broadcast receiver class to
 * a provider of a per-class subcomponent factory. When a target is injected, its factory builds a
 * short-lived subcomponent whose inject method sets the target's fields from the parent component.
 * The five repository providers are wrapped in DoubleCheck, so all targets of one component share
 * one instance of each repository, while every getPreferenceHelper call builds a new helper. Both
 * initialize steps run in the parent's constructor, before any subcomponent reads the parent's
 * provider fields.
 */
package com.welvetia.fooddiary.di.component;

import android.content.Context;

import com.google.common.collect.ImmutableMap;
import com.welvetia.fooddiary.FoodDiaryApplication;
import com.welvetia.fooddiary.data.pref.PreferenceHelper;
import com.welvetia.fooddiary.data.pref.PreferenceHelper_Factory;
import com.welvetia.fooddiary.data.repository.CategoryRepository;
import com.welvetia.fooddiary.data.repository.EntryRepository;
import com.welvetia.fooddiary.data.repository.RecordRepository;
import com.welvetia.fooddiary.data.repository.ReminderRepository;
import com.welvetia.fooddiary.data.repository.WeightRepository;
import com.welvetia.fooddiary.di.ActivityBuilderModule_ProvideCategoryActivity;
import com.welvetia.fooddiary.di.ActivityBuilderModule_ProvideCategoryActivity.CategoryActivitySubcomponent;
import com.welvetia.fooddiary.di.ActivityBuilderModule_ProvideCategoryCreatorActivity;
import com.welvetia.fooddiary.di.ActivityBuilderModule_ProvideCategoryCreatorActivity.CategoryCreatorActivitySubcomponent;
import com.welvetia.fooddiary.di.ActivityBuilderModule_ProvideDetailActivity;
import com.welvetia.fooddiary.di.ActivityBuilderModule_ProvideDetailActivity.DetailActivitySubcomponent;
import com.welvetia.fooddiary.di.ActivityBuilderModule_ProvideEntryActivity;
import com.welvetia.fooddiary.di.ActivityBuilderModule_ProvideEntryActivity.EntryActivitySubcomponent;
import com.welvetia.fooddiary.di.ActivityBuilderModule_ProvideFilterActivity;
import com.welvetia.fooddiary.di.ActivityBuilderModule_ProvideFilterActivity.FilterActivitySubcomponent;
import com.welvetia.fooddiary.di.ActivityBuilderModule_ProvideGenSearchActivity;
import com.welvetia.fooddiary.di.ActivityBuilderModule_ProvideGenSearchActivity.GenSearchActivitySubcomponent;
import com.welvetia.fooddiary.di.ActivityBuilderModule_ProvideHistoryActivity;
import com.welvetia.fooddiary.di.ActivityBuilderModule_ProvideHistoryActivity.HistoryActivitySubcomponent;
import com.welvetia.fooddiary.di.ActivityBuilderModule_ProvideMainActivity;
import com.welvetia.fooddiary.di.ActivityBuilderModule_ProvideMainActivity.MainActivitySubcomponent;
import com.welvetia.fooddiary.di.ActivityBuilderModule_ProvideManageActivity;
import com.welvetia.fooddiary.di.ActivityBuilderModule_ProvideManageActivity.ManageActivitySubcomponent;
import com.welvetia.fooddiary.di.ActivityBuilderModule_ProvidePurchaseActivity;
import com.welvetia.fooddiary.di.ActivityBuilderModule_ProvidePurchaseActivity.PurchaseActivitySubcomponent;
import com.welvetia.fooddiary.di.ActivityBuilderModule_ProvideSearchDescriptionActivity;
import com.welvetia.fooddiary.di.ActivityBuilderModule_ProvideSearchDescriptionActivity.SearchDescriptionActivitySubcomponent;
import com.welvetia.fooddiary.di.ActivityBuilderModule_ProvideSettingActivity;
import com.welvetia.fooddiary.di.ActivityBuilderModule_ProvideSettingActivity.SettingActivitySubcomponent;
import com.welvetia.fooddiary.di.ActivityBuilderModule_ProvideSplashScreenActivity;
import com.welvetia.fooddiary.di.ActivityBuilderModule_ProvideSplashScreenActivity.SplashScreenActivitySubcomponent;
import com.welvetia.fooddiary.di.ActivityBuilderModule_ProvideStarredActivity;
import com.welvetia.fooddiary.di.ActivityBuilderModule_ProvideStarredActivity.StarredActivitySubcomponent;
import com.welvetia.fooddiary.di.ActivityBuilderModule_ProvideStatActivity;
import com.welvetia.fooddiary.di.ActivityBuilderModule_ProvideStatActivity.StatActivitySubcomponent;
import com.welvetia.fooddiary.di.ActivityBuilderModule_ProvideStatDetailActivity;
import com.welvetia.fooddiary.di.ActivityBuilderModule_ProvideStatDetailActivity.StatDetailActivitySubcomponent;
import com.welvetia.fooddiary.di.ActivityBuilderModule_ProvideWeightActivity;
import com.welvetia.fooddiary.di.ActivityBuilderModule_ProvideWeightActivity.WeightActivitySubcomponent;
import com.welvetia.fooddiary.di.BroadcastReceiverBuilderModule_ProvideAlarmReceiver;
import com.welvetia.fooddiary.di.BroadcastReceiverBuilderModule_ProvideAlarmReceiver.AlarmReceiverSubcomponent;
import com.welvetia.fooddiary.di.BroadcastReceiverBuilderModule_ProvideBootReceiver;
import com.welvetia.fooddiary.di.BroadcastReceiverBuilderModule_ProvideBootReceiver.BootReceiverSubcomponent;
import com.welvetia.fooddiary.di.FragmentBuilderModule_ProvideBodyMassIndexFragment;
import com.welvetia.fooddiary.di.FragmentBuilderModule_ProvideBodyMassIndexFragment.BodyMassIndexFragmentSubcomponent;
import com.welvetia.fooddiary.di.FragmentBuilderModule_ProvideCategoryDrinkFragment;
import com.welvetia.fooddiary.di.FragmentBuilderModule_ProvideCategoryDrinkFragment.CategoryDrinkFragmentSubcomponent;
import com.welvetia.fooddiary.di.FragmentBuilderModule_ProvideCategoryFoodFragment;
import com.welvetia.fooddiary.di.FragmentBuilderModule_ProvideCategoryFoodFragment.CategoryFoodFragmentSubcomponent;
import com.welvetia.fooddiary.di.FragmentBuilderModule_ProvideCategoryOtherFragment;
import com.welvetia.fooddiary.di.FragmentBuilderModule_ProvideCategoryOtherFragment.CategoryOtherFragmentSubcomponent;
import com.welvetia.fooddiary.di.FragmentBuilderModule_ProvideDrinkFragment;
import com.welvetia.fooddiary.di.FragmentBuilderModule_ProvideDrinkFragment.DrinkFragmentSubcomponent;
import com.welvetia.fooddiary.di.FragmentBuilderModule_ProvideEntryFragment;
import com.welvetia.fooddiary.di.FragmentBuilderModule_ProvideEntryFragment.EntryFragmentSubcomponent;
import com.welvetia.fooddiary.di.FragmentBuilderModule_ProvideFilterFragment;
import com.welvetia.fooddiary.di.FragmentBuilderModule_ProvideFilterFragment.FilterFragmentSubcomponent;
import com.welvetia.fooddiary.di.FragmentBuilderModule_ProvideFoodFragment;
import com.welvetia.fooddiary.di.FragmentBuilderModule_ProvideFoodFragment.FoodFragmentSubcomponent;
import com.welvetia.fooddiary.di.FragmentBuilderModule_ProvideMainFragment;
import com.welvetia.fooddiary.di.FragmentBuilderModule_ProvideMainFragment.MainFragmentSubcomponent;
import com.welvetia.fooddiary.di.FragmentBuilderModule_ProvideOtherFragment;
import com.welvetia.fooddiary.di.FragmentBuilderModule_ProvideOtherFragment.OtherFragmentSubcomponent;
import com.welvetia.fooddiary.di.FragmentBuilderModule_ProvidePurchaseFragment;
import com.welvetia.fooddiary.di.FragmentBuilderModule_ProvidePurchaseFragment.PurchaseFragmentSubcomponent;
import com.welvetia.fooddiary.di.FragmentBuilderModule_ProvideSettingFragment;
import com.welvetia.fooddiary.di.FragmentBuilderModule_ProvideSettingFragment.SettingFragmentSubcomponent;
import com.welvetia.fooddiary.di.FragmentBuilderModule_ProvideStarredFragment;
import com.welvetia.fooddiary.di.FragmentBuilderModule_ProvideStarredFragment.StarredFragmentSubcomponent;
import com.welvetia.fooddiary.di.FragmentBuilderModule_ProvideStatDrinkFragment;
import com.welvetia.fooddiary.di.FragmentBuilderModule_ProvideStatDrinkFragment.StatDrinkFragmentSubcomponent;
import com.welvetia.fooddiary.di.FragmentBuilderModule_ProvideStatFoodFragment;
import com.welvetia.fooddiary.di.FragmentBuilderModule_ProvideStatFoodFragment.StatFoodFragmentSubcomponent;
import com.welvetia.fooddiary.di.FragmentBuilderModule_ProvideStatOtherFragment;
import com.welvetia.fooddiary.di.FragmentBuilderModule_ProvideStatOtherFragment.StatOtherFragmentSubcomponent;
import com.welvetia.fooddiary.di.FragmentBuilderModule_ProvideWeightHistoryFragment;
import com.welvetia.fooddiary.di.FragmentBuilderModule_ProvideWeightHistoryFragment.WeightHistoryFragmentSubcomponent;
import com.welvetia.fooddiary.di.FragmentBuilderModule_ProvideWeightStatFragment;
import com.welvetia.fooddiary.di.FragmentBuilderModule_ProvideWeightStatFragment.WeightStatFragmentSubcomponent;
import com.welvetia.fooddiary.di.module.ApplicationModule;
import com.welvetia.fooddiary.di.module.ApplicationModule_ProvideContextFactory;
import com.welvetia.fooddiary.di.module.DataModule;
import com.welvetia.fooddiary.di.module.DataModule_ProvideCategoryRepositoryFactory;
import com.welvetia.fooddiary.di.module.DataModule_ProvideEntryRepositoryFactory;
import com.welvetia.fooddiary.di.module.DataModule_ProvideRecordRepositoryFactory;
import com.welvetia.fooddiary.di.module.DataModule_ProvideReminderRepositoryFactory;
import com.welvetia.fooddiary.di.module.DataModule_ProvideWeightRepositoryFactory;
import com.welvetia.fooddiary.receiver.AlarmReceiver;
import com.welvetia.fooddiary.receiver.AlarmReceiver_MembersInjector;
import com.welvetia.fooddiary.receiver.BootReceiver;
import com.welvetia.fooddiary.receiver.BootReceiver_MembersInjector;
import com.welvetia.fooddiary.ui.base.DaggerPreferenceFragmentCompat_MembersInjector;
import com.welvetia.fooddiary.ui.category.CategoryActivity;
import com.welvetia.fooddiary.ui.category.CategoryActivity_MembersInjector;
import com.welvetia.fooddiary.ui.category.fragment.CategoryDrinkFragment;
import com.welvetia.fooddiary.ui.category.fragment.CategoryDrinkFragment_MembersInjector;
import com.welvetia.fooddiary.ui.category.fragment.CategoryFoodFragment;
import com.welvetia.fooddiary.ui.category.fragment.CategoryFoodFragment_MembersInjector;
import com.welvetia.fooddiary.ui.category.fragment.CategoryOtherFragment;
import com.welvetia.fooddiary.ui.category.fragment.CategoryOtherFragment_MembersInjector;
import com.welvetia.fooddiary.ui.categorycreator.CategoryCreatorActivity;
import com.welvetia.fooddiary.ui.categorycreator.CategoryCreatorActivity_MembersInjector;
import com.welvetia.fooddiary.ui.detail.DetailActivity;
import com.welvetia.fooddiary.ui.detail.DetailActivity_MembersInjector;
import com.welvetia.fooddiary.ui.entry.EntryActivity;
import com.welvetia.fooddiary.ui.entry.fragment.EntryFragment;
import com.welvetia.fooddiary.ui.filter.FilterActivity;
import com.welvetia.fooddiary.ui.filter.fragment.FilterFragment;
import com.welvetia.fooddiary.ui.filter.fragment.FilterFragment_MembersInjector;
import com.welvetia.fooddiary.ui.history.HistoryActivity;
import com.welvetia.fooddiary.ui.history.fragment.WeightHistoryFragment;
import com.welvetia.fooddiary.ui.history.fragment.WeightHistoryFragment_MembersInjector;
import com.welvetia.fooddiary.ui.main.MainActivity;
import com.welvetia.fooddiary.ui.main.MainActivity_MembersInjector;
import com.welvetia.fooddiary.ui.main.fragment.MainFragment;
import com.welvetia.fooddiary.ui.main.fragment.MainFragment_MembersInjector;
import com.welvetia.fooddiary.ui.manage.ManageActivity;
import com.welvetia.fooddiary.ui.manage.ManageActivity_MembersInjector;
import com.welvetia.fooddiary.ui.manage.fragment.DrinkFragment;
import com.welvetia.fooddiary.ui.manage.fragment.DrinkFragment_MembersInjector;
import com.welvetia.fooddiary.ui.manage.fragment.FoodFragment;
import com.welvetia.fooddiary.ui.manage.fragment.FoodFragment_MembersInjector;
import com.welvetia.fooddiary.ui.manage.fragment.OtherFragment;
import com.welvetia.fooddiary.ui.manage.fragment.OtherFragment_MembersInjector;
import com.welvetia.fooddiary.ui.purchase.activity.PurchaseActivity;
import com.welvetia.fooddiary.ui.purchase.activity.PurchaseActivity_MembersInjector;
import com.welvetia.fooddiary.ui.purchase.fragment.PurchaseFragment;
import com.welvetia.fooddiary.ui.search.GenSearchActivity;
import com.welvetia.fooddiary.ui.search.GenSearchActivity_MembersInjector;
import com.welvetia.fooddiary.ui.search.SearchDescriptionActivity;
import com.welvetia.fooddiary.ui.setting.SettingActivity;
import com.welvetia.fooddiary.ui.setting.SettingActivity_MembersInjector;
import com.welvetia.fooddiary.ui.setting.fragment.SettingFragment;
import com.welvetia.fooddiary.ui.setting.fragment.SettingFragment_MembersInjector;
import com.welvetia.fooddiary.ui.splash.SplashScreenActivity;
import com.welvetia.fooddiary.ui.splash.SplashScreenActivity_MembersInjector;
import com.welvetia.fooddiary.ui.starred.StarredActivity;
import com.welvetia.fooddiary.ui.starred.StarredActivity_MembersInjector;
import com.welvetia.fooddiary.ui.starred.fragment.StarredFragment;
import com.welvetia.fooddiary.ui.stat.StatActivity;
import com.welvetia.fooddiary.ui.stat.detail.StatDetailActivity;
import com.welvetia.fooddiary.ui.stat.detail.StatDetailActivity_MembersInjector;
import com.welvetia.fooddiary.ui.stat.fragment.StatDrinkFragment;
import com.welvetia.fooddiary.ui.stat.fragment.StatDrinkFragment_MembersInjector;
import com.welvetia.fooddiary.ui.stat.fragment.StatFoodFragment;
import com.welvetia.fooddiary.ui.stat.fragment.StatFoodFragment_MembersInjector;
import com.welvetia.fooddiary.ui.stat.fragment.StatOtherFragment;
import com.welvetia.fooddiary.ui.stat.fragment.StatOtherFragment_MembersInjector;
import com.welvetia.fooddiary.ui.weight.BaseWeightStatFragment_MembersInjector;
import com.welvetia.fooddiary.ui.weight.WeightActivity;
import com.welvetia.fooddiary.ui.weight.WeightActivity_MembersInjector;
import com.welvetia.fooddiary.ui.weight.fragment.BodyMassIndexFragment;
import com.welvetia.fooddiary.ui.weight.fragment.BodyMassIndexFragment_MembersInjector;
import com.welvetia.fooddiary.ui.weight.fragment.WeightStatFragment;
import com.welvetia.fooddiary.ui.weight.fragment.WeightStatFragment_MembersInjector;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

/**
 * Has no state and no instances; the nested classes hold everything, and factory() is the way in
 * from outside. Making another class injectable here takes a provider field, its assignment in
 * initialize or initialize2, a put in the class map, and a factory and subcomponent class pair
 * shaped like those below.
 */
public final class DaggerApplicationComponent {

  /**
   * Private and empty, so the outer class is never instantiated; it only groups the nested
   * classes.
   */
  private DaggerApplicationComponent() {
  }

  /**
   * Returns a new Factory on each call, and the Factory holds no state. The graph is built only
   * when create runs. Calling create twice, even on the same Factory, gives two separate
   * components, each with its own DoubleCheck providers and so its own repository instances.
   */
  public static ApplicationComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Implements the component's factory interface with no fields. It pairs a non-null application
   * with fresh module objects, so the caller never supplies modules.
   */
  private static final class Factory implements ApplicationComponent.Factory {
    /**
     * Each call yields a new ApplicationComponentImpl with new ApplicationModule and DataModule
     * objects, so nothing is shared between components created from the same Factory.
     */
    @Override
    public ApplicationComponent create(FoodDiaryApplication application) {
      // Preconditions.checkNotNull throws NullPointerException here. A null application therefore
      // fails at creation, instead of later inside getContext or the InstanceFactory wrapper that
      // reads it.
      Preconditions.checkNotNull(application);
      // The constructor takes the application module, then the data module, then the application
      // instance, and passes the same three values on to both initialize steps.
      return new ApplicationComponentImpl(
          new ApplicationModule(), new DataModule(), application);
    }
  }

  /**
   * Root of the graph. It owns one provider field per injectable class and one per data-layer
   * binding. Every subcomponent class keeps a reference to it and reads those fields directly, so
   * these fields are the state that the whole file shares.
   */
  private static final class ApplicationComponentImpl implements ApplicationComponent {

    /**
     * Gives the anonymous Provider classes in initialize and initialize2 a name for the enclosing
     * component. Inside those anonymous classes a bare this would mean the Provider itself, not
     * the component.
     */
    private final ApplicationComponentImpl applicationComponentImpl = this;

    /**
     * Kept so that getContext can call the module's context method on demand. That path does not
     * go through provideContextProvider.
     */
    private final ApplicationModule applicationModule;

    /**
     * The application passed to create. getContext hands it to the module every time a Context is
     * needed, and initialize2 wraps the same object in instanceProvider.
     */
    private final FoodDiaryApplication application;

    /**
     * Wraps the application for the provider chain built in initialize2. The Context provider is
     * created from this field, so the field has to be assigned before provideContextProvider.
     */
    private Provider<FoodDiaryApplication> instanceProvider;

    /**
     * Each subcomponent-factory provider field from here on is assigned exactly once, in
     * initialize or initialize2. It is read when the class map is built. A field still null at
     * that moment would reach ImmutableMap.Builder.put, which throws NullPointerException on a
     * null value.
     */
    private Provider<MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

    private Provider<ManageActivitySubcomponent.Factory>
        manageActivitySubcomponentFactoryProvider;

    private Provider<DetailActivitySubcomponent.Factory>
        detailActivitySubcomponentFactoryProvider;

    private Provider<CategoryActivitySubcomponent.Factory>
        categoryActivitySubcomponentFactoryProvider;

    private Provider<StatDetailActivitySubcomponent.Factory>
        statDetailActivitySubcomponentFactoryProvider;

    private Provider<StarredActivitySubcomponent.Factory>
        starredActivitySubcomponentFactoryProvider;

    private Provider<EntryActivitySubcomponent.Factory>
        entryActivitySubcomponentFactoryProvider;

    private Provider<FilterActivitySubcomponent.Factory>
        filterActivitySubcomponentFactoryProvider;

    private Provider<CategoryCreatorActivitySubcomponent.Factory>
        categoryCreatorActivitySubcomponentFactoryProvider;

    private Provider<SettingActivitySubcomponent.Factory>
        settingActivitySubcomponentFactoryProvider;

    private Provider<WeightActivitySubcomponent.Factory>
        weightActivitySubcomponentFactoryProvider;

    private Provider<HistoryActivitySubcomponent.Factory>
        historyActivitySubcomponentFactoryProvider;

    private Provider<StatActivitySubcomponent.Factory>
        statActivitySubcomponentFactoryProvider;

    private Provider<PurchaseActivitySubcomponent.Factory>
        purchaseActivitySubcomponentFactoryProvider;

    private Provider<SearchDescriptionActivitySubcomponent.Factory>
        searchDescriptionActivitySubcomponentFactoryProvider;

    private Provider<GenSearchActivitySubcomponent.Factory>
        genSearchActivitySubcomponentFactoryProvider;

    private Provider<SplashScreenActivitySubcomponent.Factory>
        splashScreenActivitySubcomponentFactoryProvider;

    /**
     * The fragment factory providers start here. The class map lists them in this same order after
     * the activities, but insertion order does not affect lookups, which go by class key.
     */
    private Provider<MainFragmentSubcomponent.Factory>
        mainFragmentSubcomponentFactoryProvider;

    private Provider<DrinkFragmentSubcomponent.Factory>
        drinkFragmentSubcomponentFactoryProvider;

    private Provider<FoodFragmentSubcomponent.Factory>
        foodFragmentSubcomponentFactoryProvider;

    private Provider<OtherFragmentSubcomponent.Factory>
        otherFragmentSubcomponentFactoryProvider;

    private Provider<CategoryDrinkFragmentSubcomponent.Factory>
        categoryDrinkFragmentSubcomponentFactoryProvider;

    private Provider<CategoryFoodFragmentSubcomponent.Factory>
        categoryFoodFragmentSubcomponentFactoryProvider;

    private Provider<CategoryOtherFragmentSubcomponent.Factory>
        categoryOtherFragmentSubcomponentFactoryProvider;

    private Provider<StatFoodFragmentSubcomponent.Factory>
        statFoodFragmentSubcomponentFactoryProvider;

    private Provider<StatDrinkFragmentSubcomponent.Factory>
        statDrinkFragmentSubcomponentFactoryProvider;

    private Provider<StatOtherFragmentSubcomponent.Factory>
        statOtherFragmentSubcomponentFactoryProvider;

    private Provider<StarredFragmentSubcomponent.Factory>
        starredFragmentSubcomponentFactoryProvider;

    private Provider<EntryFragmentSubcomponent.Factory>
        entryFragmentSubcomponentFactoryProvider;

    private Provider<FilterFragmentSubcomponent.Factory>
        filterFragmentSubcomponentFactoryProvider;

    private Provider<SettingFragmentSubcomponent.Factory>
        settingFragmentSubcomponentFactoryProvider;

    private Provider<WeightHistoryFragmentSubcomponent.Factory>
        weightHistoryFragmentSubcomponentFactoryProvider;

    private Provider<WeightStatFragmentSubcomponent.Factory>
        weightStatFragmentSubcomponentFactoryProvider;

    private Provider<BodyMassIndexFragmentSubcomponent.Factory>
        bodyMassIndexFragmentSubcomponentFactoryProvider;

    private Provider<PurchaseFragmentSubcomponent.Factory>
        purchaseFragmentSubcomponentFactoryProvider;

    /**
     * The two receiver providers come last. Their subcomponents set only a PreferenceHelper, and
     * no dispatching injector.
     */
    private Provider<AlarmReceiverSubcomponent.Factory>
        alarmReceiverSubcomponentFactoryProvider;

    private Provider<BootReceiverSubcomponent.Factory>
        bootReceiverSubcomponentFactoryProvider;

    /**
     * Cached by DoubleCheck in initialize2, so every get() from any subcomponent of this component
     * returns the same EntryRepository. MainActivity, ManageActivity, DetailActivity and
     * SettingActivity all receive that one object.
     */
    private Provider<EntryRepository> provideEntryRepositoryProvider;

    /**
     * Not wrapped in DoubleCheck, so nothing is cached at this level. In this file it is read
     * once, as the input of preferenceHelperProvider.
     */
    private Provider<Context> provideContextProvider;

    /**
     * Also unwrapped. Here it is passed only to the record repository's factory. The
     * PreferenceHelper fields of activities, fragments and receivers do not come from this
     * provider; they come from getPreferenceHelper.
     */
    private Provider<PreferenceHelper> preferenceHelperProvider;

    /**
     * Shared RecordRepository, cached by DoubleCheck. It goes to ten targets: MainActivity,
     * ManageActivity, DetailActivity, StatDetailActivity, StarredActivity, GenSearchActivity,
     * MainFragment and the three stat fragments.
     */
    private Provider<RecordRepository> provideRecordRepositoryProvider;

    /**
     * Shared ReminderRepository. It is read by MainActivity and SettingFragment, which therefore
     * hold the same instance.
     */
    private Provider<ReminderRepository> provideReminderRepositoryProvider;

    /**
     * Shared CategoryRepository. It is read by ManageActivity, CategoryActivity,
     * CategoryCreatorActivity, FilterFragment, DrinkFragment, FoodFragment, OtherFragment and the
     * three category fragments.
     */
    private Provider<CategoryRepository> provideCategoryRepositoryProvider;

    /**
     * Shared WeightRepository. It is read by WeightActivity, WeightHistoryFragment,
     * WeightStatFragment and BodyMassIndexFragment.
     */
    private Provider<WeightRepository> provideWeightRepositoryProvider;

    /**
     * Assigns the two fields that getContext reads, then runs the two set-up steps in order. Both
     * steps must finish before inject is called, because inject reads every factory provider field
     * when it builds the class map.
     */
    private ApplicationComponentImpl(
        ApplicationModule applicationModuleParam,
        DataModule dataModuleParam,
        FoodDiaryApplication instanceParam) {
      this.applicationModule = applicationModuleParam;
      this.application = instanceParam;
      // Sets the first 25 subcomponent factory providers: all 17 activities, and eight fragments
      // from MainFragment through StatFoodFragment.
      initialize(applicationModuleParam, dataModuleParam, instanceParam);
      // Sets the last ten fragment providers, the two receiver providers and the data-layer chain.
      // initialize reads none of the fields set here, so the relative order of the two calls does
      // not change the result.
      initialize2(applicationModuleParam, dataModuleParam, instanceParam);

    }

    /**
     * Maps each injectable class to the provider of its subcomponent factory. Nothing stores the
     * result, so the full 37-entry map is rebuilt on every call. A class missing from this map
     * cannot be injected through the dispatching injector at all.
     */
    private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // The expected size of 37 is the exact entry count: 17 activities, 18 fragments and 2
      // broadcast receivers. Keep this number in step when adding a target. A wrong number only
      // changes the initial allocation, but ImmutableMap.Builder.build() throws
      // IllegalArgumentException if the same class key is put twice.
      return ImmutableMap.<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(
          37)
          .put(MainActivity.class, ((Provider) mainActivitySubcomponentFactoryProvider))
          .put(
              ManageActivity.class,
              ((Provider) manageActivitySubcomponentFactoryProvider))
          .put(
              DetailActivity.class,
              ((Provider) detailActivitySubcomponentFactoryProvider))
          .put(
              CategoryActivity.class,
              ((Provider) categoryActivitySubcomponentFactoryProvider))
          .put(
              StatDetailActivity.class,
              ((Provider) statDetailActivitySubcomponentFactoryProvider))
          .put(
              StarredActivity.class,
              ((Provider) starredActivitySubcomponentFactoryProvider))
          .put(
              EntryActivity.class,
              ((Provider) entryActivitySubcomponentFactoryProvider))
          .put(
              FilterActivity.class,
              ((Provider) filterActivitySubcomponentFactoryProvider))
          .put(
              CategoryCreatorActivity.class,
              ((Provider) categoryCreatorActivitySubcomponentFactoryProvider))
          .put(
              SettingActivity.class,
              ((Provider) settingActivitySubcomponentFactoryProvider))
          .put(
              WeightActivity.class,
              ((Provider) weightActivitySubcomponentFactoryProvider))
          .put(
              HistoryActivity.class,
              ((Provider) historyActivitySubcomponentFactoryProvider))
          .put(
              StatActivity.class,
              ((Provider) statActivitySubcomponentFactoryProvider))
          .put(
              PurchaseActivity.class,
              ((Provider) purchaseActivitySubcomponentFactoryProvider))
          .put(
              SearchDescriptionActivity.class,
              ((Provider) searchDescriptionActivitySubcomponentFactoryProvider))
          .put(
              GenSearchActivity.class,
              ((Provider) genSearchActivitySubcomponentFactoryProvider))
          .put(
              SplashScreenActivity.class,
              ((Provider) splashScreenActivitySubcomponentFactoryProvider))
          .put(
              MainFragment.class,
              ((Provider) mainFragmentSubcomponentFactoryProvider))
          .put(
              DrinkFragment.class,
              ((Provider) drinkFragmentSubcomponentFactoryProvider))
          .put(
              FoodFragment.class,
              ((Provider) foodFragmentSubcomponentFactoryProvider))
          .put(OtherFragment.class, ((Provider) otherFragmentSubcomponentFactoryProvider))
          .put(
              CategoryDrinkFragment.class,
              ((Provider) categoryDrinkFragmentSubcomponentFactoryProvider))
          .put(
              CategoryFoodFragment.class,
              ((Provider) categoryFoodFragmentSubcomponentFactoryProvider))
          .put(
              CategoryOtherFragment.class,
              ((Provider) categoryOtherFragmentSubcomponentFactoryProvider))
          .put(
              StatFoodFragment.class,
              ((Provider) statFoodFragmentSubcomponentFactoryProvider))
          .put(
              StatDrinkFragment.class,
              ((Provider) statDrinkFragmentSubcomponentFactoryProvider))
          .put(
              StatOtherFragment.class,
              ((Provider) statOtherFragmentSubcomponentFactoryProvider))
          .put(
              StarredFragment.class,
              ((Provider) starredFragmentSubcomponentFactoryProvider))
          .put(
              EntryFragment.class,
              ((Provider) entryFragmentSubcomponentFactoryProvider))
          .put(
              FilterFragment.class,
              ((Provider) filterFragmentSubcomponentFactoryProvider))
          .put(
              SettingFragment.class,
              ((Provider) settingFragmentSubcomponentFactoryProvider))
          .put(
              WeightHistoryFragment.class,
              ((Provider) weightHistoryFragmentSubcomponentFactoryProvider))
          .put(
              WeightStatFragment.class,
              ((Provider) weightStatFragmentSubcomponentFactoryProvider))
          .put(
              BodyMassIndexFragment.class,
              ((Provider) bodyMassIndexFragmentSubcomponentFactoryProvider))
          .put(
              PurchaseFragment.class,
              ((Provider) purchaseFragmentSubcomponentFactoryProvider))
          .put(AlarmReceiver.class, ((Provider) alarmReceiverSubcomponentFactoryProvider))
          .put(BootReceiver.class, ((Provider) bootReceiverSubcomponentFactoryProvider))
          .build();
    }

    /**
     * Builds a new DispatchingAndroidInjector from a newly built class map on every call, so each
     * caller gets its own injector object over the same shared providers. The application and
     * every activity and fragment inject method in this file call it; the two receiver
     * subcomponents do not.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      // The class-keyed map goes first and an empty map goes second. The second map is
      // dagger.android's string-keyed binding map, so with it empty, lookups go only by class.
      return DispatchingAndroidInjector_Factory.newInstance(
          getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
    }

    /**
     * Calls the module's static provider method directly and keeps no result. Each caller,
     * including every getPreferenceHelper call, triggers a new module call with the stored module
     * and application.
     */
    private Context getContext() {
      return ApplicationModule_ProvideContextFactory
          .provideContext(applicationModule, application);
    }

    /**
     * Builds a new PreferenceHelper on every call, so no two injected fields share a helper
     * through this path. For example, injecting ManageActivity and then SettingActivity produces
     * two distinct helpers, and WeightStatFragment alone gets two.
     */
    private PreferenceHelper getPreferenceHelper() {
      return new PreferenceHelper(getContext());
    }

    /**
     * Creates one anonymous Provider for each of the first 25 targets. Each get() returns a new
     * factory bound to this component. The factories keep nothing between injections, and the
     * Provider objects are the only pieces that live as long as the component.
     */
    private void initialize(
        final ApplicationModule applicationModuleParam,
        final DataModule dataModuleParam,
        final FoodDiaryApplication instanceParam) {
      // A factory is made only when get() is called, and a new one for each call, so creating the
      // component builds no factories at all.
      this.mainActivitySubcomponentFactoryProvider = new Provider<MainActivitySubcomponent.Factory>() {
        @Override
        public MainActivitySubcomponent.Factory get() {
          // Passes the component through the self field, because here this is the anonymous
          // Provider and not ApplicationComponentImpl.
          return new MainActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
      this.manageActivitySubcomponentFactoryProvider = new Provider<ManageActivitySubcomponent.Factory>() {
        @Override
        public ManageActivitySubcomponent.Factory get() {
          return new ManageActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
      this.detailActivitySubcomponentFactoryProvider = new Provider<DetailActivitySubcomponent.Factory>() {
        @Override
        public DetailActivitySubcomponent.Factory get() {
          return new DetailActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
      this.categoryActivitySubcomponentFactoryProvider = new Provider<CategoryActivitySubcomponent.Factory>() {
        @Override
        public CategoryActivitySubcomponent.Factory get() {
          return new CategoryActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
      this.statDetailActivitySubcomponentFactoryProvider = new Provider<StatDetailActivitySubcomponent.Factory>() {
        @Override
        public StatDetailActivitySubcomponent.Factory get() {
          return new StatDetailActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
      this.starredActivitySubcomponentFactoryProvider = new Provider<StarredActivitySubcomponent.Factory>() {
        @Override
        public StarredActivitySubcomponent.Factory get() {
          return new StarredActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
      this.entryActivitySubcomponentFactoryProvider = new Provider<EntryActivitySubcomponent.Factory>() {
        @Override
        public EntryActivitySubcomponent.Factory get() {
          return new EntryActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
      this.filterActivitySubcomponentFactoryProvider = new Provider<FilterActivitySubcomponent.Factory>() {
        @Override
        public FilterActivitySubcomponent.Factory get() {
          return new FilterActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
      this.categoryCreatorActivitySubcomponentFactoryProvider = new Provider<CategoryCreatorActivitySubcomponent.Factory>() {
        @Override
        public CategoryCreatorActivitySubcomponent.Factory get() {
          return new CategoryCreatorActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
      this.settingActivitySubcomponentFactoryProvider = new Provider<SettingActivitySubcomponent.Factory>() {
        @Override
        public SettingActivitySubcomponent.Factory get() {
          return new SettingActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
      this.weightActivitySubcomponentFactoryProvider = new Provider<WeightActivitySubcomponent.Factory>() {
        @Override
        public WeightActivitySubcomponent.Factory get() {
          return new WeightActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
      this.historyActivitySubcomponentFactoryProvider = new Provider<HistoryActivitySubcomponent.Factory>() {
        @Override
        public HistoryActivitySubcomponent.Factory get() {
          return new HistoryActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
      this.statActivitySubcomponentFactoryProvider = new Provider<StatActivitySubcomponent.Factory>() {
        @Override
        public StatActivitySubcomponent.Factory get() {
          return new StatActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
      this.purchaseActivitySubcomponentFactoryProvider = new Provider<PurchaseActivitySubcomponent.Factory>() {
        @Override
        public PurchaseActivitySubcomponent.Factory get() {
          return new PurchaseActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
      this.searchDescriptionActivitySubcomponentFactoryProvider = new Provider<SearchDescriptionActivitySubcomponent.Factory>() {
        @Override
        public SearchDescriptionActivitySubcomponent.Factory get() {
          return new SearchDescriptionActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
      this.genSearchActivitySubcomponentFactoryProvider = new Provider<GenSearchActivitySubcomponent.Factory>() {
        @Override
        public GenSearchActivitySubcomponent.Factory get() {
          return new GenSearchActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
      this.splashScreenActivitySubcomponentFactoryProvider = new Provider<SplashScreenActivitySubcomponent.Factory>() {
        @Override
        public SplashScreenActivitySubcomponent.Factory get() {
          return new SplashScreenActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
      // The fragment providers begin here. They have the same shape as the activity ones and
      // differ only in the factory class they create.
      this.mainFragmentSubcomponentFactoryProvider = new Provider<MainFragmentSubcomponent.Factory>() {
        @Override
        public MainFragmentSubcomponent.Factory get() {
          return new MainFragmentSubcomponentFactory(applicationComponentImpl);
        }
      };
      this.drinkFragmentSubcomponentFactoryProvider = new Provider<DrinkFragmentSubcomponent.Factory>() {
        @Override
        public DrinkFragmentSubcomponent.Factory get() {
          return new DrinkFragmentSubcomponentFactory(applicationComponentImpl);
        }
      };
      this.foodFragmentSubcomponentFactoryProvider = new Provider<FoodFragmentSubcomponent.Factory>() {
        @Override
        public FoodFragmentSubcomponent.Factory get() {
          return new FoodFragmentSubcomponentFactory(applicationComponentImpl);
        }
      };
      this.otherFragmentSubcomponentFactoryProvider = new Provider<OtherFragmentSubcomponent.Factory>() {
        @Override
        public OtherFragmentSubcomponent.Factory get() {
          return new OtherFragmentSubcomponentFactory(applicationComponentImpl);
        }
      };
      this.categoryDrinkFragmentSubcomponentFactoryProvider = new Provider<CategoryDrinkFragmentSubcomponent.Factory>() {
        @Override
        public CategoryDrinkFragmentSubcomponent.Factory get() {
          return new CategoryDrinkFragmentSubcomponentFactory(applicationComponentImpl);
        }
      };
      this.categoryFoodFragmentSubcomponentFactoryProvider = new Provider<CategoryFoodFragmentSubcomponent.Factory>() {
        @Override
        public CategoryFoodFragmentSubcomponent.Factory get() {
          return new CategoryFoodFragmentSubcomponentFactory(applicationComponentImpl);
        }
      };
      this.categoryOtherFragmentSubcomponentFactoryProvider = new Provider<CategoryOtherFragmentSubcomponent.Factory>() {
        @Override
        public CategoryOtherFragmentSubcomponent.Factory get() {
          return new CategoryOtherFragmentSubcomponentFactory(applicationComponentImpl);
        }
      };
      // Last provider assigned in initialize. StatDrinkFragment and StatOtherFragment continue in
      // initialize2, so the three stat fragment providers are split across the two methods.
      this.statFoodFragmentSubcomponentFactoryProvider = new Provider<StatFoodFragmentSubcomponent.Factory>() {
        @Override
        public StatFoodFragmentSubcomponent.Factory get() {
          return new StatFoodFragmentSubcomponentFactory(applicationComponentImpl);
        }
      };
    }

    /**
     * Completes set-up in two parts: the last twelve factory providers, then the data-layer
     * providers in dependency order. Wrapping the repository factories in DoubleCheck defers their
     * creation until the first get(). Until then no DataModule provider method runs.
     */
    private void initialize2(
        final ApplicationModule applicationModuleParam,
        final DataModule dataModuleParam,
        final FoodDiaryApplication instanceParam) {
      // Same lazy pattern as in initialize. This picks up the fragment list where initialize
      // stopped, at the second stat fragment.
      this.statDrinkFragmentSubcomponentFactoryProvider = new Provider<StatDrinkFragmentSubcomponent.Factory>() {
        @Override
        public StatDrinkFragmentSubcomponent.Factory get() {
          return new StatDrinkFragmentSubcomponentFactory(applicationComponentImpl);
        }
      };
      this.statOtherFragmentSubcomponentFactoryProvider = new Provider<StatOtherFragmentSubcomponent.Factory>() {
        @Override
        public StatOtherFragmentSubcomponent.Factory get() {
          return new StatOtherFragmentSubcomponentFactory(applicationComponentImpl);
        }
      };
      this.starredFragmentSubcomponentFactoryProvider = new Provider<StarredFragmentSubcomponent.Factory>() {
        @Override
        public StarredFragmentSubcomponent.Factory get() {
          return new StarredFragmentSubcomponentFactory(applicationComponentImpl);
        }
      };
      this.entryFragmentSubcomponentFactoryProvider = new Provider<EntryFragmentSubcomponent.Factory>() {
        @Override
        public EntryFragmentSubcomponent.Factory get() {
          return new EntryFragmentSubcomponentFactory(applicationComponentImpl);
        }
      };
      this.filterFragmentSubcomponentFactoryProvider = new Provider<FilterFragmentSubcomponent.Factory>() {
        @Override
        public FilterFragmentSubcomponent.Factory get() {
          return new FilterFragmentSubcomponentFactory(applicationComponentImpl);
        }
      };
      this.settingFragmentSubcomponentFactoryProvider = new Provider<SettingFragmentSubcomponent.Factory>() {
        @Override
        public SettingFragmentSubcomponent.Factory get() {
          return new SettingFragmentSubcomponentFactory(applicationComponentImpl);
        }
      };
      this.weightHistoryFragmentSubcomponentFactoryProvider = new Provider<WeightHistoryFragmentSubcomponent.Factory>() {
        @Override
        public WeightHistoryFragmentSubcomponent.Factory get() {
          return new WeightHistoryFragmentSubcomponentFactory(applicationComponentImpl);
        }
      };
      this.weightStatFragmentSubcomponentFactoryProvider = new Provider<WeightStatFragmentSubcomponent.Factory>() {
        @Override
        public WeightStatFragmentSubcomponent.Factory get() {
          return new WeightStatFragmentSubcomponentFactory(applicationComponentImpl);
        }
      };
      this.bodyMassIndexFragmentSubcomponentFactoryProvider = new Provider<BodyMassIndexFragmentSubcomponent.Factory>() {
        @Override
        public BodyMassIndexFragmentSubcomponent.Factory get() {
          return new BodyMassIndexFragmentSubcomponentFactory(applicationComponentImpl);
        }
      };
      // Last fragment provider. Its subcomponent sets only the dispatching injector.
      this.purchaseFragmentSubcomponentFactoryProvider = new Provider<PurchaseFragmentSubcomponent.Factory>() {
        @Override
        public PurchaseFragmentSubcomponent.Factory get() {
          return new PurchaseFragmentSubcomponentFactory(applicationComponentImpl);
        }
      };
      // AlarmReceiver and BootReceiver are the only non-UI targets in the map. Without these
      // providers, broadcasts delivered to the receivers could not be injected.
      this.alarmReceiverSubcomponentFactoryProvider = new Provider<AlarmReceiverSubcomponent.Factory>() {
        @Override
        public AlarmReceiverSubcomponent.Factory get() {
          return new AlarmReceiverSubcomponentFactory(applicationComponentImpl);
        }
      };
      // Same shape as the AlarmReceiver provider above. Together they are the only two providers
      // whose subcomponents set no dispatching injector.
      this.bootReceiverSubcomponentFactoryProvider = new Provider<BootReceiverSubcomponent.Factory>() {
        @Override
        public BootReceiverSubcomponent.Factory get() {
          return new BootReceiverSubcomponentFactory(applicationComponentImpl);
        }
      };
      // Depends only on the data module, so it can come before the Context chain below.
      // DoubleCheck calls the wrapped factory on the first get() and returns that cached object
      // afterwards. It locks, so concurrent first calls still produce one instance.
      this.provideEntryRepositoryProvider = DoubleCheck.provider(
          DataModule_ProvideEntryRepositoryFactory.create(dataModuleParam));
      // InstanceFactory.create wraps the application that is already known, and its get() returns
      // that same object. It has to be assigned before the next line, because Java passes the
      // field's current value and a provider built from a still-null field would keep that null.
      this.instanceProvider = InstanceFactory.create(instanceParam);
      // Unscoped, so each get() asks the module again. It uses the same module object that
      // getContext uses, so both routes reach the same module method.
      this.provideContextProvider = ApplicationModule_ProvideContextFactory.create(applicationModuleParam, instanceProvider);
      // Built from the Context provider, so it must follow the previous line for the same reason
      // that instanceProvider precedes it.
      this.preferenceHelperProvider = PreferenceHelper_Factory.create(provideContextProvider);
      // Of the five repository factories, only this one takes another binding, the
      // PreferenceHelper provider. That is why it sits after the Context and PreferenceHelper
      // providers; the other four take only the data module and could be placed anywhere in this
      // method.
      this.provideRecordRepositoryProvider = DoubleCheck.provider(
          DataModule_ProvideRecordRepositoryFactory.create(dataModuleParam, preferenceHelperProvider));
      // This and the next two lines each get their own DoubleCheck wrapper, so the reminder,
      // category and weight repositories are cached separately. Creating one never forces another
      // to be created.
      this.provideReminderRepositoryProvider = DoubleCheck.provider(DataModule_ProvideReminderRepositoryFactory.create(dataModuleParam));
      this.provideCategoryRepositoryProvider = DoubleCheck.provider(DataModule_ProvideCategoryRepositoryFactory.create(dataModuleParam));
      this.provideWeightRepositoryProvider = DoubleCheck.provider(DataModule_ProvideWeightRepositoryFactory.create(dataModuleParam));
    }

    /**
     * Public step called with the application after create. It is how the application receives its
     * dispatching injector.
     */
    @Override
    public void inject(FoodDiaryApplication instance) {
      injectFoodDiaryApplication(instance);
    }

    /**
     * Sets only the injector field that dagger.android's DaggerApplication declares, through that
     * class's members injector. No other FoodDiaryApplication field is set here. The instance is
     * returned for chaining, but inject ignores the return value.
     */
    private FoodDiaryApplication injectFoodDiaryApplication(FoodDiaryApplication instance) {
      // The application's injector is built from its own new class map, separate from the maps
      // built later for each activity and fragment.
      DaggerApplication_MembersInjector.injectAndroidInjector(instance,
          getDispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  /**
   * Turns a MainActivity into its subcomponent. The dispatching injector gets this factory from
   * mainActivitySubcomponentFactoryProvider, which builds a new factory on each get().
   */
  private static final class MainActivitySubcomponentFactory implements
      ActivityBuilderModule_ProvideMainActivity.MainActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private MainActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public MainActivitySubcomponent create(MainActivity instance) {
      // Preconditions.checkNotNull throws NullPointerException for a null activity, so a
      // subcomponent is never built without a target.
      Preconditions.checkNotNull(instance);
      // Neither the parent nor this factory keeps the new subcomponent; it lives only as long as
      // the caller holds it for the inject call.
      return new MainActivitySubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  /**
   * Injects MainActivity with a dispatching injector, a new PreferenceHelper and three shared
   * repositories. Unlike the other subcomponents, it builds the helper through its own getter,
   * which gives the same result as the parent's getPreferenceHelper.
   */
  private static final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl = this;

    /**
     * Parent reference through which every dependency is read; this subcomponent has no providers
     * of its own.
     */
    private final ApplicationComponentImpl applicationComponentImpl;

    private MainActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        MainActivity instance) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    /**
     * Builds a new PreferenceHelper from the parent's Context on each call. MainActivity's helper
     * is therefore never the one any other target holds.
     */
    private PreferenceHelper getPreferenceHelper() {
      return new PreferenceHelper(applicationComponentImpl.getContext());
    }

    @Override
    public void inject(MainActivity instance) {
      // All the work happens in injectMainActivity, and its return value is dropped.
      injectMainActivity(instance);
    }

    /**
     * Sets fields in a fixed order: injector, helper, then the entry, record and reminder
     * repositories. Each repository get() returns the component-wide cached object. If
     * MainActivity is the first target to ask for one, DoubleCheck runs the DataModule factory
     * inside this call, on the caller's thread.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      // The activity gets its own DispatchingAndroidInjector. In dagger.android, fragments
      // attached to a DaggerAppCompatActivity can look up their subcomponent factories through
      // that injector.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          applicationComponentImpl.getDispatchingAndroidInjectorOfObject());
      MainActivity_MembersInjector.injectPreferenceHelper(instance, getPreferenceHelper());
      MainActivity_MembersInjector.injectEntryRepository(instance,
          applicationComponentImpl.provideEntryRepositoryProvider.get());
      MainActivity_MembersInjector.injectRecordRepository(instance,
          applicationComponentImpl.provideRecordRepositoryProvider.get());
      MainActivity_MembersInjector.injectReminderRepository(instance,
          applicationComponentImpl.provideReminderRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Same shape as every factory in this file: it stores the parent, and create null-checks the
   * target before building the subcomponent.
   */
  private static final class ManageActivitySubcomponentFactory implements
      ActivityBuilderModule_ProvideManageActivity.ManageActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ManageActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public ManageActivitySubcomponent create(ManageActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ManageActivitySubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  /**
   * Serves one ManageActivity injection with the category, record and entry repositories plus a
   * PreferenceHelper from the parent's getter.
   */
  private static final class ManageActivitySubcomponentImpl
      implements
          ManageActivitySubcomponent {
    private final ManageActivitySubcomponentImpl manageActivitySubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private ManageActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        ManageActivity instance) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(ManageActivity instance) {
      injectManageActivity(instance);
    }

    /**
     * Fields are set in this order: injector, category, record and entry repositories, then the
     * helper. DrinkFragment, FoodFragment and OtherFragment receive the same category repository
     * object, so any state it holds is shared with this activity.
     */
    private ManageActivity injectManageActivity(ManageActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          applicationComponentImpl.getDispatchingAndroidInjectorOfObject());
      ManageActivity_MembersInjector.injectCategoryRepository(instance,
          applicationComponentImpl.provideCategoryRepositoryProvider.get());
      ManageActivity_MembersInjector.injectRecordRepository(instance,
          applicationComponentImpl.provideRecordRepositoryProvider.get());
      ManageActivity_MembersInjector.injectEntryRepository(instance,
          applicationComponentImpl.provideEntryRepositoryProvider.get());
      // A new helper, not the one any fragment or other activity receives.
      ManageActivity_MembersInjector.injectPreferenceHelper(instance,
          applicationComponentImpl.getPreferenceHelper());
      return instance;
    }
  }

  /**
   * Creates the DetailActivity subcomponent. The provider builds a new factory on each get(), and
   * each factory holds only the parent.
   */
  private static final class DetailActivitySubcomponentFactory implements
      ActivityBuilderModule_ProvideDetailActivity.DetailActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private DetailActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public DetailActivitySubcomponent create(DetailActivity instance) {
      Preconditions.checkNotNull(instance);
      return new DetailActivitySubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  /**
   * Serves one DetailActivity injection and reads the parent's record and entry providers plus its
   * helper getter.
   */
  private static final class DetailActivitySubcomponentImpl
      implements
          DetailActivitySubcomponent {
    private final DetailActivitySubcomponentImpl detailActivitySubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private DetailActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        DetailActivity instance) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(DetailActivity instance) {
      injectDetailActivity(instance);
    }

    /**
     * Sets the record repository, then the entry repository, then a new helper. Both repositories
     * are the cached ones MainActivity also receives, so any state they hold is shared between the
     * two activities.
     */
    private DetailActivity injectDetailActivity(DetailActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          applicationComponentImpl.getDispatchingAndroidInjectorOfObject());
      DetailActivity_MembersInjector.injectRecordRepository(instance,
          applicationComponentImpl.provideRecordRepositoryProvider.get());
      DetailActivity_MembersInjector.injectEntryRepository(instance,
          applicationComponentImpl.provideEntryRepositoryProvider.get());
      DetailActivity_MembersInjector.injectPreferenceHelper(instance,
          applicationComponentImpl.getPreferenceHelper());
      return instance;
    }
  }

  /**
   * Factory for the CategoryActivity subcomponent. A null activity stops at the checkNotNull in
   * create.
   */
  private static final class CategoryActivitySubcomponentFactory implements
      ActivityBuilderModule_ProvideCategoryActivity.CategoryActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private CategoryActivitySubcomponentFactory(
        ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public CategoryActivitySubcomponent create(CategoryActivity instance) {
      Preconditions.checkNotNull(instance);
      return new CategoryActivitySubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  /**
   * Serves one CategoryActivity injection with the shared category repository and a new helper.
   */
  private static final class CategoryActivitySubcomponentImpl
      implements
          CategoryActivitySubcomponent {
    private final CategoryActivitySubcomponentImpl categoryActivitySubcomponentImpl =
        this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private CategoryActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        CategoryActivity instance) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(CategoryActivity instance) {
      injectCategoryActivity(instance);
    }

    /**
     * Besides the injector it sets only the category repository and a helper.
     * CategoryDrinkFragment, CategoryFoodFragment and CategoryOtherFragment receive the same
     * CategoryRepository object.
     */
    private CategoryActivity injectCategoryActivity(CategoryActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          applicationComponentImpl.getDispatchingAndroidInjectorOfObject());
      CategoryActivity_MembersInjector.injectCategoryRepository(instance,
          applicationComponentImpl.provideCategoryRepositoryProvider.get());
      CategoryActivity_MembersInjector.injectPreferenceHelper(instance,
          applicationComponentImpl.getPreferenceHelper());
      return instance;
    }
  }

  /**
   * Factory for the StatDetailActivity subcomponent; it follows the same pattern of one parent
   * field and one null-checking create method.
   */
  private static final class StatDetailActivitySubcomponentFactory implements
      ActivityBuilderModule_ProvideStatDetailActivity.StatDetailActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private StatDetailActivitySubcomponentFactory(
        ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public StatDetailActivitySubcomponent create(StatDetailActivity instance) {
      Preconditions.checkNotNull(instance);
      return new StatDetailActivitySubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  /**
   * Serves one StatDetailActivity injection using only the parent's record repository provider.
   */
  private static final class StatDetailActivitySubcomponentImpl
      implements
          StatDetailActivitySubcomponent {
    private final StatDetailActivitySubcomponentImpl statDetailActivitySubcomponentImpl =
        this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private StatDetailActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        StatDetailActivity instance) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(StatDetailActivity instance) {
      injectStatDetailActivity(instance);
    }

    /**
     * Needs only the record repository. No PreferenceHelper is built for this target, so
     * getContext is not called during this injection.
     */
    private StatDetailActivity injectStatDetailActivity(StatDetailActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          applicationComponentImpl.getDispatchingAndroidInjectorOfObject());
      StatDetailActivity_MembersInjector.injectRecordRepository(instance,
          applicationComponentImpl.provideRecordRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Factory for the StarredActivity subcomponent, created anew whenever its provider's get() runs.
   */
  private static final class StarredActivitySubcomponentFactory implements
      ActivityBuilderModule_ProvideStarredActivity.StarredActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private StarredActivitySubcomponentFactory(
        ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public StarredActivitySubcomponent create(StarredActivity instance) {
      Preconditions.checkNotNull(instance);
      return new StarredActivitySubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  /**
   * Serves one StarredActivity injection with the shared record repository.
   */
  private static final class StarredActivitySubcomponentImpl
      implements
          StarredActivitySubcomponent {
    private final StarredActivitySubcomponentImpl starredActivitySubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private StarredActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        StarredActivity instance) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(StarredActivity instance) {
      injectStarredActivity(instance);
    }

    /**
     * Sets the record repository after the injector. StarredFragment, by contrast, receives only
     * an injector from its own subcomponent.
     */
    private StarredActivity injectStarredActivity(StarredActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          applicationComponentImpl.getDispatchingAndroidInjectorOfObject());
      StarredActivity_MembersInjector.injectRecordRepository(instance,
          applicationComponentImpl.provideRecordRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Factory for the EntryActivity subcomponent; it holds just the parent reference.
   */
  private static final class EntryActivitySubcomponentFactory implements
      ActivityBuilderModule_ProvideEntryActivity.EntryActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private EntryActivitySubcomponentFactory(
        ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public EntryActivitySubcomponent create(EntryActivity instance) {
      Preconditions.checkNotNull(instance);
      return new EntryActivitySubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  /**
   * Serves one EntryActivity injection, which needs nothing from the data layer.
   */
  private static final class EntryActivitySubcomponentImpl
      implements
          EntryActivitySubcomponent {
    private final EntryActivitySubcomponentImpl entryActivitySubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private EntryActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        EntryActivity instance) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(EntryActivity instance) {
      injectEntryActivity(instance);
    }

    /**
     * Only the dispatching injector is set. Its use is that fragments this activity hosts can
     * resolve their factories through it.
     */
    private EntryActivity injectEntryActivity(EntryActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          applicationComponentImpl.getDispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  /**
   * Factory for the FilterActivity subcomponent; create rejects a null activity with
   * NullPointerException.
   */
  private static final class FilterActivitySubcomponentFactory implements
      ActivityBuilderModule_ProvideFilterActivity.FilterActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private FilterActivitySubcomponentFactory(
        ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public FilterActivitySubcomponent create(FilterActivity instance) {
      Preconditions.checkNotNull(instance);
      return new FilterActivitySubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  /**
   * Serves one FilterActivity injection and reads only the parent's injector builder.
   */
  private static final class FilterActivitySubcomponentImpl
      implements
          FilterActivitySubcomponent {
    private final FilterActivitySubcomponentImpl filterActivitySubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private FilterActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        FilterActivity instance) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(FilterActivity instance) {
      injectFilterActivity(instance);
    }

    /**
     * Only the injector, as for EntryActivity. FilterFragment gets the category repository through
     * its own subcomponent, not from this activity.
     */
    private FilterActivity injectFilterActivity(FilterActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          applicationComponentImpl.getDispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  /**
   * Factory for the CategoryCreatorActivity subcomponent, holding one parent reference.
   */
  private static final class CategoryCreatorActivitySubcomponentFactory implements
      ActivityBuilderModule_ProvideCategoryCreatorActivity.CategoryCreatorActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private CategoryCreatorActivitySubcomponentFactory(
        ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public CategoryCreatorActivitySubcomponent create(CategoryCreatorActivity instance) {
      Preconditions.checkNotNull(instance);
      return new CategoryCreatorActivitySubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  /**
   * Serves one CategoryCreatorActivity injection with the shared category repository.
   */
  private static final class CategoryCreatorActivitySubcomponentImpl
      implements
          CategoryCreatorActivitySubcomponent {
    private final CategoryCreatorActivitySubcomponentImpl categoryCreatorActivitySubcomponentImpl =
        this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private CategoryCreatorActivitySubcomponentImpl(
        ApplicationComponentImpl applicationComponentImpl, CategoryCreatorActivity instance) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(CategoryCreatorActivity instance) {
      injectCategoryCreatorActivity(instance);
    }

    /**
     * Sets only the category repository after the injector. It is the same cached instance
     * CategoryActivity and the category fragments get.
     */
    private CategoryCreatorActivity injectCategoryCreatorActivity(
        CategoryCreatorActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          applicationComponentImpl.getDispatchingAndroidInjectorOfObject());
      CategoryCreatorActivity_MembersInjector.injectCategoryRepository(instance,
          applicationComponentImpl.provideCategoryRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Factory for the SettingActivity subcomponent; create null-checks the activity first.
   */
  private static final class SettingActivitySubcomponentFactory implements
      ActivityBuilderModule_ProvideSettingActivity.SettingActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private SettingActivitySubcomponentFactory(
        ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public SettingActivitySubcomponent create(SettingActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SettingActivitySubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  /**
   * Serves one SettingActivity injection with a new helper and the shared entry repository.
   */
  private static final class SettingActivitySubcomponentImpl
      implements
          SettingActivitySubcomponent {
    private final SettingActivitySubcomponentImpl settingActivitySubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private SettingActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        SettingActivity instance) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(SettingActivity instance) {
      injectSettingActivity(instance);
    }

    /**
     * The helper is set first, then the entry repository. SettingFragment gets a different
     * PreferenceHelper object from its own subcomponent, because getPreferenceHelper never reuses
     * one.
     */
    private SettingActivity injectSettingActivity(SettingActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          applicationComponentImpl.getDispatchingAndroidInjectorOfObject());
      SettingActivity_MembersInjector.injectPreferenceHelper(instance,
          applicationComponentImpl.getPreferenceHelper());
      SettingActivity_MembersInjector.injectEntryRepository(instance,
          applicationComponentImpl.provideEntryRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Factory for the WeightActivity subcomponent, with one parent field.
   */
  private static final class WeightActivitySubcomponentFactory implements
      ActivityBuilderModule_ProvideWeightActivity.WeightActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private WeightActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public WeightActivitySubcomponent create(WeightActivity instance) {
      Preconditions.checkNotNull(instance);
      return new WeightActivitySubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  /**
   * Serves one WeightActivity injection with a new helper and the shared weight repository.
   */
  private static final class WeightActivitySubcomponentImpl
      implements
          WeightActivitySubcomponent {
    private final WeightActivitySubcomponentImpl weightActivitySubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private WeightActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        WeightActivity instance) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(WeightActivity instance) {
      injectWeightActivity(instance);
    }

    /**
     * The helper comes first, then the weight repository. WeightHistoryFragment,
     * WeightStatFragment and BodyMassIndexFragment receive that same repository object.
     */
    private WeightActivity injectWeightActivity(WeightActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          applicationComponentImpl.getDispatchingAndroidInjectorOfObject());
      WeightActivity_MembersInjector.injectPreferenceHelper(instance,
          applicationComponentImpl.getPreferenceHelper());
      WeightActivity_MembersInjector.injectWeightRepository(instance,
          applicationComponentImpl.provideWeightRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Factory for the HistoryActivity subcomponent; it follows the same null-check pattern as the
   * others.
   */
  private static final class HistoryActivitySubcomponentFactory implements
      ActivityBuilderModule_ProvideHistoryActivity.HistoryActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private HistoryActivitySubcomponentFactory(
        ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public HistoryActivitySubcomponent create(HistoryActivity instance) {
      Preconditions.checkNotNull(instance);
      return new HistoryActivitySubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  /**
   * Serves one HistoryActivity injection with no data-layer dependency.
   */
  private static final class HistoryActivitySubcomponentImpl
      implements
          HistoryActivitySubcomponent {
    private final HistoryActivitySubcomponentImpl historyActivitySubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private HistoryActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        HistoryActivity instance) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(HistoryActivity instance) {
      injectHistoryActivity(instance);
    }

    /**
     * Only the injector. The weight history data reaches WeightHistoryFragment through that
     * fragment's own subcomponent.
     */
    private HistoryActivity injectHistoryActivity(HistoryActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          applicationComponentImpl.getDispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  /**
   * Factory for the StatActivity subcomponent, created on each get() of its provider.
   */
  private static final class StatActivitySubcomponentFactory implements
      ActivityBuilderModule_ProvideStatActivity.StatActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private StatActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public StatActivitySubcomponent create(StatActivity instance) {
      Preconditions.checkNotNull(instance);
      return new StatActivitySubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  /**
   * Serves one StatActivity injection, which reads only the parent's injector builder.
   */
  private static final class StatActivitySubcomponentImpl
      implements
          StatActivitySubcomponent {
    private final StatActivitySubcomponentImpl statActivitySubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private StatActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        StatActivity instance) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(StatActivity instance) {
      injectStatActivity(instance);
    }

    /**
     * Only the injector. The three stat fragments each receive the record repository and a new
     * helper in their own subcomponents.
     */
    private StatActivity injectStatActivity(StatActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          applicationComponentImpl.getDispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  /**
   * Factory for the PurchaseActivity subcomponent, with one parent field.
   */
  private static final class PurchaseActivitySubcomponentFactory implements
      ActivityBuilderModule_ProvidePurchaseActivity.PurchaseActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private PurchaseActivitySubcomponentFactory(
        ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public PurchaseActivitySubcomponent create(PurchaseActivity instance) {
      Preconditions.checkNotNull(instance);
      return new PurchaseActivitySubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  /**
   * Serves one PurchaseActivity injection with a new helper.
   */
  private static final class PurchaseActivitySubcomponentImpl
      implements
          PurchaseActivitySubcomponent {
    private final PurchaseActivitySubcomponentImpl purchaseActivitySubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private PurchaseActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        PurchaseActivity instance) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(PurchaseActivity instance) {
      injectPurchaseActivity(instance);
    }

    /**
     * Only a helper is set beyond the injector, and no repository provider is touched.
     * PurchaseFragment receives nothing but an injector.
     */
    private PurchaseActivity injectPurchaseActivity(PurchaseActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          applicationComponentImpl.getDispatchingAndroidInjectorOfObject());
      PurchaseActivity_MembersInjector.injectPreferenceHelper(instance,
          applicationComponentImpl.getPreferenceHelper());
      return instance;
    }
  }

  /**
   * Factory for the SearchDescriptionActivity subcomponent; create throws NullPointerException for
   * a null activity.
   */
  private static final class SearchDescriptionActivitySubcomponentFactory implements
      ActivityBuilderModule_ProvideSearchDescriptionActivity.SearchDescriptionActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private SearchDescriptionActivitySubcomponentFactory(
        ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public SearchDescriptionActivitySubcomponent create(SearchDescriptionActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SearchDescriptionActivitySubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  /**
   * Serves one SearchDescriptionActivity injection with no data-layer dependency.
   */
  private static final class SearchDescriptionActivitySubcomponentImpl
      implements
          SearchDescriptionActivitySubcomponent {
    private final SearchDescriptionActivitySubcomponentImpl searchDescriptionActivitySubcomponentImpl =
        this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private SearchDescriptionActivitySubcomponentImpl(
        ApplicationComponentImpl applicationComponentImpl, SearchDescriptionActivity instance) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(SearchDescriptionActivity instance) {
      injectSearchDescriptionActivity(instance);
    }

    /**
     * Only the dispatching injector is set. Building it rebuilds the 37-entry map, so this
     * injection costs the same map construction as any other.
     */
    private SearchDescriptionActivity injectSearchDescriptionActivity(
        SearchDescriptionActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          applicationComponentImpl.getDispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  /**
   * Factory for the GenSearchActivity subcomponent, holding the parent reference.
   */
  private static final class GenSearchActivitySubcomponentFactory implements
      ActivityBuilderModule_ProvideGenSearchActivity.GenSearchActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private GenSearchActivitySubcomponentFactory(
        ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public GenSearchActivitySubcomponent create(GenSearchActivity instance) {
      Preconditions.checkNotNull(instance);
      return new GenSearchActivitySubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  /**
   * Serves one GenSearchActivity injection with the shared record repository.
   */
  private static final class GenSearchActivitySubcomponentImpl
      implements
          GenSearchActivitySubcomponent {
    private final GenSearchActivitySubcomponentImpl genSearchActivitySubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private GenSearchActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        GenSearchActivity instance) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(GenSearchActivity instance) {
      injectGenSearchActivity(instance);
    }

    /**
     * Record repository only, after the injector. It is the same instance that MainActivity and
     * the stat fragments hold.
     */
    private GenSearchActivity injectGenSearchActivity(GenSearchActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          applicationComponentImpl.getDispatchingAndroidInjectorOfObject());
      GenSearchActivity_MembersInjector.injectRecordRepository(instance,
          applicationComponentImpl.provideRecordRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Factory for the SplashScreenActivity subcomponent; it follows the common one-field pattern.
   */
  private static final class SplashScreenActivitySubcomponentFactory implements
      ActivityBuilderModule_ProvideSplashScreenActivity.SplashScreenActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private SplashScreenActivitySubcomponentFactory(
        ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public SplashScreenActivitySubcomponent create(SplashScreenActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SplashScreenActivitySubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  /**
   * Serves one SplashScreenActivity injection with a new helper.
   */
  private static final class SplashScreenActivitySubcomponentImpl
      implements
          SplashScreenActivitySubcomponent {
    private final SplashScreenActivitySubcomponentImpl splashScreenActivitySubcomponentImpl =
        this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private SplashScreenActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        SplashScreenActivity instance) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(SplashScreenActivity instance) {
      injectSplashScreenActivity(instance);
    }

    /**
     * Apart from the injector, only a helper is set, so no DoubleCheck provider creates its
     * repository during this injection.
     */
    private SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          applicationComponentImpl.getDispatchingAndroidInjectorOfObject());
      SplashScreenActivity_MembersInjector.injectPreferenceHelper(instance,
          applicationComponentImpl.getPreferenceHelper());
      return instance;
    }
  }

  /**
   * Factory for the MainFragment subcomponent. Fragment factories have the same shape as activity
   * factories.
   */
  private static final class MainFragmentSubcomponentFactory implements
      FragmentBuilderModule_ProvideMainFragment.MainFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private MainFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public MainFragmentSubcomponent create(MainFragment instance) {
      Preconditions.checkNotNull(instance);
      return new MainFragmentSubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  /**
   * Serves one MainFragment injection with the shared record repository and a new helper.
   */
  private static final class MainFragmentSubcomponentImpl
      implements
          MainFragmentSubcomponent {
    private final MainFragmentSubcomponentImpl mainFragmentSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private MainFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        MainFragment instance) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(MainFragment instance) {
      injectMainFragment(instance);
    }

    /**
     * Fragments use DaggerFragment's members injector rather than the activity one, but still get
     * a new dispatching injector. Through it, child fragments can resolve their factories by way
     * of this fragment.
     */
    private MainFragment injectMainFragment(MainFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance,
          applicationComponentImpl.getDispatchingAndroidInjectorOfObject());
      MainFragment_MembersInjector.injectRecordRepository(instance,
          applicationComponentImpl.provideRecordRepositoryProvider.get());
      // This helper is a separate object from MainActivity's, even though both are built from the
      // same Context route.
      MainFragment_MembersInjector.injectPreferenceHelper(instance,
          applicationComponentImpl.getPreferenceHelper());
      return instance;
    }
  }

  /**
   * Factory for the DrinkFragment subcomponent; create null-checks the fragment.
   */
  private static final class DrinkFragmentSubcomponentFactory implements
      FragmentBuilderModule_ProvideDrinkFragment.DrinkFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private DrinkFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public DrinkFragmentSubcomponent create(DrinkFragment instance) {
      Preconditions.checkNotNull(instance);
      return new DrinkFragmentSubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  /**
   * Serves one DrinkFragment injection with the shared category repository.
   */
  private static final class DrinkFragmentSubcomponentImpl
      implements
          DrinkFragmentSubcomponent {
    private final DrinkFragmentSubcomponentImpl drinkFragmentSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private DrinkFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        DrinkFragment instance) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(DrinkFragment instance) {
      injectDrinkFragment(instance);
    }

    /**
     * Injector, then the category repository shared with ManageActivity and its sibling fragments.
     */
    private DrinkFragment injectDrinkFragment(DrinkFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance,
          applicationComponentImpl.getDispatchingAndroidInjectorOfObject());
      DrinkFragment_MembersInjector.injectCategoryRepository(instance,
          applicationComponentImpl.provideCategoryRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Factory for the FoodFragment subcomponent, with the same single parent field.
   */
  private static final class FoodFragmentSubcomponentFactory implements
      FragmentBuilderModule_ProvideFoodFragment.FoodFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private FoodFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public FoodFragmentSubcomponent create(FoodFragment instance) {
      Preconditions.checkNotNull(instance);
      return new FoodFragmentSubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  /**
   * Serves one FoodFragment injection with the shared category repository.
   */
  private static final class FoodFragmentSubcomponentImpl
      implements
          FoodFragmentSubcomponent {
    private final FoodFragmentSubcomponentImpl foodFragmentSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private FoodFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        FoodFragment instance) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(FoodFragment instance) {
      injectFoodFragment(instance);
    }

    /**
     * Same two fields as DrinkFragment. Both fragments read one cached CategoryRepository, so they
     * hold the same object.
     */
    private FoodFragment injectFoodFragment(FoodFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance,
          applicationComponentImpl.getDispatchingAndroidInjectorOfObject());
      FoodFragment_MembersInjector.injectCategoryRepository(instance,
          applicationComponentImpl.provideCategoryRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Factory for the OtherFragment subcomponent; create throws NullPointerException on a null
   * fragment.
   */
  private static final class OtherFragmentSubcomponentFactory implements
      FragmentBuilderModule_ProvideOtherFragment.OtherFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private OtherFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public OtherFragmentSubcomponent create(OtherFragment instance) {
      Preconditions.checkNotNull(instance);
      return new OtherFragmentSubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  /**
   * Serves one OtherFragment injection with the shared category repository.
   */
  private static final class OtherFragmentSubcomponentImpl
      implements
          OtherFragmentSubcomponent {
    private final OtherFragmentSubcomponentImpl otherFragmentSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private OtherFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        OtherFragment instance) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(OtherFragment instance) {
      injectOtherFragment(instance);
    }

    /**
     * Same fields as DrinkFragment and FoodFragment: injector, then the cached category
     * repository.
     */
    private OtherFragment injectOtherFragment(OtherFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance,
          applicationComponentImpl.getDispatchingAndroidInjectorOfObject());
      OtherFragment_MembersInjector.injectCategoryRepository(instance,
          applicationComponentImpl.provideCategoryRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Factory for the CategoryDrinkFragment subcomponent, holding the parent reference.
   */
  private static final class CategoryDrinkFragmentSubcomponentFactory implements
      FragmentBuilderModule_ProvideCategoryDrinkFragment.CategoryDrinkFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private CategoryDrinkFragmentSubcomponentFactory(
        ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public CategoryDrinkFragmentSubcomponent create(CategoryDrinkFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CategoryDrinkFragmentSubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  /**
   * Serves one CategoryDrinkFragment injection with the shared category repository.
   */
  private static final class CategoryDrinkFragmentSubcomponentImpl
      implements
          CategoryDrinkFragmentSubcomponent {
    private final CategoryDrinkFragmentSubcomponentImpl categoryDrinkFragmentSubcomponentImpl =
        this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private CategoryDrinkFragmentSubcomponentImpl(
        ApplicationComponentImpl applicationComponentImpl,
            CategoryDrinkFragment instance) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(CategoryDrinkFragment instance) {
      injectCategoryDrinkFragment(instance);
    }

    /**
     * Injector, then category repository. The repository's first creation may happen here if no
     * earlier target asked for it, since DoubleCheck creates it on first get().
     */
    private CategoryDrinkFragment injectCategoryDrinkFragment(
        CategoryDrinkFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance,
          applicationComponentImpl.getDispatchingAndroidInjectorOfObject());
      CategoryDrinkFragment_MembersInjector.injectCategoryRepository(instance,
          applicationComponentImpl.provideCategoryRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Factory for the CategoryFoodFragment subcomponent, with the common null-check in create.
   */
  private static final class CategoryFoodFragmentSubcomponentFactory implements
      FragmentBuilderModule_ProvideCategoryFoodFragment.CategoryFoodFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private CategoryFoodFragmentSubcomponentFactory(
        ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public CategoryFoodFragmentSubcomponent create(CategoryFoodFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CategoryFoodFragmentSubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  /**
   * Serves one CategoryFoodFragment injection with the shared category repository.
   */
  private static final class CategoryFoodFragmentSubcomponentImpl
      implements
          CategoryFoodFragmentSubcomponent {
    private final CategoryFoodFragmentSubcomponentImpl categoryFoodFragmentSubcomponentImpl =
        this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private CategoryFoodFragmentSubcomponentImpl(
        ApplicationComponentImpl applicationComponentImpl,
            CategoryFoodFragment instance) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(CategoryFoodFragment instance) {
      injectCategoryFoodFragment(instance);
    }

    /**
     * Identical field set to CategoryDrinkFragment, reading the same cached repository.
     */
    private CategoryFoodFragment injectCategoryFoodFragment(
        CategoryFoodFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance,
          applicationComponentImpl.getDispatchingAndroidInjectorOfObject());
      CategoryFoodFragment_MembersInjector.injectCategoryRepository(instance,
          applicationComponentImpl.provideCategoryRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Factory for the CategoryOtherFragment subcomponent; create null-checks the fragment.
   */
  private static final class CategoryOtherFragmentSubcomponentFactory implements
      FragmentBuilderModule_ProvideCategoryOtherFragment.CategoryOtherFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private CategoryOtherFragmentSubcomponentFactory(
        ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public CategoryOtherFragmentSubcomponent create(CategoryOtherFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CategoryOtherFragmentSubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  /**
   * Serves one CategoryOtherFragment injection with the shared category repository.
   */
  private static final class CategoryOtherFragmentSubcomponentImpl
      implements
          CategoryOtherFragmentSubcomponent {
    private final CategoryOtherFragmentSubcomponentImpl categoryOtherFragmentSubcomponentImpl =
        this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private CategoryOtherFragmentSubcomponentImpl(
        ApplicationComponentImpl applicationComponentImpl,
            CategoryOtherFragment instance) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(CategoryOtherFragment instance) {
      injectCategoryOtherFragment(instance);
    }

    /**
     * Third of the category fragments, with the same two fields and the same CategoryRepository
     * object.
     */
    private CategoryOtherFragment injectCategoryOtherFragment(
        CategoryOtherFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance,
          applicationComponentImpl.getDispatchingAndroidInjectorOfObject());
      CategoryOtherFragment_MembersInjector.injectCategoryRepository(instance,
          applicationComponentImpl.provideCategoryRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Factory for the StatFoodFragment subcomponent; its provider is the last one set in initialize.
   */
  private static final class StatFoodFragmentSubcomponentFactory implements
      FragmentBuilderModule_ProvideStatFoodFragment.StatFoodFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private StatFoodFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public StatFoodFragmentSubcomponent create(StatFoodFragment instance) {
      Preconditions.checkNotNull(instance);
      return new StatFoodFragmentSubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  /**
   * Serves one StatFoodFragment injection with the shared record repository and a new helper.
   */
  private static final class StatFoodFragmentSubcomponentImpl
      implements
          StatFoodFragmentSubcomponent {
    private final StatFoodFragmentSubcomponentImpl statFoodFragmentSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private StatFoodFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        StatFoodFragment instance) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(StatFoodFragment instance) {
      injectStatFoodFragment(instance);
    }

    /**
     * Sets the injector, the record repository, then the helper. The repository is shared, but the
     * helper is built anew for this fragment.
     */
    private StatFoodFragment injectStatFoodFragment(StatFoodFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance,
          applicationComponentImpl.getDispatchingAndroidInjectorOfObject());
      StatFoodFragment_MembersInjector.injectRecordRepository(instance,
          applicationComponentImpl.provideRecordRepositoryProvider.get());
      StatFoodFragment_MembersInjector.injectPreferenceHelper(instance,
          applicationComponentImpl.getPreferenceHelper());
      return instance;
    }
  }

  /**
   * Factory for the StatDrinkFragment subcomponent; its provider is the first one set in
   * initialize2.
   */
  private static final class StatDrinkFragmentSubcomponentFactory implements
      FragmentBuilderModule_ProvideStatDrinkFragment.StatDrinkFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private StatDrinkFragmentSubcomponentFactory(
        ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public StatDrinkFragmentSubcomponent create(StatDrinkFragment instance) {
      Preconditions.checkNotNull(instance);
      return new StatDrinkFragmentSubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  /**
   * Serves one StatDrinkFragment injection with the shared record repository and a new helper.
   */
  private static final class StatDrinkFragmentSubcomponentImpl
      implements
          StatDrinkFragmentSubcomponent {
    private final StatDrinkFragmentSubcomponentImpl statDrinkFragmentSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private StatDrinkFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        StatDrinkFragment instance) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(StatDrinkFragment instance) {
      injectStatDrinkFragment(instance);
    }

    /**
     * Same order as StatFoodFragment. Its helper is a different object from that fragment's,
     * because each getPreferenceHelper call builds one.
     */
    private StatDrinkFragment injectStatDrinkFragment(StatDrinkFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance,
          applicationComponentImpl.getDispatchingAndroidInjectorOfObject());
      StatDrinkFragment_MembersInjector.injectRecordRepository(instance,
          applicationComponentImpl.provideRecordRepositoryProvider.get());
      StatDrinkFragment_MembersInjector.injectPreferenceHelper(instance,
          applicationComponentImpl.getPreferenceHelper());
      return instance;
    }
  }

  /**
   * Factory for the StatOtherFragment subcomponent; it follows the same single-field pattern.
   */
  private static final class StatOtherFragmentSubcomponentFactory implements
      FragmentBuilderModule_ProvideStatOtherFragment.StatOtherFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private StatOtherFragmentSubcomponentFactory(
        ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public StatOtherFragmentSubcomponent create(StatOtherFragment instance) {
      Preconditions.checkNotNull(instance);
      return new StatOtherFragmentSubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  /**
   * Serves one StatOtherFragment injection with the shared record repository and a new helper.
   */
  private static final class StatOtherFragmentSubcomponentImpl
      implements
          StatOtherFragmentSubcomponent {
    private final StatOtherFragmentSubcomponentImpl statOtherFragmentSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private StatOtherFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        StatOtherFragment instance) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(StatOtherFragment instance) {
      injectStatOtherFragment(instance);
    }

    /**
     * Third stat fragment, with the same three fields in the same order as the other two.
     */
    private StatOtherFragment injectStatOtherFragment(StatOtherFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance,
          applicationComponentImpl.getDispatchingAndroidInjectorOfObject());
      StatOtherFragment_MembersInjector.injectRecordRepository(instance,
          applicationComponentImpl.provideRecordRepositoryProvider.get());
      StatOtherFragment_MembersInjector.injectPreferenceHelper(instance,
          applicationComponentImpl.getPreferenceHelper());
      return instance;
    }
  }

  /**
   * Factory for the StarredFragment subcomponent; create throws NullPointerException on a null
   * fragment.
   */
  private static final class StarredFragmentSubcomponentFactory implements
      FragmentBuilderModule_ProvideStarredFragment.StarredFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private StarredFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public StarredFragmentSubcomponent create(StarredFragment instance) {
      Preconditions.checkNotNull(instance);
      return new StarredFragmentSubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  /**
   * Serves one StarredFragment injection with no data-layer dependency.
   */
  private static final class StarredFragmentSubcomponentImpl
      implements
          StarredFragmentSubcomponent {
    private final StarredFragmentSubcomponentImpl starredFragmentSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private StarredFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        StarredFragment instance) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(StarredFragment instance) {
      injectStarredFragment(instance);
    }

    /**
     * Only the injector, unlike StarredActivity, which also gets the record repository.
     */
    private StarredFragment injectStarredFragment(StarredFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance,
          applicationComponentImpl.getDispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  /**
   * Factory for the EntryFragment subcomponent, holding the parent reference.
   */
  private static final class EntryFragmentSubcomponentFactory implements
      FragmentBuilderModule_ProvideEntryFragment.EntryFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private EntryFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public EntryFragmentSubcomponent create(EntryFragment instance) {
      Preconditions.checkNotNull(instance);
      return new EntryFragmentSubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  /**
   * Serves one EntryFragment injection with no data-layer dependency.
   */
  private static final class EntryFragmentSubcomponentImpl
      implements
          EntryFragmentSubcomponent {
    private final EntryFragmentSubcomponentImpl entryFragmentSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private EntryFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        EntryFragment instance) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(EntryFragment instance) {
      injectEntryFragment(instance);
    }

    /**
     * Only the injector is set; no repository or helper reaches this fragment from this file.
     */
    private EntryFragment injectEntryFragment(EntryFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance,
          applicationComponentImpl.getDispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  /**
   * Factory for the FilterFragment subcomponent; create null-checks the fragment.
   */
  private static final class FilterFragmentSubcomponentFactory implements
      FragmentBuilderModule_ProvideFilterFragment.FilterFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private FilterFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public FilterFragmentSubcomponent create(FilterFragment instance) {
      Preconditions.checkNotNull(instance);
      return new FilterFragmentSubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  /**
   * Serves one FilterFragment injection with the shared category repository.
   */
  private static final class FilterFragmentSubcomponentImpl
      implements
          FilterFragmentSubcomponent {
    private final FilterFragmentSubcomponentImpl filterFragmentSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private FilterFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        FilterFragment instance) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(FilterFragment instance) {
      injectFilterFragment(instance);
    }

    /**
     * Injector, then the cached category repository. FilterActivity itself receives only an
     * injector.
     */
    private FilterFragment injectFilterFragment(FilterFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance,
          applicationComponentImpl.getDispatchingAndroidInjectorOfObject());
      FilterFragment_MembersInjector.injectCategoryRepository(instance,
          applicationComponentImpl.provideCategoryRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Factory for the SettingFragment subcomponent, with the common single parent field.
   */
  private static final class SettingFragmentSubcomponentFactory implements
      FragmentBuilderModule_ProvideSettingFragment.SettingFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private SettingFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public SettingFragmentSubcomponent create(SettingFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SettingFragmentSubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  /**
   * Serves one SettingFragment injection with a new helper and the shared reminder repository.
   */
  private static final class SettingFragmentSubcomponentImpl
      implements
          SettingFragmentSubcomponent {
    private final SettingFragmentSubcomponentImpl settingFragmentSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private SettingFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        SettingFragment instance) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(SettingFragment instance) {
      injectSettingFragment(instance);
    }

    private SettingFragment injectSettingFragment(SettingFragment instance) {
      // The injector field set here belongs to the DaggerPreferenceFragmentCompat members
      // injector, not DaggerFragment's. The value is still a new dispatching injector from the
      // parent, like every other fragment's.
      DaggerPreferenceFragmentCompat_MembersInjector.injectAndroidInjector(instance,
          applicationComponentImpl.getDispatchingAndroidInjectorOfObject());
      SettingFragment_MembersInjector.injectPreferenceHelper(instance,
          applicationComponentImpl.getPreferenceHelper());
      // The reminder repository is the same cached instance MainActivity receives.
      SettingFragment_MembersInjector.injectReminderRepository(instance,
          applicationComponentImpl.provideReminderRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Factory for the WeightHistoryFragment subcomponent; create rejects a null fragment.
   */
  private static final class WeightHistoryFragmentSubcomponentFactory implements
      FragmentBuilderModule_ProvideWeightHistoryFragment.WeightHistoryFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private WeightHistoryFragmentSubcomponentFactory(
        ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public WeightHistoryFragmentSubcomponent create(WeightHistoryFragment instance) {
      Preconditions.checkNotNull(instance);
      return new WeightHistoryFragmentSubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  /**
   * Serves one WeightHistoryFragment injection with the shared weight repository and a new helper.
   */
  private static final class WeightHistoryFragmentSubcomponentImpl
      implements
          WeightHistoryFragmentSubcomponent {
    private final WeightHistoryFragmentSubcomponentImpl weightHistoryFragmentSubcomponentImpl =
        this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private WeightHistoryFragmentSubcomponentImpl(
        ApplicationComponentImpl applicationComponentImpl,
            WeightHistoryFragment instance) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(WeightHistoryFragment instance) {
      injectWeightHistoryFragment(instance);
    }

    /**
     * Here the repository is set before the helper, the reverse of BodyMassIndexFragment. Each
     * field is independent, so the order changes only when DoubleCheck first creates the
     * repository.
     */
    private WeightHistoryFragment injectWeightHistoryFragment(WeightHistoryFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance,
          applicationComponentImpl.getDispatchingAndroidInjectorOfObject());
      WeightHistoryFragment_MembersInjector.injectWeightRepository(instance,
          applicationComponentImpl.provideWeightRepositoryProvider.get());
      WeightHistoryFragment_MembersInjector.injectPreferenceHelper(instance,
          applicationComponentImpl.getPreferenceHelper());
      return instance;
    }
  }

  /**
   * Factory for the WeightStatFragment subcomponent, holding the parent reference.
   */
  private static final class WeightStatFragmentSubcomponentFactory implements
      FragmentBuilderModule_ProvideWeightStatFragment.WeightStatFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private WeightStatFragmentSubcomponentFactory(
        ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public WeightStatFragmentSubcomponent create(WeightStatFragment instance) {
      Preconditions.checkNotNull(instance);
      return new WeightStatFragmentSubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  /**
   * Serves one WeightStatFragment injection: a base-class helper, the weight repository and a
   * subclass helper.
   */
  private static final class WeightStatFragmentSubcomponentImpl
      implements
          WeightStatFragmentSubcomponent {
    private final WeightStatFragmentSubcomponentImpl weightStatFragmentSubcomponentImpl =
        this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private WeightStatFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        WeightStatFragment instance) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(WeightStatFragment instance) {
      injectWeightStatFragment(instance);
    }

    /**
     * Sets four fields in total, the injector included. getPreferenceHelper is called twice, so
     * the two helper fields end up holding two distinct PreferenceHelper objects.
     */
    private WeightStatFragment injectWeightStatFragment(WeightStatFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance,
          applicationComponentImpl.getDispatchingAndroidInjectorOfObject());
      // Base-class members are set before subclass members, matching Dagger's superclass-first
      // injection order.
      BaseWeightStatFragment_MembersInjector.injectPreferenceHelper(instance,
          applicationComponentImpl.getPreferenceHelper());
      WeightStatFragment_MembersInjector.injectWeightRepository(instance,
          applicationComponentImpl.provideWeightRepositoryProvider.get());
      // Second, independent helper for WeightStatFragment's own field, built by a separate
      // getPreferenceHelper call.
      WeightStatFragment_MembersInjector.injectPreferenceHelper(instance,
          applicationComponentImpl.getPreferenceHelper());
      return instance;
    }
  }

  /**
   * Factory for the BodyMassIndexFragment subcomponent; create null-checks the fragment.
   */
  private static final class BodyMassIndexFragmentSubcomponentFactory implements
      FragmentBuilderModule_ProvideBodyMassIndexFragment.BodyMassIndexFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private BodyMassIndexFragmentSubcomponentFactory(
        ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public BodyMassIndexFragmentSubcomponent create(BodyMassIndexFragment instance) {
      Preconditions.checkNotNull(instance);
      return new BodyMassIndexFragmentSubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  /**
   * Serves one BodyMassIndexFragment injection with a new helper and the shared weight repository.
   */
  private static final class BodyMassIndexFragmentSubcomponentImpl
      implements
          BodyMassIndexFragmentSubcomponent {
    private final BodyMassIndexFragmentSubcomponentImpl bodyMassIndexFragmentSubcomponentImpl =
        this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private BodyMassIndexFragmentSubcomponentImpl(
        ApplicationComponentImpl applicationComponentImpl,
            BodyMassIndexFragment instance) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(BodyMassIndexFragment instance) {
      injectBodyMassIndexFragment(instance);
    }

    /**
     * The helper is set first, then the weight repository that WeightActivity and the other weight
     * fragments also hold.
     */
    private BodyMassIndexFragment injectBodyMassIndexFragment(BodyMassIndexFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance,
          applicationComponentImpl.getDispatchingAndroidInjectorOfObject());
      BodyMassIndexFragment_MembersInjector.injectPreferenceHelper(instance,
          applicationComponentImpl.getPreferenceHelper());
      BodyMassIndexFragment_MembersInjector.injectWeightRepository(instance,
          applicationComponentImpl.provideWeightRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Factory for the PurchaseFragment subcomponent, with the common single parent field.
   */
  private static final class PurchaseFragmentSubcomponentFactory implements
      FragmentBuilderModule_ProvidePurchaseFragment.PurchaseFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private PurchaseFragmentSubcomponentFactory(
        ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public PurchaseFragmentSubcomponent create(PurchaseFragment instance) {
      Preconditions.checkNotNull(instance);
      return new PurchaseFragmentSubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  /**
   * Serves one PurchaseFragment injection with no data-layer dependency.
   */
  private static final class PurchaseFragmentSubcomponentImpl
      implements
          PurchaseFragmentSubcomponent {
    private final PurchaseFragmentSubcomponentImpl purchaseFragmentSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private PurchaseFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        PurchaseFragment instance) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(PurchaseFragment instance) {
      injectPurchaseFragment(instance);
    }

    /**
     * Only the injector is set. The helper used for purchases reaches PurchaseActivity, not this
     * fragment.
     */
    private PurchaseFragment injectPurchaseFragment(PurchaseFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance,
          applicationComponentImpl.getDispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  /**
   * Factory for the AlarmReceiver subcomponent. Receiver factories follow the same null-checking
   * create pattern as the UI ones.
   */
  private static final class AlarmReceiverSubcomponentFactory implements
      BroadcastReceiverBuilderModule_ProvideAlarmReceiver.AlarmReceiverSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private AlarmReceiverSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AlarmReceiverSubcomponent create(AlarmReceiver instance) {
      Preconditions.checkNotNull(instance);
      return new AlarmReceiverSubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  /**
   * Serves one AlarmReceiver injection with a new helper.
   */
  private static final class AlarmReceiverSubcomponentImpl
      implements
          AlarmReceiverSubcomponent {
    private final AlarmReceiverSubcomponentImpl alarmReceiverSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private AlarmReceiverSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        AlarmReceiver instance) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(AlarmReceiver instance) {
      injectAlarmReceiver(instance);
    }

    /**
     * Sets no dispatching injector, only a new PreferenceHelper. No repository provider is read,
     * so injecting a receiver never causes a repository to be created.
     */
    private AlarmReceiver injectAlarmReceiver(AlarmReceiver instance) {
      AlarmReceiver_MembersInjector.injectPreferenceHelper(instance,
          applicationComponentImpl.getPreferenceHelper());
      return instance;
    }
  }

  /**
   * Factory for the BootReceiver subcomponent; create throws NullPointerException for a null
   * receiver.
   */
  private static final class BootReceiverSubcomponentFactory implements
      BroadcastReceiverBuilderModule_ProvideBootReceiver.BootReceiverSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private BootReceiverSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public BootReceiverSubcomponent create(BootReceiver instance) {
      Preconditions.checkNotNull(instance);
      return new BootReceiverSubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  /**
   * Serves one BootReceiver injection with a new helper.
   */
  private static final class BootReceiverSubcomponentImpl
      implements
          BootReceiverSubcomponent {
    private final BootReceiverSubcomponentImpl bootReceiverSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private BootReceiverSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        BootReceiver instance) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(BootReceiver instance) {
      injectBootReceiver(instance);
    }

    /**
     * Like AlarmReceiver, this sets only a helper and no injector.
     */
    private BootReceiver injectBootReceiver(BootReceiver instance) {
      // The setter is named injectPreferencesHelper, unlike the injectPreferenceHelper used
      // elsewhere. It still receives a new helper from the parent's getter.
      BootReceiver_MembersInjector.injectPreferencesHelper(instance,
          applicationComponentImpl.getPreferenceHelper());
      return instance;
    }
  }
}
