/*
 * Maps each of the app's five repository interfaces to its Impl class. Every provider here is
 * @AppScope, so within one ApplicationComponent each repository is built once and shared by every
 * consumer. Only the record repository depends on anything: it takes the PreferenceHelper, which
 * Dagger must be able to supply elsewhere in the graph.
 */
package com.welvetia.fooddiary.di.module;

import com.welvetia.fooddiary.data.pref.PreferenceHelper;
import com.welvetia.fooddiary.data.repository.CategoryRepository;
import com.welvetia.fooddiary.data.repository.EntryRepository;
import com.welvetia.fooddiary.data.repository.RecordRepository;
import com.welvetia.fooddiary.data.repository.ReminderRepository;
import com.welvetia.fooddiary.data.repository.WeightRepository;
import com.welvetia.fooddiary.data.repository.impl.CategoryRepositoryImpl;
import com.welvetia.fooddiary.data.repository.impl.EntryRepositoryImpl;
import com.welvetia.fooddiary.data.repository.impl.RecordRepositoryImpl;
import com.welvetia.fooddiary.data.repository.impl.ReminderRepositoryImpl;
import com.welvetia.fooddiary.data.repository.impl.WeightRepositoryImpl;
import com.welvetia.fooddiary.di.scope.AppScope;

import dagger.Module;
import dagger.Provides;

@Module
public class DataModule {

    @AppScope
    @Provides
    RecordRepository provideRecordRepository(PreferenceHelper preferenceHelper) {
        return new RecordRepositoryImpl(preferenceHelper);
    }

    @AppScope
    @Provides
    CategoryRepository provideCategoryRepository() {
        return new CategoryRepositoryImpl();
    }

    @AppScope
    @Provides
    EntryRepository provideEntryRepository() {
        return new EntryRepositoryImpl();
    }

    @AppScope
    @Provides
    WeightRepository provideWeightRepository() {
        return new WeightRepositoryImpl();
    }

    @AppScope
    @Provides
    ReminderRepository provideReminderRepository() {
        return new ReminderRepositoryImpl();
    }
}
