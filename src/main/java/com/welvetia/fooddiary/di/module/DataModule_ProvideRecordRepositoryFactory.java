/*
 * Adapts DataModule.provideRecordRepository to a Dagger Factory that also holds a provider for its
 * PreferenceHelper dependency. The create method stores both. On each get call, a PreferenceHelper
 * is fetched from the provider, handed with the module to the static provide method, and passed on
 * to the module.
 */
package com.welvetia.fooddiary.di.module;

import com.welvetia.fooddiary.data.pref.PreferenceHelper;
import com.welvetia.fooddiary.data.repository.RecordRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataModule_ProvideRecordRepositoryFactory implements Factory<RecordRepository> {
  private final DataModule module;

  /**
   * Holding a Provider rather than a PreferenceHelper defers resolving the dependency until get is
   * called.
   */
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private DataModule_ProvideRecordRepositoryFactory(
      DataModule module, Provider<PreferenceHelper> preferenceHelperProvider) {
    this.module = module;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public RecordRepository get() {
    // The PreferenceHelper is looked up on every call, so a scoped or unscoped helper behaves as
    // its own binding dictates.
    return provideRecordRepository(module, preferenceHelperProvider.get());
  }

  public static DataModule_ProvideRecordRepositoryFactory create(
      DataModule module, Provider<PreferenceHelper> preferenceHelperProvider) {
    return new DataModule_ProvideRecordRepositoryFactory(module, preferenceHelperProvider);
  }

  public static RecordRepository provideRecordRepository(
      DataModule instance, PreferenceHelper preferenceHelper) {
    // Null from the module method is rejected here with an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideRecordRepository(preferenceHelper));
  }
}
