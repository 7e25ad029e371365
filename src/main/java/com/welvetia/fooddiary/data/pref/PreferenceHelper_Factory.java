/*
 * Supplies PreferenceHelper instances to Dagger. create wraps a Context provider, and get asks
 * that provider for a Context on each call and passes it to newInstance, so every get builds a new
 * PreferenceHelper.
 */
package com.welvetia.fooddiary.data.pref;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PreferenceHelper_Factory implements Factory<PreferenceHelper> {
    private final Provider<Context> contextProvider;

    private PreferenceHelper_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public PreferenceHelper get() {
        return newInstance(contextProvider.get());
    }

    public static PreferenceHelper_Factory create(Provider<Context> contextProvider) {
        return new PreferenceHelper_Factory(contextProvider);
    }

    public static PreferenceHelper newInstance(Context context) {
        return new PreferenceHelper(context);
    }
}
