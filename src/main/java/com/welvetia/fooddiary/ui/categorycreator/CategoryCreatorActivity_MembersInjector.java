/*
 * Fills CategoryCreatorActivity's injected fields from Dagger providers. injectMembers first sets
 * the Android injector through the DaggerAppCompatActivity injector, then assigns the repository.
 * Each call takes a fresh get() from each provider, so scoping decides whether instances are
 * shared.
 */
package com.welvetia.fooddiary.ui.categorycreator;

import com.welvetia.fooddiary.data.repository.CategoryRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.Provider;

public final class CategoryCreatorActivity_MembersInjector implements MembersInjector<CategoryCreatorActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private CategoryCreatorActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
  }

  public static MembersInjector<CategoryCreatorActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    return new CategoryCreatorActivity_MembersInjector(androidInjectorProvider, categoryRepositoryProvider);
  }

  @Override
  public void injectMembers(CategoryCreatorActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectCategoryRepository(instance, categoryRepositoryProvider.get());
  }

  public static void injectCategoryRepository(CategoryCreatorActivity instance,
      CategoryRepository categoryRepository) {
    // Writes the package-private field directly, which is why the field in the activity must not
    // be private.
    instance.categoryRepository = categoryRepository;
  }
}
