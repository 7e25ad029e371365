/*
 * Lets EntryActivity be injected through dagger-android: a subcomponent with ActivityModule is
 * declared, and its factory is bound into the map keyed by EntryActivity.class.
 */
package com.welvetia.fooddiary.di;

import com.welvetia.fooddiary.di.module.ActivityModule;
import com.welvetia.fooddiary.ui.entry.EntryActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilderModule_ProvideEntryActivity.EntryActivitySubcomponent.class)
public abstract class ActivityBuilderModule_ProvideEntryActivity {
  private ActivityBuilderModule_ProvideEntryActivity() {}

  @Binds
  @IntoMap
  @ClassKey(EntryActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EntryActivitySubcomponent.Factory builder);

  /**
   * Extends AndroidInjector<EntryActivity>, so its one job is inject(EntryActivity), which the
   * dispatching injector calls right after creating the subcomponent.
   */
  @Subcomponent(modules = ActivityModule.class)
  public interface EntryActivitySubcomponent extends AndroidInjector<EntryActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EntryActivity> {}
  }
}
