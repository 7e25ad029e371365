/*
 * Adapts DataModule.provideReminderRepository to a Dagger Factory. A module instance is captured
 * by create, and get delegates to the static method that invokes it.
 */
package com.welvetia.fooddiary.di.module;

import com.welvetia.fooddiary.data.repository.ReminderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideReminderRepositoryFactory implements Factory<ReminderRepository> {
  private final DataModule module;

  private DataModule_ProvideReminderRepositoryFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public ReminderRepository get() {
    // Each get call produces a new repository from the module, because this class keeps no
    // instance.
    return provideReminderRepository(module);
  }

  public static DataModule_ProvideReminderRepositoryFactory create(DataModule module) {
    return new DataModule_ProvideReminderRepositoryFactory(module);
  }

  public static ReminderRepository provideReminderRepository(DataModule instance) {
    // If the module method returns null, an exception is thrown here instead of the null being
    // handed on.
    return Preconditions.checkNotNullFromProvides(instance.provideReminderRepository());
  }
}
