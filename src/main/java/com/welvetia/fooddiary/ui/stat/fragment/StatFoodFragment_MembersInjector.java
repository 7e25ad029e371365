/*
 * Fills in StatFoodFragment's injected fields from one provider per dependency. injectMembers
 * first sets the inherited android injector through DaggerFragment_MembersInjector, then assigns
 * the repository and the preference helper.
 */
package com.welvetia.fooddiary.ui.stat.fragment;

import com.welvetia.fooddiary.data.pref.PreferenceHelper;
import com.welvetia.fooddiary.data.repository.RecordRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Provider;

public final class StatFoodFragment_MembersInjector implements MembersInjector<StatFoodFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<RecordRepository> recordRepositoryProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  /**
   * Private, so instances come only from create.
   */
  private StatFoodFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<RecordRepository> recordRepositoryProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.recordRepositoryProvider = recordRepositoryProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  public static MembersInjector<StatFoodFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<RecordRepository> recordRepositoryProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new StatFoodFragment_MembersInjector(androidInjectorProvider, recordRepositoryProvider, preferenceHelperProvider);
  }

  @Override
  public void injectMembers(StatFoodFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectRecordRepository(instance, recordRepositoryProvider.get());
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
  }

  /**
   * Writes the field directly. This is why recordRepository and preferenceHelper are
   * package-visible and this class sits in the same package.
   */
  public static void injectRecordRepository(StatFoodFragment instance,
      RecordRepository recordRepository) {
    instance.recordRepository = recordRepository;
  }

  public static void injectPreferenceHelper(StatFoodFragment instance,
      PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }
}
