/*
 * Registers FilterFragment with dagger.android. It declares a subcomponent that installs
 * FragmentModule and binds its factory into the injector map under the FilterFragment class key,
 * where the dispatching injector finds it.
 */
package com.welvetia.fooddiary.di;

import com.welvetia.fooddiary.di.module.FragmentModule;
import com.welvetia.fooddiary.ui.filter.fragment.FilterFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the injector factory of the FilterFragment subcomponent.
 *
 */
@dagger.Module(subcomponents = FragmentBuilderModule_ProvideFilterFragment.FilterFragmentSubcomponent.class)
public abstract class FragmentBuilderModule_ProvideFilterFragment {
  /**
   * Private so the module is never instantiated; only the abstract binding matters.
   */
  private FragmentBuilderModule_ProvideFilterFragment() {
  }

  /**
   * Binding the factory as the map value lets each injection create a new subcomponent for the
   * fragment.
   */
  @Binds
  @IntoMap
  @ClassKey(FilterFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      FilterFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = { FragmentModule.class })
  public interface FilterFragmentSubcomponent extends AndroidInjector<FilterFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FilterFragment> {
    }
  }
}
