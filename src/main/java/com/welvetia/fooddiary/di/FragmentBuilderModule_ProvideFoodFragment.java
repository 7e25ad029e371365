/*
 * Registers FoodFragment with dagger.android. A subcomponent installing FragmentModule is
 * declared, and its factory is bound into the injector map under the FoodFragment class key for
 * lookup on injection.
 */
package com.welvetia.fooddiary.di;

import com.welvetia.fooddiary.di.module.FragmentModule;
import com.welvetia.fooddiary.ui.manage.fragment.FoodFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the injector factory of the FoodFragment subcomponent.
 *
 */
@dagger.Module(subcomponents = FragmentBuilderModule_ProvideFoodFragment.FoodFragmentSubcomponent.class)
public abstract class FragmentBuilderModule_ProvideFoodFragment {
  /**
   * Private so the module is never instantiated; only its binding is read.
   */
  private FragmentBuilderModule_ProvideFoodFragment() {
  }

  /**
   * The key is FoodFragment's exact class, so a subclass would find no factory here.
   */
  @Binds
  @IntoMap
  @ClassKey(FoodFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      FoodFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = { FragmentModule.class })
  public interface FoodFragmentSubcomponent extends AndroidInjector<FoodFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FoodFragment> {
    }
  }
}
