/*
 * Registers EntryFragment with dagger.android. The nested subcomponent installs FragmentModule,
 * and its factory is bound under the EntryFragment class key so that injecting the fragment
 * creates this subcomponent.
 */
package com.welvetia.fooddiary.di;

import com.welvetia.fooddiary.di.module.FragmentModule;
import com.welvetia.fooddiary.ui.entry.fragment.EntryFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the injector factory of the EntryFragment subcomponent.
 *
 */
@dagger.Module(subcomponents = FragmentBuilderModule_ProvideEntryFragment.EntryFragmentSubcomponent.class)
public abstract class FragmentBuilderModule_ProvideEntryFragment {
  /**
   * Private so the module is never instantiated; Dagger only reads its abstract binding.
   */
  private FragmentBuilderModule_ProvideEntryFragment() {
  }

  /**
   * The factory is the map value; the fragment's runtime class is the key used for lookup.
   */
  @Binds
  @IntoMap
  @ClassKey(EntryFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EntryFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = { FragmentModule.class })
  public interface EntryFragmentSubcomponent extends AndroidInjector<EntryFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EntryFragment> {
    }
  }
}
