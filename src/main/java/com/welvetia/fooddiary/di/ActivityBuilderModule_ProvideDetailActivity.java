/*
 * Registers DetailActivity for injection: the subcomponent below installs ActivityModule, and its
 * factory is stored in the class-keyed injector map so each DetailActivity can be given its own
 * subcomponent.
 */
package com.welvetia.fooddiary.di;

import com.welvetia.fooddiary.di.module.ActivityModule;
import com.welvetia.fooddiary.ui.detail.DetailActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilderModule_ProvideDetailActivity.DetailActivitySubcomponent.class)
public abstract class ActivityBuilderModule_ProvideDetailActivity {
  /**
   * The private constructor blocks instantiation; the module holds only abstract declarations, so
   * Dagger never needs an instance of it.
   */
  private ActivityBuilderModule_ProvideDetailActivity() {}

  @Binds
  @IntoMap
  @ClassKey(DetailActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DetailActivitySubcomponent.Factory builder);

  @Subcomponent(modules = ActivityModule.class)
  public interface DetailActivitySubcomponent extends AndroidInjector<DetailActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DetailActivity> {}
  }
}
