/*
 * Registers CategoryOtherFragment with dagger.android. It declares a subcomponent that installs
 * FragmentModule and binds the subcomponent's factory into the injector map under the
 * CategoryOtherFragment class key, where the dispatching injector finds it on injection.
 */
package com.welvetia.fooddiary.di;

import com.welvetia.fooddiary.di.module.FragmentModule;
import com.welvetia.fooddiary.ui.category.fragment.CategoryOtherFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the injector factory of the CategoryOtherFragment subcomponent.
 *
 */
@dagger.Module(subcomponents = FragmentBuilderModule_ProvideCategoryOtherFragment.CategoryOtherFragmentSubcomponent.class)
public abstract class FragmentBuilderModule_ProvideCategoryOtherFragment {
  /**
   * Private so the module is never instantiated; Dagger only reads its abstract binding.
   */
  private FragmentBuilderModule_ProvideCategoryOtherFragment() {
  }

  /**
   * Each injection asks this factory for a new subcomponent, which then injects the fragment's
   * fields.
   */
  @Binds
  @IntoMap
  @ClassKey(CategoryOtherFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CategoryOtherFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = { FragmentModule.class })
  public interface CategoryOtherFragmentSubcomponent
      extends AndroidInjector<CategoryOtherFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CategoryOtherFragment> {
    }
  }
}
