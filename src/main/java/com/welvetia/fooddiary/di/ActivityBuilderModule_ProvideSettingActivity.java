/*
 * Adds SettingActivity to the dagger-android injector map, using a subcomponent that installs
 * ActivityModule.
 */
package com.welvetia.fooddiary.di;

import com.welvetia.fooddiary.di.module.ActivityModule;
import com.welvetia.fooddiary.ui.setting.SettingActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilderModule_ProvideSettingActivity.SettingActivitySubcomponent.class)
public abstract class ActivityBuilderModule_ProvideSettingActivity {
  private ActivityBuilderModule_ProvideSettingActivity() {}

  @Binds
  @IntoMap
  @ClassKey(SettingActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SettingActivitySubcomponent.Factory builder);

  /**
   * Being an AndroidInjector<SettingActivity>, this subcomponent performs the injection itself:
   * the dispatching injector creates it with the activity and then calls inject on that same
   * activity.
   */
  @Subcomponent(modules = ActivityModule.class)
  public interface SettingActivitySubcomponent extends AndroidInjector<SettingActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SettingActivity> {}
  }
}
