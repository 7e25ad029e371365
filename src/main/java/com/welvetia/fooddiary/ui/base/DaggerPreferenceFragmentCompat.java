/*
 * Gives preference screens Dagger field injection. onAttach injects this fragment before calling
 * the superclass, and androidInjector returns the injected DispatchingAndroidInjector so fragments
 * inside this one can be injected through it.
 */
package com.welvetia.fooddiary.ui.base;

import android.content.Context;

import androidx.preference.PreferenceFragmentCompat;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

/**
 * A PreferenceFragmentCompat injected on attach, like dagger.android's DaggerFragment.
 */
public abstract class DaggerPreferenceFragmentCompat extends PreferenceFragmentCompat implements HasAndroidInjector {

    @Inject
    DispatchingAndroidInjector<Object> androidInjector;

    @Override
    public void onAttach(Context context) {
        // Injection comes first so that injected fields are already set when super.onAttach and
        // every later callback run.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }
}
