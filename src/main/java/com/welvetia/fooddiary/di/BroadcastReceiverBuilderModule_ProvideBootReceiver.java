/*
 * Adds an entry to Dagger's class-keyed map of injector factories. The entry lets dagger.android
 * build a BootReceiverSubcomponent, with BroadcastReceiverModule's bindings, and use it to inject
 * BootReceiver instances.
 */
package com.welvetia.fooddiary.di;

import com.welvetia.fooddiary.di.module.BroadcastReceiverModule;
import com.welvetia.fooddiary.receiver.BootReceiver;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = BroadcastReceiverBuilderModule_ProvideBootReceiver.BootReceiverSubcomponent.class)
public abstract class BroadcastReceiverBuilderModule_ProvideBootReceiver {

    /**
     * The class only holds Dagger declarations and is never created.
     */
    private BroadcastReceiverBuilderModule_ProvideBootReceiver() {
    }

    /**
     * The entry is keyed by BootReceiver.class, and Dagger supplies the Factory implementation, so
     * the method needs no body.
     */
    @Binds
    @IntoMap
    @ClassKey(BootReceiver.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            BootReceiverSubcomponent.Factory builder);

    @Subcomponent(modules = BroadcastReceiverModule.class)
    public interface BootReceiverSubcomponent extends AndroidInjector<BootReceiver> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<BootReceiver> {
        }
    }
}
