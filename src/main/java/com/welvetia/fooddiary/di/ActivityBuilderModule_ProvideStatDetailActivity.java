/*
 * Makes StatDetailActivity injectable by binding the factory of its ActivityModule subcomponent
 * under StatDetailActivity.class.
 */
package com.welvetia.fooddiary.di;

import com.welvetia.fooddiary.di.module.ActivityModule;
import com.welvetia.fooddiary.ui.stat.detail.StatDetailActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilderModule_ProvideStatDetailActivity.StatDetailActivitySubcomponent.class)
public abstract class ActivityBuilderModule_ProvideStatDetailActivity {
  private ActivityBuilderModule_ProvideStatDetailActivity() {}

  @Binds
  @IntoMap
  @ClassKey(StatDetailActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      StatDetailActivitySubcomponent.Factory builder);

  /**
   * StatDetailActivity has its own key, separate from StatActivity's, so each gets its own
   * subcomponent even though both install ActivityModule.
   */
  @Subcomponent(modules = ActivityModule.class)
  public interface StatDetailActivitySubcomponent extends AndroidInjector<StatDetailActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<StatDetailActivity> {}
  }
}
