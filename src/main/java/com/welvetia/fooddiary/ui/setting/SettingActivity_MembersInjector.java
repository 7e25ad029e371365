/*
 * Fills SettingActivity's injected fields. injectMembers takes one value from each of its three
 * providers and assigns them in order: first the Android injector through
 * DaggerAppCompatActivity_MembersInjector, then preferenceHelper, then entryRepository. The
 * constructor is private, so instances come only from create. The static inject methods can also
 * set a single field on their own.
 */
package com.welvetia.fooddiary.ui.setting;

import com.welvetia.fooddiary.data.pref.PreferenceHelper;
import com.welvetia.fooddiary.data.repository.EntryRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.Provider;

public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<EntryRepository> entryRepositoryProvider;

  private SettingActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<EntryRepository> entryRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.entryRepositoryProvider = entryRepositoryProvider;
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    // The base activity's injector is set first, then the two fields that SettingActivity declares
    // itself.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
    injectEntryRepository(instance, entryRepositoryProvider.get());
  }

  public static MembersInjector<SettingActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<EntryRepository> entryRepositoryProvider) {
    return new SettingActivity_MembersInjector(androidInjectorProvider, preferenceHelperProvider, entryRepositoryProvider);
  }

  public static void injectEntryRepository(SettingActivity instance,
      EntryRepository entryRepository) {
    // This direct field write works because this class shares SettingActivity's package and the
    // field is not private.
    instance.entryRepository = entryRepository;
  }

  public static void injectPreferenceHelper(SettingActivity instance,
      PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }
}
