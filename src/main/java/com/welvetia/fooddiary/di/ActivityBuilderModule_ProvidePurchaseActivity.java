/*
 * Registers PurchaseActivity for dagger-android injection through an ActivityModule subcomponent
 * whose factory is stored in the class-keyed injector map.
 */
package com.welvetia.fooddiary.di;

import com.welvetia.fooddiary.di.module.ActivityModule;
import com.welvetia.fooddiary.ui.purchase.activity.PurchaseActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilderModule_ProvidePurchaseActivity.PurchaseActivitySubcomponent.class)
public abstract class ActivityBuilderModule_ProvidePurchaseActivity {
  private ActivityBuilderModule_ProvidePurchaseActivity() {}

  @Binds
  @IntoMap
  @ClassKey(PurchaseActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PurchaseActivitySubcomponent.Factory builder);

  @Subcomponent(modules = ActivityModule.class)
  public interface PurchaseActivitySubcomponent extends AndroidInjector<PurchaseActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PurchaseActivity> {}
  }
}
