/*
 * Dagger members injector for StatDrinkFragment. create keeps three providers, and each
 * injectMembers call asks each one for a value and assigns the results in a fixed order. The
 * Android injector goes through the DaggerFragment injector, then the record repository and the
 * preference helper are written into the fragment's fields.
 */
package com.welvetia.fooddiary.ui.stat.fragment;

import com.welvetia.fooddiary.data.pref.PreferenceHelper;
import com.welvetia.fooddiary.data.repository.RecordRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Provider;

public final class StatDrinkFragment_MembersInjector implements MembersInjector<StatDrinkFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<RecordRepository> recordRepositoryProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private StatDrinkFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<RecordRepository> recordRepositoryProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.recordRepositoryProvider = recordRepositoryProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  public static MembersInjector<StatDrinkFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<RecordRepository> recordRepositoryProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new StatDrinkFragment_MembersInjector(androidInjectorProvider, recordRepositoryProvider, preferenceHelperProvider);
  }

  @Override
  public void injectMembers(StatDrinkFragment instance) {
    // The base-class field is set first, then the two fields declared in the fragment.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectRecordRepository(instance, recordRepositoryProvider.get());
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
  }

  /**
   * Assigns the field directly, so recordRepository in StatDrinkFragment has to stay visible to
   * this package.
   */
  public static void injectRecordRepository(StatDrinkFragment instance,
      RecordRepository recordRepository) {
    instance.recordRepository = recordRepository;
  }

  /**
   * Same direct assignment for preferenceHelper, which the fragment reads for the sort type and
   * the date picker theme.
   */
  public static void injectPreferenceHelper(StatDrinkFragment instance,
      PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }
}
