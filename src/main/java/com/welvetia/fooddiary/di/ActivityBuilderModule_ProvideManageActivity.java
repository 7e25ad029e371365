/*
 * Binds ManageActivity's injector factory into the dagger-android map, backed by a subcomponent
 * that installs ActivityModule.
 */
package com.welvetia.fooddiary.di;

import com.welvetia.fooddiary.di.module.ActivityModule;
import com.welvetia.fooddiary.ui.manage.ManageActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilderModule_ProvideManageActivity.ManageActivitySubcomponent.class)
public abstract class ActivityBuilderModule_ProvideManageActivity {
  /**
   * The private constructor prevents instances; every member is abstract, so Dagger only reads the
   * annotations and never creates this module.
   */
  private ActivityBuilderModule_ProvideManageActivity() {}

  @Binds
  @IntoMap
  @ClassKey(ManageActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ManageActivitySubcomponent.Factory builder);

  @Subcomponent(modules = ActivityModule.class)
  public interface ManageActivitySubcomponent extends AndroidInjector<ManageActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ManageActivity> {}
  }
}
