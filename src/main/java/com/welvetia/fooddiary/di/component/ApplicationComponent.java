/*
 * Root Dagger graph for the app. It combines Android injection support, the application and data
 * modules, and the builder modules for activities, fragments and broadcast receivers. The whole
 * graph injects FoodDiaryApplication. Bindings marked @AppScope are created once per instance of
 * this component.
 */
package com.welvetia.fooddiary.di.component;

import com.welvetia.fooddiary.FoodDiaryApplication;
import com.welvetia.fooddiary.di.ActivityBuilderModule;
import com.welvetia.fooddiary.di.BroadcastReceiverBuilderModule;
import com.welvetia.fooddiary.di.FragmentBuilderModule;
import com.welvetia.fooddiary.di.module.ApplicationModule;
import com.welvetia.fooddiary.di.module.DataModule;
import com.welvetia.fooddiary.di.scope.AppScope;

import dagger.Component;
import dagger.android.AndroidInjectionModule;
import dagger.android.AndroidInjector;

@AppScope
@Component(modules = { AndroidInjectionModule.class, ApplicationModule.class, DataModule.class,
        ActivityBuilderModule.class, FragmentBuilderModule.class, BroadcastReceiverBuilderModule.class})
public interface ApplicationComponent extends AndroidInjector<FoodDiaryApplication> {
    // The factory's create method binds the FoodDiaryApplication instance into the graph, and
    // ApplicationModule relies on that binding to supply Context.
    @Component.Factory
    interface Factory extends AndroidInjector.Factory<FoodDiaryApplication> {
    }
}
