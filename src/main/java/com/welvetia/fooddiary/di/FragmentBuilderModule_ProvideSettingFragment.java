/*
 * Registers SettingFragment with dagger.android. The nested subcomponent installs FragmentModule,
 * and its factory is placed in the injector map under the SettingFragment class key so injection
 * goes through this subcomponent.
 */
package com.welvetia.fooddiary.di;

import com.welvetia.fooddiary.di.module.FragmentModule;
import com.welvetia.fooddiary.ui.setting.fragment.SettingFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the injector factory of the SettingFragment subcomponent.
 *
 */
@dagger.Module(subcomponents = FragmentBuilderModule_ProvideSettingFragment.SettingFragmentSubcomponent.class)
public abstract class FragmentBuilderModule_ProvideSettingFragment {
  /**
   * Private so the module is never instantiated; only its binding is read.
   */
  private FragmentBuilderModule_ProvideSettingFragment() {
  }

  /**
   * Each injection of a SettingFragment asks this factory for a new subcomponent.
   */
  @Binds
  @IntoMap
  @ClassKey(SettingFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SettingFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = { FragmentModule.class })
  public interface SettingFragmentSubcomponent extends AndroidInjector<SettingFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SettingFragment> {
    }
  }
}
