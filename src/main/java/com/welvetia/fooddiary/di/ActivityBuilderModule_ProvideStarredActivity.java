/*
 * Makes StarredActivity injectable through dagger-android by keying the factory of its
 * ActivityModule subcomponent with StarredActivity.class.
 */
package com.welvetia.fooddiary.di;

import com.welvetia.fooddiary.di.module.ActivityModule;
import com.welvetia.fooddiary.ui.starred.StarredActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilderModule_ProvideStarredActivity.StarredActivitySubcomponent.class)
public abstract class ActivityBuilderModule_ProvideStarredActivity {
  private ActivityBuilderModule_ProvideStarredActivity() {}

  @Binds
  @IntoMap
  @ClassKey(StarredActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      StarredActivitySubcomponent.Factory builder);

  @Subcomponent(modules = ActivityModule.class)
  public interface StarredActivitySubcomponent extends AndroidInjector<StarredActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<StarredActivity> {}
  }
}
