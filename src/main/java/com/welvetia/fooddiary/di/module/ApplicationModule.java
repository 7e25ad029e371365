/*
 * Binds Context to the application object itself. Code asking for a Context therefore gets the
 * application-wide one, never an activity.
 */
package com.welvetia.fooddiary.di.module;

import android.content.Context;

import com.welvetia.fooddiary.FoodDiaryApplication;

import dagger.Module;
import dagger.Provides;

@Module
public class ApplicationModule {

    @Provides
    Context provideContext(FoodDiaryApplication application) {
        return application;
    }


}
