/*
 * Fills MainFragment's injected fields from three providers. injectMembers first sets the Android
 * injector through the DaggerFragment base helper, then the record repository, then the preference
 * helper, and calls get() on each provider once per call. Each static inject method assigns one
 * field directly, so it can also be used alone. The constructor is private, so instances come from
 * create.
 */
package com.welvetia.fooddiary.ui.main.fragment;

import com.welvetia.fooddiary.data.pref.PreferenceHelper;
import com.welvetia.fooddiary.data.repository.RecordRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

@SuppressWarnings("KotlinInternalInJava")
public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  /**
   * Supplies the dispatching injector held by the DaggerFragment base class.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<RecordRepository> recordRepositoryProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private MainFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<RecordRepository> recordRepositoryProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.recordRepositoryProvider = recordRepositoryProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  public static MembersInjector<MainFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<RecordRepository> recordRepositoryProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new MainFragment_MembersInjector(
        androidInjectorProvider, recordRepositoryProvider, preferenceHelperProvider);
  }

  /**
   * Each call asks every provider again; whether it receives a shared or a new object depends on
   * that provider's scope.
   */
  @Override
  public void injectMembers(MainFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectRecordRepository(instance, recordRepositoryProvider.get());
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
  }

  @InjectedFieldSignature("com.welvetia.fooddiary.ui.main.fragment.MainFragment.recordRepository")
  public static void injectRecordRepository(
      MainFragment instance, RecordRepository recordRepository) {
    instance.recordRepository = recordRepository;
  }

  @InjectedFieldSignature("com.welvetia.fooddiary.ui.main.fragment.MainFragment.preferenceHelper")
  public static void injectPreferenceHelper(
      MainFragment instance, PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }
}
