/*
 * Fills the injected fields of the category activity from Dagger providers. The create factory
 * stores one provider per dependency; injectMembers first sets the base activity's android
 * injector, then the repository and the preference helper, calling get on each provider per
 * injection. The static inject methods assign the activity's package-visible fields directly, so
 * those fields cannot be private, and they can also be called on their own to set a single
 * dependency.
 */
package com.welvetia.fooddiary.ui.category;

import com.welvetia.fooddiary.data.pref.PreferenceHelper;
import com.welvetia.fooddiary.data.repository.CategoryRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.Provider;

public final class CategoryActivity_MembersInjector implements MembersInjector<CategoryActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private CategoryActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  public static MembersInjector<CategoryActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new CategoryActivity_MembersInjector(androidInjectorProvider, categoryRepositoryProvider, preferenceHelperProvider);
  }

  @Override
  public void injectMembers(CategoryActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectCategoryRepository(instance, categoryRepositoryProvider.get());
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
  }

  public static void injectCategoryRepository(CategoryActivity instance,
      CategoryRepository categoryRepository) {
    instance.categoryRepository = categoryRepository;
  }

  public static void injectPreferenceHelper(CategoryActivity instance,
      PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }
}
