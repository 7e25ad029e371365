/*
 * Fills an injected DetailActivity from the providers it holds. create builds the injector;
 * injectMembers takes one value from each provider, first passing the android injector to the base
 * class's injector, then assigning the three repository and preference fields through the static
 * helpers.
 */
package com.welvetia.fooddiary.ui.detail;

import com.welvetia.fooddiary.data.pref.PreferenceHelper;
import com.welvetia.fooddiary.data.repository.EntryRepository;
import com.welvetia.fooddiary.data.repository.RecordRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.Provider;

public final class DetailActivity_MembersInjector implements MembersInjector<DetailActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<RecordRepository> recordRepositoryProvider;

  private final Provider<EntryRepository> entryRepositoryProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  /**
   * Private, so instances come only from create.
   */
  private DetailActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<RecordRepository> recordRepositoryProvider,
      Provider<EntryRepository> entryRepositoryProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.recordRepositoryProvider = recordRepositoryProvider;
    this.entryRepositoryProvider = entryRepositoryProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  public static MembersInjector<DetailActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<RecordRepository> recordRepositoryProvider,
      Provider<EntryRepository> entryRepositoryProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new DetailActivity_MembersInjector(
        androidInjectorProvider,
        recordRepositoryProvider,
        entryRepositoryProvider,
        preferenceHelperProvider);
  }

  @Override
  public void injectMembers(DetailActivity instance) {
    // The base activity's android injector is set before this class's own fields.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
        instance, androidInjectorProvider.get());
    injectRecordRepository(instance, recordRepositoryProvider.get());
    injectEntryRepository(instance, entryRepositoryProvider.get());
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
  }

  /**
   * Assigns the package-visible field directly, which is why DetailActivity keeps its injected
   * fields non-private.
   */
  public static void injectRecordRepository(
      DetailActivity instance, RecordRepository recordRepository) {
    instance.recordRepository = recordRepository;
  }

  public static void injectEntryRepository(DetailActivity instance, EntryRepository entryRepository) {
    instance.entryRepository = entryRepository;
  }

  public static void injectPreferenceHelper(
      DetailActivity instance, PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }
}
