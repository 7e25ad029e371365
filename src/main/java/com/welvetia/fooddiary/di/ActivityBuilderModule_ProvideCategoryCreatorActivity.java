/*
 * Wires CategoryCreatorActivity into dagger-android by declaring a subcomponent with
 * ActivityModule and publishing its factory in the injector map under
 * CategoryCreatorActivity.class.
 */
package com.welvetia.fooddiary.di;

import com.welvetia.fooddiary.di.module.ActivityModule;
import com.welvetia.fooddiary.ui.categorycreator.CategoryCreatorActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilderModule_ProvideCategoryCreatorActivity.CategoryCreatorActivitySubcomponent.class)
public abstract class ActivityBuilderModule_ProvideCategoryCreatorActivity {
  private ActivityBuilderModule_ProvideCategoryCreatorActivity() {}

  @Binds
  @IntoMap
  @ClassKey(CategoryCreatorActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CategoryCreatorActivitySubcomponent.Factory builder);

  /**
   * A new instance of this subcomponent is created for each CategoryCreatorActivity being
   * injected, so the ActivityModule bindings resolved for one activity are not shared with another
   * activity's subcomponent.
   */
  @Subcomponent(modules = ActivityModule.class)
  public interface CategoryCreatorActivitySubcomponent
      extends AndroidInjector<CategoryCreatorActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CategoryCreatorActivity> {}
  }
}
