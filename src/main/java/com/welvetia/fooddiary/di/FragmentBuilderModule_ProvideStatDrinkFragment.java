/*
 * Registers StatDrinkFragment with dagger.android. A subcomponent installing FragmentModule is
 * declared, and its factory is bound into the injector map under the StatDrinkFragment class key,
 * where the dispatching injector finds it when the fragment asks to be injected.
 */
package com.welvetia.fooddiary.di;

import com.welvetia.fooddiary.di.module.FragmentModule;
import com.welvetia.fooddiary.ui.stat.fragment.StatDrinkFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the injector factory of the StatDrinkFragment subcomponent.
 *
 */
@dagger.Module(subcomponents = FragmentBuilderModule_ProvideStatDrinkFragment.StatDrinkFragmentSubcomponent.class)
public abstract class FragmentBuilderModule_ProvideStatDrinkFragment {
  /**
   * Private so the module is never instantiated; only the abstract binding is used.
   */
  private FragmentBuilderModule_ProvideStatDrinkFragment() {
  }

  /**
   * The factory is the map value, and lookup uses StatDrinkFragment's exact runtime class as the
   * key.
   */
  @Binds
  @IntoMap
  @ClassKey(StatDrinkFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      StatDrinkFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = { FragmentModule.class })
  public interface StatDrinkFragmentSubcomponent extends AndroidInjector<StatDrinkFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<StatDrinkFragment> {
    }
  }
}
