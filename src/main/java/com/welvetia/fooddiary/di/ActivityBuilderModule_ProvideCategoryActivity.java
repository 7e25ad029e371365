/*
 * Makes CategoryActivity injectable: the nested subcomponent installs ActivityModule, and its
 * factory goes into the class-keyed map that the dispatching injector reads when a
 * CategoryActivity is injected.
 */
package com.welvetia.fooddiary.di;

import com.welvetia.fooddiary.di.module.ActivityModule;
import com.welvetia.fooddiary.ui.category.CategoryActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilderModule_ProvideCategoryActivity.CategoryActivitySubcomponent.class)
public abstract class ActivityBuilderModule_ProvideCategoryActivity {
  private ActivityBuilderModule_ProvideCategoryActivity() {}

  @Binds
  @IntoMap
  @ClassKey(CategoryActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CategoryActivitySubcomponent.Factory builder);

  @Subcomponent(modules = ActivityModule.class)
  public interface CategoryActivitySubcomponent extends AndroidInjector<CategoryActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CategoryActivity> {}
  }
}
