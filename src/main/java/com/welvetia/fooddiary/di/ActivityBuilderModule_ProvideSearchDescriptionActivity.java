/*
 * Makes SearchDescriptionActivity injectable: the nested subcomponent installs ActivityModule, and
 * its factory is placed in the injector map under SearchDescriptionActivity.class.
 */
package com.welvetia.fooddiary.di;

import com.welvetia.fooddiary.di.module.ActivityModule;
import com.welvetia.fooddiary.ui.search.SearchDescriptionActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilderModule_ProvideSearchDescriptionActivity.SearchDescriptionActivitySubcomponent.class)
public abstract class ActivityBuilderModule_ProvideSearchDescriptionActivity {
  private ActivityBuilderModule_ProvideSearchDescriptionActivity() {}

  @Binds
  @IntoMap
  @ClassKey(SearchDescriptionActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SearchDescriptionActivitySubcomponent.Factory builder);

  /**
   * Each SearchDescriptionActivity that is injected gets a freshly created instance of this
   * subcomponent, so ActivityModule bindings resolved for one activity are separate from those of
   * every other activity.
   */
  @Subcomponent(modules = ActivityModule.class)
  public interface SearchDescriptionActivitySubcomponent
      extends AndroidInjector<SearchDescriptionActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SearchDescriptionActivity> {}
  }
}
