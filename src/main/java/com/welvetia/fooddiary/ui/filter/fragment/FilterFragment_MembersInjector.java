/*
 * Supplies a FilterFragment with its two dependencies. create keeps a provider for a
 * DispatchingAndroidInjector and one for a CategoryRepository. injectMembers fetches one instance
 * from each provider, sets the inherited android injector first and then the categoryRepository
 * field.
 */
package com.welvetia.fooddiary.ui.filter.fragment;

import com.welvetia.fooddiary.data.repository.CategoryRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Provider;

public final class FilterFragment_MembersInjector implements MembersInjector<FilterFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private FilterFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
  }

  public static MembersInjector<FilterFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    return new FilterFragment_MembersInjector(androidInjectorProvider, categoryRepositoryProvider);
  }

  @Override
  public void injectMembers(FilterFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectCategoryRepository(instance, categoryRepositoryProvider.get());
  }

  /**
   * Writes the package-private field directly, which works only because this class shares
   * FilterFragment's package.
   */
  public static void injectCategoryRepository(
      FilterFragment instance, CategoryRepository categoryRepository) {
    instance.categoryRepository = categoryRepository;
  }
}
