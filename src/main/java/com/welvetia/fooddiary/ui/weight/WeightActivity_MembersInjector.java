/*
 * Dagger members injector for WeightActivity, built through create with one provider per
 * dependency. On every call, injectMembers gets a value from each provider. It sets, in order, the
 * Android injector through DaggerAppCompatActivity_MembersInjector, then preferenceHelper, then
 * weightRepository.
 */
package com.welvetia.fooddiary.ui.weight;

import com.welvetia.fooddiary.data.pref.PreferenceHelper;
import com.welvetia.fooddiary.data.repository.WeightRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.Provider;

public final class WeightActivity_MembersInjector implements MembersInjector<WeightActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<WeightRepository> weightRepositoryProvider;

  private WeightActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<WeightRepository> weightRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.weightRepositoryProvider = weightRepositoryProvider;
  }

  /**
   * Static factory. The constructor is private, so instances are only made here.
   */
  public static MembersInjector<WeightActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<WeightRepository> weightRepositoryProvider) {
    return new WeightActivity_MembersInjector(androidInjectorProvider, preferenceHelperProvider, weightRepositoryProvider);
  }

  @Override
  public void injectMembers(WeightActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
    injectWeightRepository(instance, weightRepositoryProvider.get());
  }

  /**
   * These static setters write the package-private fields directly, which is why those
   * WeightActivity fields cannot be private. Each setter can also be used to set one dependency
   * alone.
   */
  public static void injectPreferenceHelper(WeightActivity instance,
      PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }

  public static void injectWeightRepository(WeightActivity instance,
      WeightRepository weightRepository) {
    instance.weightRepository = weightRepository;
  }
}
