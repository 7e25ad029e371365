/*
 * Registers DrinkFragment with dagger.android. A subcomponent installing FragmentModule is
 * declared, and its factory is bound into the injector map under the DrinkFragment class key for
 * the dispatching injector to use.
 */
package com.welvetia.fooddiary.di;

import com.welvetia.fooddiary.di.module.FragmentModule;
import com.welvetia.fooddiary.ui.manage.fragment.DrinkFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the injector factory of the DrinkFragment subcomponent.
 *
 */
@dagger.Module(subcomponents = FragmentBuilderModule_ProvideDrinkFragment.DrinkFragmentSubcomponent.class)
public abstract class FragmentBuilderModule_ProvideDrinkFragment {
  /**
   * Private so the module is never instantiated; only its binding is read.
   */
  private FragmentBuilderModule_ProvideDrinkFragment() {
  }

  /**
   * The key is DrinkFragment's class, so only that exact class is served by this factory.
   */
  @Binds
  @IntoMap
  @ClassKey(DrinkFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DrinkFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = { FragmentModule.class })
  public interface DrinkFragmentSubcomponent extends AndroidInjector<DrinkFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DrinkFragment> {
    }
  }
}
