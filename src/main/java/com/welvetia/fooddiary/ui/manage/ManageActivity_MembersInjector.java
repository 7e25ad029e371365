/*
 * Fills ManageActivity's injected fields from five providers. injectMembers first sets the Android
 * injector through the DaggerAppCompatActivity base helper, then the category, record and entry
 * repositories in that order, and last the preference helper. It calls get() on each provider once
 * per call. Each static inject method assigns one field directly and can be used alone. Those
 * fields must not be private, because they are written from this class in the same package.
 */
package com.welvetia.fooddiary.ui.manage;

import com.welvetia.fooddiary.data.pref.PreferenceHelper;
import com.welvetia.fooddiary.data.repository.CategoryRepository;
import com.welvetia.fooddiary.data.repository.EntryRepository;
import com.welvetia.fooddiary.data.repository.RecordRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

@SuppressWarnings("KotlinInternalInJava")
public final class ManageActivity_MembersInjector implements MembersInjector<ManageActivity> {
  /**
   * Supplies the dispatching injector held by the DaggerAppCompatActivity base class.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<RecordRepository> recordRepositoryProvider;

  private final Provider<EntryRepository> entryRepositoryProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  /**
   * Private, so create is the one way to build an injector; it only stores the providers and asks
   * them for nothing yet.
   */
  private ManageActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<RecordRepository> recordRepositoryProvider,
      Provider<EntryRepository> entryRepositoryProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.recordRepositoryProvider = recordRepositoryProvider;
    this.entryRepositoryProvider = entryRepositoryProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  /**
   * The argument order must match the constructor's, since the three repository providers are
   * separate parameters and each one goes to its own field.
   */
  public static MembersInjector<ManageActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<RecordRepository> recordRepositoryProvider,
      Provider<EntryRepository> entryRepositoryProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new ManageActivity_MembersInjector(androidInjectorProvider, categoryRepositoryProvider, recordRepositoryProvider, entryRepositoryProvider, preferenceHelperProvider);
  }

  /**
   * Objects are requested here, on each call, not when the injector is built. Whether two
   * activities share a repository depends on each provider's scope.
   */
  @Override
  public void injectMembers(ManageActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectCategoryRepository(instance, categoryRepositoryProvider.get());
    injectRecordRepository(instance, recordRepositoryProvider.get());
    injectEntryRepository(instance, entryRepositoryProvider.get());
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
  }

  /**
   * Writes the field directly with no null check, so a null from the provider is stored as is.
   */
  @InjectedFieldSignature("com.welvetia.fooddiary.ui.manage.ManageActivity.categoryRepository")
  public static void injectCategoryRepository(ManageActivity instance,
      CategoryRepository categoryRepository) {
    instance.categoryRepository = categoryRepository;
  }

  @InjectedFieldSignature("com.welvetia.fooddiary.ui.manage.ManageActivity.recordRepository")
  public static void injectRecordRepository(ManageActivity instance,
      RecordRepository recordRepository) {
    instance.recordRepository = recordRepository;
  }

  @InjectedFieldSignature("com.welvetia.fooddiary.ui.manage.ManageActivity.entryRepository")
  public static void injectEntryRepository(ManageActivity instance,
      EntryRepository entryRepository) {
    instance.entryRepository = entryRepository;
  }

  @InjectedFieldSignature("com.welvetia.fooddiary.ui.manage.ManageActivity.preferenceHelper")
  public static void injectPreferenceHelper(ManageActivity instance,
      PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }
}
