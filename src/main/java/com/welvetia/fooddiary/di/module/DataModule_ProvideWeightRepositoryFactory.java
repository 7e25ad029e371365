/*
 * Adapts DataModule.provideWeightRepository to a Dagger Factory. The create method keeps a module
 * instance, and get forwards to the static provide method.
 */
package com.welvetia.fooddiary.di.module;

import com.welvetia.fooddiary.data.repository.WeightRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideWeightRepositoryFactory implements Factory<WeightRepository> {
  private final DataModule module;

  private DataModule_ProvideWeightRepositoryFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public WeightRepository get() {
    // No result is cached, so each get call invokes the module method again.
    return provideWeightRepository(module);
  }

  public static DataModule_ProvideWeightRepositoryFactory create(DataModule module) {
    return new DataModule_ProvideWeightRepositoryFactory(module);
  }

  public static WeightRepository provideWeightRepository(DataModule instance) {
    // A null repository from the module is rejected here with an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideWeightRepository());
  }
}
