/*
 * Injects StatOtherFragment's dependencies through Dagger, holding one provider for each.
 * injectMembers first sets the Android injector through DaggerFragment's own injector, then the
 * record repository, then the preference helper. The static setters write the package-visible
 * fields directly, which is why those fields cannot be private.
 */
package com.welvetia.fooddiary.ui.stat.fragment;

import com.welvetia.fooddiary.data.pref.PreferenceHelper;
import com.welvetia.fooddiary.data.repository.RecordRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StatOtherFragment_MembersInjector implements MembersInjector<StatOtherFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<RecordRepository> recordRepositoryProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private StatOtherFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<RecordRepository> recordRepositoryProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.recordRepositoryProvider = recordRepositoryProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  // The only way to obtain an instance, because the constructor is private.
  public static MembersInjector<StatOtherFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<RecordRepository> recordRepositoryProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new StatOtherFragment_MembersInjector(androidInjectorProvider, recordRepositoryProvider, preferenceHelperProvider);
  }

  @Override
  public void injectMembers(StatOtherFragment instance) {
    // Each provider's get is called once per injectMembers call.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectRecordRepository(instance, recordRepositoryProvider.get());
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
  }

  public static void injectRecordRepository(StatOtherFragment instance,
      RecordRepository recordRepository) {
    instance.recordRepository = recordRepository;
  }

  // Sets the field that the sort chips and the date pickers read from.
  public static void injectPreferenceHelper(StatOtherFragment instance,
      PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }
}
