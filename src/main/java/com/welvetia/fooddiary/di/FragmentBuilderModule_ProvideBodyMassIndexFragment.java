/*
 * Registers BodyMassIndexFragment with dagger.android. It declares a subcomponent that installs
 * FragmentModule and binds its factory into the injector map under the BodyMassIndexFragment class
 * key, where the dispatching injector finds it when the fragment asks to be injected.
 */
package com.welvetia.fooddiary.di;

import com.welvetia.fooddiary.di.module.FragmentModule;
import com.welvetia.fooddiary.ui.weight.fragment.BodyMassIndexFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the injector factory of the BodyMassIndexFragment subcomponent.
 *
 */
@dagger.Module(subcomponents = FragmentBuilderModule_ProvideBodyMassIndexFragment.BodyMassIndexFragmentSubcomponent.class)
public abstract class FragmentBuilderModule_ProvideBodyMassIndexFragment {
  /**
   * Private so the module is never instantiated; Dagger only reads its abstract binding.
   */
  private FragmentBuilderModule_ProvideBodyMassIndexFragment() {
  }

  /**
   * The parameter is the bound value; a second binding under the same class key would be rejected
   * as a duplicate.
   */
  @Binds
  @IntoMap
  @ClassKey(BodyMassIndexFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      BodyMassIndexFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = { FragmentModule.class })
  public interface BodyMassIndexFragmentSubcomponent
      extends AndroidInjector<BodyMassIndexFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BodyMassIndexFragment> {
    }
  }
}
