/*
 * Supplies the AlarmReceiver entry in dagger.android's injector map. It declares a subcomponent
 * that installs BroadcastReceiverModule and binds that subcomponent's factory under the
 * AlarmReceiver class key.
 */
package com.welvetia.fooddiary.di;

import com.welvetia.fooddiary.di.module.BroadcastReceiverModule;
import com.welvetia.fooddiary.receiver.AlarmReceiver;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the injector factory of the AlarmReceiver subcomponent.
 *
 */
@dagger.Module(subcomponents = BroadcastReceiverBuilderModule_ProvideAlarmReceiver.AlarmReceiverSubcomponent.class)
public abstract class BroadcastReceiverBuilderModule_ProvideAlarmReceiver {
  /**
   * Private so the module is never instantiated; only its abstract binding is read.
   */
  private BroadcastReceiverBuilderModule_ProvideAlarmReceiver() {
  }

  /**
   * When a receiver asks to be injected, the dispatching injector looks up its class in this map,
   * creates the subcomponent and injects it.
   */
  @Binds
  @IntoMap
  @ClassKey(AlarmReceiver.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AlarmReceiverSubcomponent.Factory builder);

  @Subcomponent(modules = { BroadcastReceiverModule.class })
  public interface AlarmReceiverSubcomponent extends AndroidInjector<AlarmReceiver> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AlarmReceiver> {
    }
  }
}
