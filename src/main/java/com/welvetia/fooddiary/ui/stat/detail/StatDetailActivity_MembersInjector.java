/*
 * Dagger members injector for StatDetailActivity. create keeps the two providers, and each
 * injectMembers call asks both for a value and writes them into the activity. The Android injector
 * goes through the DaggerAppCompatActivity injector; the record repository is assigned straight
 * into the field.
 */
package com.welvetia.fooddiary.ui.stat.detail;

import com.welvetia.fooddiary.data.repository.RecordRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.Provider;

public final class StatDetailActivity_MembersInjector implements MembersInjector<StatDetailActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<RecordRepository> recordRepositoryProvider;

  private StatDetailActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<RecordRepository> recordRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.recordRepositoryProvider = recordRepositoryProvider;
  }

  public static MembersInjector<StatDetailActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<RecordRepository> recordRepositoryProvider) {
    return new StatDetailActivity_MembersInjector(androidInjectorProvider, recordRepositoryProvider);
  }

  @Override
  public void injectMembers(StatDetailActivity instance) {
    // The base-class field is set first, then the subclass's own field.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectRecordRepository(instance, recordRepositoryProvider.get());
  }

  /**
   * Assigns the field directly, so recordRepository in StatDetailActivity has to stay visible to
   * this package for this line to compile.
   */
  public static void injectRecordRepository(StatDetailActivity instance,
      RecordRepository recordRepository) {
    instance.recordRepository = recordRepository;
  }
}
