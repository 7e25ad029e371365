/*
 * Registers OtherFragment with dagger.android. It declares a subcomponent that installs
 * FragmentModule and binds that subcomponent's factory into the injector map under the
 * OtherFragment class key.
 */
package com.welvetia.fooddiary.di;

import com.welvetia.fooddiary.di.module.FragmentModule;
import com.welvetia.fooddiary.ui.manage.fragment.OtherFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the injector factory of the OtherFragment subcomponent.
 *
 */
@dagger.Module(subcomponents = FragmentBuilderModule_ProvideOtherFragment.OtherFragmentSubcomponent.class)
public abstract class FragmentBuilderModule_ProvideOtherFragment {
  /**
   * Private so the module is never instantiated; only the binding is used.
   */
  private FragmentBuilderModule_ProvideOtherFragment() {
  }

  /**
   * The dispatching injector uses this factory to create the subcomponent whenever an
   * OtherFragment asks to be injected.
   */
  @Binds
  @IntoMap
  @ClassKey(OtherFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OtherFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = { FragmentModule.class })
  public interface OtherFragmentSubcomponent extends AndroidInjector<OtherFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OtherFragment> {
    }
  }
}
