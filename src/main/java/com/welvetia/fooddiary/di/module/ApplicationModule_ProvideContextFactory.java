/*
 * Supplies a Context to Dagger by pairing a module instance with a provider of the application.
 * The static create builds the factory; get pulls the application from its provider and passes
 * both to the static provideContext, which calls the module and rejects a null result.
 */
package com.welvetia.fooddiary.di.module;

import android.content.Context;

import com.welvetia.fooddiary.FoodDiaryApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Every get() asks the module again; the Context it returns is the application itself.
 */
public final class ApplicationModule_ProvideContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  private final Provider<FoodDiaryApplication> applicationProvider;

  /**
   * Private, so instances come only from create.
   */
  private ApplicationModule_ProvideContextFactory(
      ApplicationModule module, Provider<FoodDiaryApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideContext(module, applicationProvider.get());
  }

  public static ApplicationModule_ProvideContextFactory create(
      ApplicationModule module, Provider<FoodDiaryApplication> applicationProvider) {
    return new ApplicationModule_ProvideContextFactory(module, applicationProvider);
  }

  public static Context provideContext(ApplicationModule instance,
      FoodDiaryApplication application) {
    // checkNotNullFromProvides throws when the module method returns null, so consumers never
    // receive a null Context.
    return Preconditions.checkNotNullFromProvides(instance.provideContext(application));
  }
}
