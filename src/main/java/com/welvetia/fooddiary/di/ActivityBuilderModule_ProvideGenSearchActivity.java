/*
 * Makes GenSearchActivity injectable by binding the factory of its ActivityModule subcomponent
 * into the class-keyed injector map used by the dispatching injector.
 */
package com.welvetia.fooddiary.di;

import com.welvetia.fooddiary.di.module.ActivityModule;
import com.welvetia.fooddiary.ui.search.GenSearchActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilderModule_ProvideGenSearchActivity.GenSearchActivitySubcomponent.class)
public abstract class ActivityBuilderModule_ProvideGenSearchActivity {
  private ActivityBuilderModule_ProvideGenSearchActivity() {}

  @Binds
  @IntoMap
  @ClassKey(GenSearchActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      GenSearchActivitySubcomponent.Factory builder);

  @Subcomponent(modules = ActivityModule.class)
  public interface GenSearchActivitySubcomponent extends AndroidInjector<GenSearchActivity> {
    /**
     * Factory adds nothing of its own: it inherits create(instance) from AndroidInjector.Factory,
     * which binds the GenSearchActivity into the subcomponent so ActivityModule bindings can
     * depend on it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GenSearchActivity> {}
  }
}
