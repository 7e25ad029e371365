/*
 * Fills AlarmReceiver's package-private preferenceHelper field from a Provider. create wraps the
 * provider, and injectMembers pulls one PreferenceHelper from it per receiver and assigns it
 * through injectPreferenceHelper, which can also be called directly with a ready instance.
 */
package com.welvetia.fooddiary.receiver;

import com.welvetia.fooddiary.data.pref.PreferenceHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AlarmReceiver_MembersInjector implements MembersInjector<AlarmReceiver> {
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private AlarmReceiver_MembersInjector(Provider<PreferenceHelper> preferenceHelperProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  public static MembersInjector<AlarmReceiver> create(
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new AlarmReceiver_MembersInjector(preferenceHelperProvider);
  }

  @Override
  public void injectMembers(AlarmReceiver instance) {
    // Provider.get is called on every injection, so the provider's scoping decides whether
    // receivers share one PreferenceHelper.
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
  }

  public static void injectPreferenceHelper(AlarmReceiver instance,
      PreferenceHelper preferenceHelper) {
    // The direct field write works only because the field has package-private access in the same
    // package.
    instance.preferenceHelper = preferenceHelper;
  }
}
