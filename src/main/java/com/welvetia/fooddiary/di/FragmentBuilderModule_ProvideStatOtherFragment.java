package com.welvetia.fooddiary.di;

import com.welvetia.fooddiary.di.module.FragmentModule;
import com.welvetia.fooddiary.ui.stat.fragment.StatOtherFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuilderModule_ProvideStatOtherFragment.StatOtherFragmentSubcomponent.class)
public abstract class FragmentBuilderModule_ProvideStatOtherFragment {
    private FragmentBuilderModule_ProvideStatOtherFragment() {
    }

    /**
     * The declared return type is the wildcard AndroidInjector.Factory so that every fragment's
     * factory fits into the same class-keyed map.
     */
    @Binds
    @IntoMap
    @ClassKey(StatOtherFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            StatOtherFragmentSubcomponent.Factory builder);

    /**
     * A fresh subcomponent is created per injection, so anything it provides without a scope is
     * not shared between fragment instances.
     */
    @Subcomponent(modules = FragmentModule.class)
    public interface StatOtherFragmentSubcomponent extends AndroidInjector<StatOtherFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<StatOtherFragment> {
        }
    }
}
