/*
 * Injects BootReceiver's members by taking a PreferenceHelper from its provider on each
 * injectMembers call and assigning it to the receiver's preferencesHelper field.
 */
package com.welvetia.fooddiary.receiver;

import com.welvetia.fooddiary.data.pref.PreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BootReceiver_MembersInjector implements MembersInjector<BootReceiver> {
  private final Provider<PreferenceHelper> preferencesHelperProvider;

  public BootReceiver_MembersInjector(Provider<PreferenceHelper> preferencesHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<BootReceiver> create(
      Provider<PreferenceHelper> preferencesHelperProvider) {
    return new BootReceiver_MembersInjector(preferencesHelperProvider);
  }

  @Override
  public void injectMembers(BootReceiver instance) {
    // get is called on every injection, so the provider's scoping decides whether receivers share
    // one helper.
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  public static void injectPreferencesHelper(BootReceiver instance,
      PreferenceHelper preferencesHelper) {
    // The field is assigned directly, so preferencesHelper must not be private in BootReceiver.
    instance.preferencesHelper = preferencesHelper;
  }
}
