/*
 * Fills the injected fields of a FoodFragment from two providers. injectMembers sets the Android
 * injector through the DaggerFragment helper and then assigns categoryRepository directly, which
 * works because the field is package-private in this package. The providers are queried with get
 * on every injectMembers call.
 */
package com.welvetia.fooddiary.ui.manage.fragment;

import com.welvetia.fooddiary.data.repository.CategoryRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FoodFragment_MembersInjector implements MembersInjector<FoodFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private FoodFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
  }

  // Wraps the two providers in a new injector; nothing is fetched until injectMembers is called.
  public static MembersInjector<FoodFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    return new FoodFragment_MembersInjector(androidInjectorProvider, categoryRepositoryProvider);
  }

  @Override
  public void injectMembers(FoodFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectCategoryRepository(instance, categoryRepositoryProvider.get());
  }

  // Writes the repository into the field directly and can be called alone to set just this
  // dependency.
  public static void injectCategoryRepository(FoodFragment instance,
      CategoryRepository categoryRepository) {
    instance.categoryRepository = categoryRepository;
  }
}
