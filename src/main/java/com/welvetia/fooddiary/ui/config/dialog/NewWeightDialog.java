/*
 * Configures the weight dialog for adding an entry. The weight is fixed at 0, so the input starts
 * empty, and the dialog uses the save, cancel and new-weight strings. Lombok's @Builder generates
 * the builder that callers use to fill the other fields.
 */
package com.welvetia.fooddiary.ui.config.dialog;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.welvetia.fooddiary.R;
import com.welvetia.fooddiary.data.enums.WeightUnit;
import com.welvetia.fooddiary.data.pref.PreferenceHelper;

import lombok.Builder;

/**
 * Fields left unset on the builder keep Java defaults, so a missing timeInMillis opens the dialog
 * at epoch time 0.
 */
@Builder
public class NewWeightDialog extends AbstractWeightDialog {

    private Context context;
    private long timeInMillis;
    private WeightUnit weightUnit;
    private WeightCallback callback;
    private PreferenceHelper preferenceHelper;
    private FragmentManager fragmentManager;

    @Override
    Context getContext() {
        return context;
    }

    @Override
    float getWeight() {
        // Returning 0 makes show() leave the input field empty.
        return 0;
    }

    @Override
    long getTimeInMillis() {
        return timeInMillis;
    }

    @Override
    WeightUnit getWeightUnit() {
        return weightUnit;
    }

    @Override
    WeightCallback getCallback() {
        return callback;
    }

    @Override
    PreferenceHelper getPreferenceHelper() {
        return preferenceHelper;
    }

    @Override
    FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    @Override
    int getNegativeButtonText() {
        return R.string.str_cancel;
    }

    @Override
    int getPositiveButtonText() {
        return R.string.str_save;
    }

    @Override
    int getTitle() {
        return R.string.str_new_weight;
    }
}
