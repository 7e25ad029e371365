/*
 * Dagger members injector that fills a BaseWeightStatFragment's injected fields from the providers
 * given to create. On each call, injectMembers pulls a value from each provider. It hands the
 * Android injector to the DaggerFragment injector first, then sets preferenceHelper.
 */
package com.welvetia.fooddiary.ui.weight;

import com.welvetia.fooddiary.data.pref.PreferenceHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Provider;

public final class BaseWeightStatFragment_MembersInjector implements MembersInjector<BaseWeightStatFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private BaseWeightStatFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  /**
   * Static factory. The constructor is private, so instances are only made here.
   */
  public static MembersInjector<BaseWeightStatFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new BaseWeightStatFragment_MembersInjector(androidInjectorProvider, preferenceHelperProvider);
  }

  @Override
  public void injectMembers(BaseWeightStatFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
  }

  /**
   * Writes the package-private field directly, which is why that field cannot be private. It can
   * also be called alone to set just this one dependency.
   */
  public static void injectPreferenceHelper(BaseWeightStatFragment instance,
      PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }
}
