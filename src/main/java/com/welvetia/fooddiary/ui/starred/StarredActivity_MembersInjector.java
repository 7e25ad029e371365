/*
 * A Dagger members injector for StarredActivity. injectMembers sets the Android injector through
 * the DaggerAppCompatActivity injector, then assigns recordRepository from its provider. It calls
 * each provider's get() once per injection. The static injectRecordRepository writes the field
 * directly, which requires that field to stay non-private and in this package.
 */
package com.welvetia.fooddiary.ui.starred;

import com.welvetia.fooddiary.data.repository.RecordRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.Provider;

public final class StarredActivity_MembersInjector implements MembersInjector<StarredActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<RecordRepository> recordRepositoryProvider;

  private StarredActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<RecordRepository> recordRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.recordRepositoryProvider = recordRepositoryProvider;
  }

  /**
   * The constructor is private, so this factory is the only way to build the injector.
   */
  public static MembersInjector<StarredActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<RecordRepository> recordRepositoryProvider) {
    return new StarredActivity_MembersInjector(androidInjectorProvider, recordRepositoryProvider);
  }

  @Override
  public void injectMembers(StarredActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // This runs after the base-class injection, so the repository is set last.
    injectRecordRepository(instance, recordRepositoryProvider.get());
  }

  public static void injectRecordRepository(StarredActivity instance,
      RecordRepository recordRepository) {
    instance.recordRepository = recordRepository;
  }
}
