/*
 * Adapts DataModule.provideEntryRepository to a Dagger Factory. The create method wraps a module
 * instance, and get delegates to the static method that calls the module.
 */
package com.welvetia.fooddiary.di.module;

import com.welvetia.fooddiary.data.repository.EntryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideEntryRepositoryFactory implements Factory<EntryRepository> {
  private final DataModule module;

  private DataModule_ProvideEntryRepositoryFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public EntryRepository get() {
    // No caching happens in this class, so each get call builds a new EntryRepositoryImpl through
    // the module.
    return provideEntryRepository(module);
  }

  public static DataModule_ProvideEntryRepositoryFactory create(DataModule module) {
    return new DataModule_ProvideEntryRepositoryFactory(module);
  }

  public static EntryRepository provideEntryRepository(DataModule instance) {
    // A null result from the module is turned into an exception here.
    return Preconditions.checkNotNullFromProvides(instance.provideEntryRepository());
  }
}
