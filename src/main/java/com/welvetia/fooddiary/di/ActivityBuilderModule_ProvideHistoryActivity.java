/*
 * Registers HistoryActivity with dagger-android: an ActivityModule subcomponent is declared, and
 * its factory is keyed by HistoryActivity.class in the injector map.
 */
package com.welvetia.fooddiary.di;

import com.welvetia.fooddiary.di.module.ActivityModule;
import com.welvetia.fooddiary.ui.history.HistoryActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Listing the subcomponent in the subcomponents attribute lets Dagger provide its Factory to
 * bindAndroidInjectorFactory below; without it that binding would have no source.
 */
@Module(subcomponents = ActivityBuilderModule_ProvideHistoryActivity.HistoryActivitySubcomponent.class)
public abstract class ActivityBuilderModule_ProvideHistoryActivity {
  private ActivityBuilderModule_ProvideHistoryActivity() {}

  @Binds
  @IntoMap
  @ClassKey(HistoryActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      HistoryActivitySubcomponent.Factory builder);

  @Subcomponent(modules = ActivityModule.class)
  public interface HistoryActivitySubcomponent extends AndroidInjector<HistoryActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<HistoryActivity> {}
  }
}
