/*
 * Registers StarredFragment with dagger.android. It declares a subcomponent that installs
 * FragmentModule and binds its factory into the injector map under the StarredFragment class key
 * for the dispatching injector.
 */
package com.welvetia.fooddiary.di;

import com.welvetia.fooddiary.di.module.FragmentModule;
import com.welvetia.fooddiary.ui.starred.fragment.StarredFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the injector factory of the StarredFragment subcomponent.
 *
 */
@dagger.Module(subcomponents = FragmentBuilderModule_ProvideStarredFragment.StarredFragmentSubcomponent.class)
public abstract class FragmentBuilderModule_ProvideStarredFragment {
  /**
   * Private so the module is never instantiated; Dagger only reads its abstract binding.
   */
  private FragmentBuilderModule_ProvideStarredFragment() {
  }

  /**
   * The key is the fragment's exact class; a second binding under this key would be rejected as a
   * duplicate.
   */
  @Binds
  @IntoMap
  @ClassKey(StarredFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      StarredFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = { FragmentModule.class })
  public interface StarredFragmentSubcomponent extends AndroidInjector<StarredFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<StarredFragment> {
    }
  }
}
