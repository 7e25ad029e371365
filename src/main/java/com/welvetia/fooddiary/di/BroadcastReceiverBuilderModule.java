/*
 * Registers AlarmReceiver and BootReceiver with dagger.android, so each receiver can be injected
 * through its own subcomponent that installs BroadcastReceiverModule.
 */
package com.welvetia.fooddiary.di;

import com.welvetia.fooddiary.di.module.BroadcastReceiverModule;
import com.welvetia.fooddiary.receiver.AlarmReceiver;
import com.welvetia.fooddiary.receiver.BootReceiver;

import dagger.android.ContributesAndroidInjector;

/**
 *  Dagger creates a subcomponent for AlarmReceiver and one for BootReceiver.
 *
 */
@dagger.Module
public abstract class BroadcastReceiverBuilderModule {
  /**
   * The return type is the map key, so a receiver missing here has no injector factory.
   */
  @ContributesAndroidInjector(modules = { BroadcastReceiverModule.class })
  abstract AlarmReceiver provideAlarmReceiver();

  @ContributesAndroidInjector(modules = { BroadcastReceiverModule.class })
  abstract BootReceiver provideBootReceiver();
}
