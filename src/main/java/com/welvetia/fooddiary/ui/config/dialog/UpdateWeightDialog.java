/*
 * Configures the weight dialog for editing an existing entry. The supplied weight and time fill
 * the input and the date title, and the buttons and title use the update and cancel strings.
 * Lombok's @Builder generates the builder that callers use to set the fields.
 */
package com.welvetia.fooddiary.ui.config.dialog;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.welvetia.fooddiary.R;
import com.welvetia.fooddiary.data.enums.WeightUnit;
import com.welvetia.fooddiary.data.pref.PreferenceHelper;

import lombok.Builder;

/**
 * Fields left unset on the builder keep Java defaults, for example weight 0 and time 0.
 */
@Builder
public class UpdateWeightDialog extends AbstractWeightDialog {

    private Context context;
    /**
     * A weight of 0 is treated by show() as no value, so the input then starts empty, as in a new
     * entry.
     */
    private float weight;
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
        return weight;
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
        return R.string.str_update;
    }

    @Override
    int getTitle() {
        return R.string.str_update_weight;
    }
}
