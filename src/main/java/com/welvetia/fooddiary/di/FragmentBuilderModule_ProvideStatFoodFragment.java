/*
 * Registers StatFoodFragment with Dagger's Android injection. The @Binds method puts this module's
 * subcomponent Factory into a map keyed by the fragment class. When a StatFoodFragment asks to be
 * injected, that factory builds a subcomponent from FragmentModule's bindings and injects the
 * fragment.
 */
package com.welvetia.fooddiary.di;

import com.welvetia.fooddiary.di.module.FragmentModule;
import com.welvetia.fooddiary.ui.stat.fragment.StatFoodFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuilderModule_ProvideStatFoodFragment.StatFoodFragmentSubcomponent.class)
public abstract class FragmentBuilderModule_ProvideStatFoodFragment {
    /**
     * The private constructor stops instantiation; the class only carries abstract binding
     * declarations.
     */
    private FragmentBuilderModule_ProvideStatFoodFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(StatFoodFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            StatFoodFragmentSubcomponent.Factory builder);

    @Subcomponent(modules = FragmentModule.class)
    public interface StatFoodFragmentSubcomponent extends AndroidInjector<StatFoodFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<StatFoodFragment> {
        }
    }
}
