/*
 * Fills a MainActivity's injected fields from Dagger providers, following the same pattern as the
 * fragment injector. injectMembers first sets the Android injector of the Dagger base activity,
 * then the preference helper, then the entry, record and reminder repositories, calling get() on
 * each provider at that moment. Each static inject method writes one package-private field
 * directly, so these fields must stay visible within the package.
 */
package com.welvetia.fooddiary.ui.main;

import com.welvetia.fooddiary.data.pref.PreferenceHelper;
import com.welvetia.fooddiary.data.repository.EntryRepository;
import com.welvetia.fooddiary.data.repository.RecordRepository;
import com.welvetia.fooddiary.data.repository.ReminderRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<EntryRepository> entryRepositoryProvider;

  private final Provider<RecordRepository> recordRepositoryProvider;

  private final Provider<ReminderRepository> reminderRepositoryProvider;

  /**
   * Private; create is the only way to build an instance, and it stores the five providers without
   * calling any of them.
   */
  private MainActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<EntryRepository> entryRepositoryProvider,
      Provider<RecordRepository> recordRepositoryProvider,
      Provider<ReminderRepository> reminderRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.entryRepositoryProvider = entryRepositoryProvider;
    this.recordRepositoryProvider = recordRepositoryProvider;
    this.reminderRepositoryProvider = reminderRepositoryProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<EntryRepository> entryRepositoryProvider,
      Provider<RecordRepository> recordRepositoryProvider,
      Provider<ReminderRepository> reminderRepositoryProvider) {
    return new MainActivity_MembersInjector(androidInjectorProvider, preferenceHelperProvider, entryRepositoryProvider, recordRepositoryProvider, reminderRepositoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The base activity's injector is set before the four fields of this activity, and each
    // provider's get() runs once per call.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
    injectEntryRepository(instance, entryRepositoryProvider.get());
    injectRecordRepository(instance, recordRepositoryProvider.get());
    injectReminderRepository(instance, reminderRepositoryProvider.get());
  }

  /**
   * Can be called alone, for example to put a different PreferenceHelper into an activity without
   * touching the repositories.
   */
  @InjectedFieldSignature("com.welvetia.fooddiary.ui.main.MainActivity.preferenceHelper")
  public static void injectPreferenceHelper(MainActivity instance,
      PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }

  @InjectedFieldSignature("com.welvetia.fooddiary.ui.main.MainActivity.entryRepository")
  public static void injectEntryRepository(MainActivity instance,
      EntryRepository entryRepository) {
    instance.entryRepository = entryRepository;
  }

  /**
   * Assigns only the record repository; a null argument is stored as given, since nothing here
   * checks it.
   */
  @InjectedFieldSignature("com.welvetia.fooddiary.ui.main.MainActivity.recordRepository")
  public static void injectRecordRepository(MainActivity instance,
      RecordRepository recordRepository) {
    instance.recordRepository = recordRepository;
  }

  @InjectedFieldSignature("com.welvetia.fooddiary.ui.main.MainActivity.reminderRepository")
  public static void injectReminderRepository(MainActivity instance,
      ReminderRepository reminderRepository) {
    instance.reminderRepository = reminderRepository;
  }
}
