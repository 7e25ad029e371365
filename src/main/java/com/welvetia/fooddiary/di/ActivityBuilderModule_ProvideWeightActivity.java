/*
 * Adds WeightActivity to the dagger-android injector map through a subcomponent that installs
 * ActivityModule.
 */
package com.welvetia.fooddiary.di;

import com.welvetia.fooddiary.di.module.ActivityModule;
import com.welvetia.fooddiary.ui.weight.WeightActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilderModule_ProvideWeightActivity.WeightActivitySubcomponent.class)
public abstract class ActivityBuilderModule_ProvideWeightActivity {
  /**
   * A private constructor on an abstract module that only declares bindings; Dagger never
   * instantiates it.
   */
  private ActivityBuilderModule_ProvideWeightActivity() {}

  @Binds
  @IntoMap
  @ClassKey(WeightActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      WeightActivitySubcomponent.Factory builder);

  @Subcomponent(modules = ActivityModule.class)
  public interface WeightActivitySubcomponent extends AndroidInjector<WeightActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WeightActivity> {}
  }
}
