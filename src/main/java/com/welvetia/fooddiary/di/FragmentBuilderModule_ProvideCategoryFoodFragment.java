/*
 * Registers CategoryFoodFragment with dagger.android. The nested subcomponent installs
 * FragmentModule, and its factory goes into the injector map under the CategoryFoodFragment class
 * key, so injecting the fragment builds this subcomponent first.
 */
package com.welvetia.fooddiary.di;

import com.welvetia.fooddiary.di.module.FragmentModule;
import com.welvetia.fooddiary.ui.category.fragment.CategoryFoodFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the injector factory of the CategoryFoodFragment subcomponent.
 *
 */
@dagger.Module(subcomponents = FragmentBuilderModule_ProvideCategoryFoodFragment.CategoryFoodFragmentSubcomponent.class)
public abstract class FragmentBuilderModule_ProvideCategoryFoodFragment {
  /**
   * Private so the module is never instantiated; only the binding is used.
   */
  private FragmentBuilderModule_ProvideCategoryFoodFragment() {
  }

  /**
   * The lookup is by the exact runtime class, so only CategoryFoodFragment instances reach this
   * factory.
   */
  @Binds
  @IntoMap
  @ClassKey(CategoryFoodFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CategoryFoodFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = { FragmentModule.class })
  public interface CategoryFoodFragmentSubcomponent extends AndroidInjector<CategoryFoodFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CategoryFoodFragment> {
    }
  }
}
