/*
 * Sets the DispatchingAndroidInjector on a DaggerPreferenceFragmentCompat. create keeps the
 * provider, and injectMembers fetches one injector per fragment and stores it through
 * injectAndroidInjector. That stored injector is what the fragment later uses to inject its own
 * children.
 */
package com.welvetia.fooddiary.ui.base;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.Provider;

public final class DaggerPreferenceFragmentCompat_MembersInjector implements MembersInjector<DaggerPreferenceFragmentCompat> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private DaggerPreferenceFragmentCompat_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<DaggerPreferenceFragmentCompat> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new DaggerPreferenceFragmentCompat_MembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(DaggerPreferenceFragmentCompat instance) {
    // A new get is made on each injectMembers call, so every fragment instance receives whatever
    // the provider returns at that moment.
    injectAndroidInjector(instance, androidInjectorProvider.get());
  }

  /**
   * Injects {@link DaggerPreferenceFragmentCompat#androidInjector} into the {@code target} of this
   * injector.
   */
  public static void injectAndroidInjector(DaggerPreferenceFragmentCompat instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }
}
