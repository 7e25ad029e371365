/*
 * Registers StatActivity with dagger-android: its subcomponent installs ActivityModule, and the
 * factory goes into the class-keyed injector map.
 */
package com.welvetia.fooddiary.di;

import com.welvetia.fooddiary.di.module.ActivityModule;
import com.welvetia.fooddiary.ui.stat.StatActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilderModule_ProvideStatActivity.StatActivitySubcomponent.class)
public abstract class ActivityBuilderModule_ProvideStatActivity {
  private ActivityBuilderModule_ProvideStatActivity() {}

  @Binds
  @IntoMap
  @ClassKey(StatActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      StatActivitySubcomponent.Factory builder);

  @Subcomponent(modules = ActivityModule.class)
  public interface StatActivitySubcomponent extends AndroidInjector<StatActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<StatActivity> {}
  }
}
