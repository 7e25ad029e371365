/*
 * Empty preference fragment base that inherits Dagger injection and adds no preferences.
 */
package com.welvetia.fooddiary.ui.base;

import android.os.Bundle;

public class BasePreferenceFragmentCompat extends DaggerPreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

    }
}
