package com.welvetia.fooddiary.di;

import com.welvetia.fooddiary.di.module.BroadcastReceiverModule;
import com.welvetia.fooddiary.receiver.AlarmReceiver;

import dagger.android.ContributesAndroidInjector;

/**
 *  Dagger creates a subcomponent for AlarmReceiver.
 *
 */
@dagger.Module
public abstract class BroadcastReceiverBuilderModule {
  /**
   * AlarmReceiver gets its own injector scope, which holds only the BroadcastReceiverModule
   * bindings.
   */
  @ContributesAndroidInjector(modules = { BroadcastReceiverModule.class })
  abstract AlarmReceiver provideAlarmReceiver();
}
