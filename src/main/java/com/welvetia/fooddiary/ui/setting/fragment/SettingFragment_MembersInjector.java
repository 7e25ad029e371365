/*
 * Dagger members injector that fills SettingFragment's injected fields from one provider per
 * dependency. injectMembers first sets the base class's Android injector through the base class's
 * own injector, then the PreferenceHelper and ReminderRepository fields. Each static inject method
 * assigns a single field and can also be called on its own.
 */
package com.welvetia.fooddiary.ui.setting.fragment;

import com.welvetia.fooddiary.data.pref.PreferenceHelper;
import com.welvetia.fooddiary.data.repository.ReminderRepository;
import com.welvetia.fooddiary.ui.base.DaggerPreferenceFragmentCompat_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class SettingFragment_MembersInjector implements MembersInjector<SettingFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<ReminderRepository> reminderRepositoryProvider;

  private SettingFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<ReminderRepository> reminderRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.reminderRepositoryProvider = reminderRepositoryProvider;
  }

  public static MembersInjector<SettingFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<ReminderRepository> reminderRepositoryProvider) {
    return new SettingFragment_MembersInjector(
        androidInjectorProvider, preferenceHelperProvider, reminderRepositoryProvider);
  }

  @Override
  public void injectMembers(SettingFragment instance) {
    // Base class fields are set before this class's fields, and each provider's get is called once
    // per injected instance.
    DaggerPreferenceFragmentCompat_MembersInjector.injectAndroidInjector(
        instance, androidInjectorProvider.get());
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
    injectReminderRepository(instance, reminderRepositoryProvider.get());
  }

  /**
   * Assigns the field directly, which is why the fragment's injected fields can't be private.
   */
  @InjectedFieldSignature("com.welvetia.fooddiary.ui.setting.fragment.SettingFragment.preferenceHelper")
  public static void injectPreferenceHelper(
      SettingFragment instance, PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }

  /**
   * Same direct assignment for the repository field, with no null check on the value passed in.
   */
  @InjectedFieldSignature("com.welvetia.fooddiary.ui.setting.fragment.SettingFragment.reminderRepository")
  public static void injectReminderRepository(
      SettingFragment instance, ReminderRepository reminderRepository) {
    instance.reminderRepository = reminderRepository;
  }
}
