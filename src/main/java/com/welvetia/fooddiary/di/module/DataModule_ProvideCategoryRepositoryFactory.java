/*
 * Adapts DataModule.provideCategoryRepository to Dagger's Factory interface. The create method
 * stores a module instance, get forwards to the static provide method, and that method calls the
 * module.
 */
package com.welvetia.fooddiary.di.module;

import com.welvetia.fooddiary.data.repository.CategoryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideCategoryRepositoryFactory implements Factory<CategoryRepository> {
  private final DataModule module;

  private DataModule_ProvideCategoryRepositoryFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public CategoryRepository get() {
    // Nothing is cached here; each get call runs the module method again.
    return provideCategoryRepository(module);
  }

  public static DataModule_ProvideCategoryRepositoryFactory create(DataModule module) {
    return new DataModule_ProvideCategoryRepositoryFactory(module);
  }

  public static CategoryRepository provideCategoryRepository(DataModule instance) {
    // If the module method returns null, it throws at this point, before the null can reach a
    // consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideCategoryRepository());
  }
}
