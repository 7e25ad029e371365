/*
 * Registers CategoryDrinkFragment with dagger.android. A subcomponent installing FragmentModule is
 * declared, and its factory is placed in the injector map under the CategoryDrinkFragment class
 * key, so injecting that fragment creates this subcomponent.
 */
package com.welvetia.fooddiary.di;

import com.welvetia.fooddiary.di.module.FragmentModule;
import com.welvetia.fooddiary.ui.category.fragment.CategoryDrinkFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the injector factory of the CategoryDrinkFragment subcomponent.
 *
 */
@dagger.Module(subcomponents = FragmentBuilderModule_ProvideCategoryDrinkFragment.CategoryDrinkFragmentSubcomponent.class)
public abstract class FragmentBuilderModule_ProvideCategoryDrinkFragment {
  /**
   * Private so the module is never instantiated; Dagger only reads its abstract binding.
   */
  private FragmentBuilderModule_ProvideCategoryDrinkFragment() {
  }

  /**
   * The value is the subcomponent's factory; the key is the fragment's runtime class, so a
   * subclass would not match.
   */
  @Binds
  @IntoMap
  @ClassKey(CategoryDrinkFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CategoryDrinkFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = { FragmentModule.class })
  public interface CategoryDrinkFragmentSubcomponent
      extends AndroidInjector<CategoryDrinkFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CategoryDrinkFragment> {
    }
  }
}
