/*
 * Dagger-generated injector that fills the activity's injected fields. The
 * DispatchingAndroidInjector goes in through the base DaggerAppCompatActivity injector, then the
 * RecordRepository field is set directly. Each injectMembers call asks both providers for a value,
 * so the providers, not this class, decide whether instances are shared.
 */
package com.welvetia.fooddiary.ui.search;

import com.welvetia.fooddiary.data.repository.RecordRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GenSearchActivity_MembersInjector implements MembersInjector<GenSearchActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<RecordRepository> recordRepositoryProvider;

  private GenSearchActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<RecordRepository> recordRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.recordRepositoryProvider = recordRepositoryProvider;
  }

  // Static factory the component uses in place of the private constructor.
  public static MembersInjector<GenSearchActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<RecordRepository> recordRepositoryProvider) {
    return new GenSearchActivity_MembersInjector(androidInjectorProvider, recordRepositoryProvider);
  }

  @Override
  public void injectMembers(GenSearchActivity instance) {
    // The base-class field is filled first, then this activity's own field.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectRecordRepository(instance, recordRepositoryProvider.get());
  }

  // Assigns the field directly, so GenSearchActivity.recordRepository must not be private. The
  // annotation records which field this method targets.
  @InjectedFieldSignature("com.welvetia.fooddiary.ui.search.GenSearchActivity.recordRepository")
  public static void injectRecordRepository(GenSearchActivity instance,
      RecordRepository recordRepository) {
    instance.recordRepository = recordRepository;
  }
}
