/*
 * Dagger members injector for WeightStatFragment that fills the Android injector, the injection
 * points declared on BaseWeightStatFragment and those on WeightStatFragment itself. Four providers
 * are stored; two supply PreferenceHelper. preferenceHelperProvider goes to the base class's
 * injector method, and preferenceHelperProvider2 goes to this class's own preferenceHelper
 * assignment. injectMembers works from the top of the hierarchy downward: DaggerFragment, then the
 * base fragment, then this fragment.
 */
package com.welvetia.fooddiary.ui.weight.fragment;

import com.welvetia.fooddiary.data.pref.PreferenceHelper;
import com.welvetia.fooddiary.data.repository.WeightRepository;
import com.welvetia.fooddiary.ui.weight.BaseWeightStatFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Provider;

public final class WeightStatFragment_MembersInjector implements MembersInjector<WeightStatFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<WeightRepository> weightRepositoryProvider;

  /**
   * A second PreferenceHelper provider, used only for the preferenceHelper field as seen through
   * WeightStatFragment; the first one feeds the base class.
   */
  private final Provider<PreferenceHelper> preferenceHelperProvider2;

  private WeightStatFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<WeightRepository> weightRepositoryProvider,
      Provider<PreferenceHelper> preferenceHelperProvider2) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.weightRepositoryProvider = weightRepositoryProvider;
    this.preferenceHelperProvider2 = preferenceHelperProvider2;
  }

  /**
   * Argument order must match the constructor, because the two PreferenceHelper providers have the
   * same type and a swap would not be caught.
   */
  public static MembersInjector<WeightStatFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<WeightRepository> weightRepositoryProvider,
      Provider<PreferenceHelper> preferenceHelperProvider2) {
    return new WeightStatFragment_MembersInjector(androidInjectorProvider, preferenceHelperProvider, weightRepositoryProvider, preferenceHelperProvider2);
  }

  @Override
  public void injectMembers(WeightStatFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Delegates to the base class's injector so the base fragment's field is set the same way
    // there as in any other subclass.
    BaseWeightStatFragment_MembersInjector.injectPreferenceHelper(instance, preferenceHelperProvider.get());
    injectWeightRepository(instance, weightRepositoryProvider.get());
    // Runs last, after the base class's preference helper has already been set from the other
    // provider.
    injectPreferenceHelper(instance, preferenceHelperProvider2.get());
  }

  public static void injectWeightRepository(WeightStatFragment instance,
      WeightRepository weightRepository) {
    instance.weightRepository = weightRepository;
  }

  /**
   * Assigns through a WeightStatFragment reference, so it reaches the preferenceHelper field
   * visible from that class.
   */
  public static void injectPreferenceHelper(WeightStatFragment instance,
      PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }
}
