/*
 * Makes WeightStatFragment injectable through Dagger's Android injection. Its subcomponent Factory
 * is stored in the class-keyed injector map by the @Binds method. The factory then creates a
 * FragmentModule-configured subcomponent for each fragment instance that is injected.
 */
package com.welvetia.fooddiary.di;

import com.welvetia.fooddiary.di.module.FragmentModule;
import com.welvetia.fooddiary.ui.weight.fragment.WeightStatFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuilderModule_ProvideWeightStatFragment.WeightStatFragmentSubcomponent.class)
public abstract class FragmentBuilderModule_ProvideWeightStatFragment {
    private FragmentBuilderModule_ProvideWeightStatFragment() {
    }

    /**
     * Without this map entry, injecting a WeightStatFragment would find no factory under its
     * class.
     */
    @Binds
    @IntoMap
    @ClassKey(WeightStatFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            WeightStatFragmentSubcomponent.Factory builder);

    @Subcomponent(modules = FragmentModule.class)
    public interface WeightStatFragmentSubcomponent extends AndroidInjector<WeightStatFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WeightStatFragment> {
        }
    }
}
