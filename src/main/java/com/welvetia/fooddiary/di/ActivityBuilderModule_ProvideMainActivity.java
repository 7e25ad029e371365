/*
 * Makes MainActivity injectable: its subcomponent installs ActivityModule, and the subcomponent's
 * factory is bound into the injector map under MainActivity.class.
 */
package com.welvetia.fooddiary.di;

import com.welvetia.fooddiary.di.module.ActivityModule;
import com.welvetia.fooddiary.ui.main.MainActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilderModule_ProvideMainActivity.MainActivitySubcomponent.class)
public abstract class ActivityBuilderModule_ProvideMainActivity {
  private ActivityBuilderModule_ProvideMainActivity() {}

  @Binds
  @IntoMap
  @ClassKey(MainActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MainActivitySubcomponent.Factory builder);

  /**
   * Lookup matches the exact class, so only a MainActivity instance reaches this subcomponent; a
   * subclass would not.
   */
  @Subcomponent(modules = ActivityModule.class)
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MainActivity> {}
  }
}
