/*
 * Lets Dagger's Android injection find an injector for WeightHistoryFragment. The subcomponent
 * Factory is bound into a multibound map under the fragment's class. At injection time that
 * factory builds a subcomponent using FragmentModule and injects the fragment's members.
 */
package com.welvetia.fooddiary.di;

import com.welvetia.fooddiary.di.module.FragmentModule;
import com.welvetia.fooddiary.ui.history.fragment.WeightHistoryFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuilderModule_ProvideWeightHistoryFragment.WeightHistoryFragmentSubcomponent.class)
public abstract class FragmentBuilderModule_ProvideWeightHistoryFragment {
    private FragmentBuilderModule_ProvideWeightHistoryFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(WeightHistoryFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            WeightHistoryFragmentSubcomponent.Factory builder);

    /**
     * The subcomponent inherits every binding of its parent component, so the fragment can receive
     * application-scoped objects as well as FragmentModule's.
     */
    @Subcomponent(modules = FragmentModule.class)
    public interface WeightHistoryFragmentSubcomponent extends AndroidInjector<WeightHistoryFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WeightHistoryFragment> {
        }
    }
}
