/*
 * A Dagger members injector that fills the injectable fields of a SplashScreenActivity from two
 * providers. injectMembers first sets the Android injector through the DaggerAppCompatActivity
 * injector, then sets preferenceHelper. It calls each provider's get() once per injection. The
 * static injectPreferenceHelper assigns the field directly, so that field must stay non-private
 * and in this package.
 */
package com.welvetia.fooddiary.ui.splash;

import com.welvetia.fooddiary.data.pref.PreferenceHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.Provider;

public final class SplashScreenActivity_MembersInjector implements MembersInjector<SplashScreenActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private SplashScreenActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  /**
   * The constructor is private, so instances are obtained only through this factory.
   */
  public static MembersInjector<SplashScreenActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new SplashScreenActivity_MembersInjector(androidInjectorProvider, preferenceHelperProvider);
  }

  @Override
  public void injectMembers(SplashScreenActivity instance) {
    // The base-class injector runs first, then the field of this activity is set.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
  }

  public static void injectPreferenceHelper(SplashScreenActivity instance,
      PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }
}
