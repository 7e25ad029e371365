/*
 * Injects PurchaseActivity's dependencies from two providers: the dispatching Android injector,
 * through the DaggerAppCompatActivity member injector, and the PreferenceHelper, into the
 * activity's package-private field. get() is called on each injectMembers call, so the instance
 * each call receives depends on the provider's scope.
 */
package com.welvetia.fooddiary.ui.purchase.activity;

import com.welvetia.fooddiary.data.pref.PreferenceHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.Provider;

public final class PurchaseActivity_MembersInjector implements MembersInjector<PurchaseActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private PurchaseActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  public static MembersInjector<PurchaseActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new PurchaseActivity_MembersInjector(androidInjectorProvider, preferenceHelperProvider);
  }

  @Override
  public void injectMembers(PurchaseActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
  }

  /**
   * Static, so the preference field can be set without a full injector; it must live in the
   * activity's package because the field is package-private.
   */
  public static void injectPreferenceHelper(PurchaseActivity instance,
      PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }
}
