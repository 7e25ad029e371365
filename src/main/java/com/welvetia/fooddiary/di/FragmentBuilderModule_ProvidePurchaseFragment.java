/*
 * Registers PurchaseFragment with dagger.android. A subcomponent installing FragmentModule is
 * declared, and its factory is bound into the injector map under the PurchaseFragment class key,
 * where the dispatching injector finds it on injection.
 */
package com.welvetia.fooddiary.di;

import com.welvetia.fooddiary.di.module.FragmentModule;
import com.welvetia.fooddiary.ui.purchase.fragment.PurchaseFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the injector factory of the PurchaseFragment subcomponent.
 *
 */
@dagger.Module(subcomponents = FragmentBuilderModule_ProvidePurchaseFragment.PurchaseFragmentSubcomponent.class)
public abstract class FragmentBuilderModule_ProvidePurchaseFragment {
  /**
   * Private so the module is never instantiated; Dagger only reads its abstract binding.
   */
  private FragmentBuilderModule_ProvidePurchaseFragment() {
  }

  /**
   * The map value is the factory; the key is PurchaseFragment's exact runtime class.
   */
  @Binds
  @IntoMap
  @ClassKey(PurchaseFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PurchaseFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = { FragmentModule.class })
  public interface PurchaseFragmentSubcomponent extends AndroidInjector<PurchaseFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PurchaseFragment> {
    }
  }
}
