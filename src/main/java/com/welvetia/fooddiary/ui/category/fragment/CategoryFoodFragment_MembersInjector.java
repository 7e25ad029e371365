/*
 * Fills CategoryFoodFragment's injected state from two providers. injectMembers first gives the
 * fragment its DispatchingAndroidInjector through DaggerFragment_MembersInjector, then sets
 * categoryRepository, taking a value from each provider on every call. The constructor is private,
 * so instances come only from create.
 */
package com.welvetia.fooddiary.ui.category.fragment;

import com.welvetia.fooddiary.data.repository.CategoryRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Provider;

public final class CategoryFoodFragment_MembersInjector implements MembersInjector<CategoryFoodFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private CategoryFoodFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
  }

  public static MembersInjector<CategoryFoodFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    return new CategoryFoodFragment_MembersInjector(androidInjectorProvider, categoryRepositoryProvider);
  }

  @Override
  public void injectMembers(CategoryFoodFragment instance) {
    // The base class's injector is set before the repository field.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectCategoryRepository(instance, categoryRepositoryProvider.get());
  }

  /**
   * Writes the field directly, so categoryRepository must stay visible within this package.
   */
  public static void injectCategoryRepository(CategoryFoodFragment instance,
      CategoryRepository categoryRepository) {
    instance.categoryRepository = categoryRepository;
  }
}
