package com.welvetia.fooddiary;

import com.welvetia.fooddiary.data.initialdata.InitialData;
import com.welvetia.fooddiary.data.migration.DatabaseMigration;
import com.welvetia.fooddiary.di.component.DaggerApplicationComponent;
import com.welvetia.fooddiary.timber.TimberCrashlyticsTree;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import timber.log.Timber;

public class FoodDiaryApplication extends DaggerApplication {

    @Override
    public void onCreate() {
        // super.onCreate injects the dispatching injector that activities and receivers use.
        super.onCreate();
        Realm.init(this);
        // InitialData runs only when the file is created; DatabaseMigration upgrades older files
        // to schema version 6.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .schemaVersion(6)
                .migration(new DatabaseMigration())
                .initialData(new InitialData())
                .build());
        Timber.plant(new TimberCrashlyticsTree());
    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        return DaggerApplicationComponent.factory().create(this);
    }
}
