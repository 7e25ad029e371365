/*
 * Registers MainFragment with dagger.android. The nested subcomponent installs FragmentModule, and
 * its factory goes into the injector map under the MainFragment class key, so injecting the
 * fragment builds this subcomponent.
 */
package com.welvetia.fooddiary.di;

import com.welvetia.fooddiary.di.module.FragmentModule;
import com.welvetia.fooddiary.ui.main.fragment.MainFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the injector factory of the MainFragment subcomponent.
 *
 */
@dagger.Module(subcomponents = FragmentBuilderModule_ProvideMainFragment.MainFragmentSubcomponent.class)
public abstract class FragmentBuilderModule_ProvideMainFragment {
  /**
   * Private so the module is never instantiated; Dagger only reads its abstract binding.
   */
  private FragmentBuilderModule_ProvideMainFragment() {
  }

  /**
   * The parameter is the bound value; the key comes from the class annotation, not from the method
   * name.
   */
  @Binds
  @IntoMap
  @ClassKey(MainFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MainFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = { FragmentModule.class })
  public interface MainFragmentSubcomponent extends AndroidInjector<MainFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MainFragment> {
    }
  }
}
