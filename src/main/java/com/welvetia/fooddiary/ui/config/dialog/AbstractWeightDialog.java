/*
 * Shows a themed alert dialog for entering a weight together with a date, with subclasses
 * supplying the context, starting weight and time, unit, button and title texts and the
 * WeightCallback through the abstract getters. show() builds the dialog from those values. A
 * single Calendar holds the chosen time: the date-picker handler rewrites it and the save handler
 * reads it. The callback therefore receives the parsed weight together with the last picked day.
 */
package com.welvetia.fooddiary.ui.config.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welvetia.fooddiary.R;
import com.welvetia.fooddiary.data.enums.WeightUnit;
import com.welvetia.fooddiary.data.pref.PreferenceHelper;
import com.welvetia.fooddiary.util.DateTimeUtil;
import com.welvetia.fooddiary.util.NumberUtil;
import com.welvetia.fooddiary.util.ThemeUtil;

import java.util.Calendar;

public abstract class AbstractWeightDialog {

    /**
     * Each call builds a fresh dialog and a fresh Calendar, so nothing carries over between calls;
     * getContext() must return an Activity because it is cast to reach the layout inflater.
     */
    public void show() {
        MaterialAlertDialogBuilder builder =
                new MaterialAlertDialogBuilder(getContext(), ThemeUtil.getAlertDialogTheme(getContext(), getPreferenceHelper()));

        // Both views are inflated without a parent because the builder places them as the custom
        // title and the body.
        View viewTitle = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.layout_dialogeditabledatetitle, null);
        View viewInput = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.layout_dialoginput, null);

        builder.setCustomTitle(viewTitle);
        builder.setView(viewInput);

        final TextView textViewDialogTitle = viewTitle.findViewById(R.id.textview_dialog_title);
        final TextView textViewDialogDate = viewTitle.findViewById(R.id.textview_dialog_date);
        final TextView textViewDialogYear = viewTitle.findViewById(R.id.textview_dialog_year);
        final ImageView imageViewDialogEditDate = viewTitle.findViewById(R.id.imageview_dialog_editdate);

        final EditText edittextDialogInput = viewInput.findViewById(R.id.edittext_dialog_input);
        final TextView textViewDialogUnit = viewInput.findViewById(R.id.textview_dialog_unit);

        // Both lambdas below capture this one Calendar, which is how a date picked in the picker
        // reaches the save handler.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getTimeInMillis());

        textViewDialogTitle.setText(getTitle());
        textViewDialogYear.setText(String.valueOf(calendar.get(Calendar.YEAR)));
        textViewDialogDate.setText(DateTimeUtil.formatDate("EEE, MMM d", calendar.getTimeInMillis()));
        // A weight of 0 counts as no value and leaves the field empty; NewWeightDialog always
        // returns 0 here.
        edittextDialogInput.setText((getWeight() == 0F) ? "" : NumberUtil.removeTrailingZeros(getWeight()));
        textViewDialogUnit.setText(getWeightUnit().toString());

        imageViewDialogEditDate.setOnClickListener((v) -> {
            MaterialDatePicker.Builder<Long> pickerBuilder
                    = MaterialDatePicker.Builder.datePicker().setSelection(DateTimeUtil.toPickerSelection(calendar.getTimeInMillis()));

            // The theme is applied to the picker builder before build(), so the built picker
            // already uses it.
            ThemeUtil.setDatePickerTheme(getContext(), getPreferenceHelper(), pickerBuilder);

            MaterialDatePicker materialDatePicker = pickerBuilder.build();

            materialDatePicker.show(getFragmentManager(), "tag");

            // Replaces the whole timestamp with the start of the picked day, then refreshes the
            // year and date labels.
            materialDatePicker.addOnPositiveButtonClickListener((MaterialPickerOnPositiveButtonClickListener<Long>) selectedDate -> {
                calendar.setTimeInMillis(DateTimeUtil.fromPickerSelection(selectedDate));
                textViewDialogYear.setText(String.valueOf(calendar.get(Calendar.YEAR)));
                textViewDialogDate.setText(DateTimeUtil.formatDate("EEE, MMM d", calendar.getTimeInMillis()));
            });
        });

        // Clicking the field clears any error shown by a rejected save.
        edittextDialogInput.setOnClickListener((v) -> edittextDialogInput.setError(null));

        // The listener is null here because the real save handler is attached in the show listener
        // below.
        builder.setPositiveButton(getPositiveButtonText(), null);
        builder.setNegativeButton(getNegativeButtonText(), (dialog, which) -> dialog.dismiss());

        AlertDialog alertDialog = builder.create();
        // The dialog's buttons exist only after it is shown, so the save handler is attached here,
        // and replacing the button's click listener keeps the dialog open on invalid input so that
        // it closes only on success.
        alertDialog.setOnShowListener((dialog) -> ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener((v) -> {
            final String strWeight = (edittextDialogInput.getText().length() == 0) ? null
                    : edittextDialogInput.getText().toString();

            // Examples: empty text, "05", "0.5" and ".5" all set the error and keep focus on the
            // field, while "72.5" goes on to Float.parseFloat.
            if (strWeight == null || strWeight.isEmpty() || strWeight.startsWith("0") || strWeight.startsWith(".")) {
                edittextDialogInput.setError(getContext().getString(R.string.str_invalid_input));
                edittextDialogInput.requestFocus();
            } else {
                // The callback runs before dismiss and takes its time from the shared Calendar,
                // either the starting time or the last picked date.
                getCallback().onWeightResult(Float.parseFloat(strWeight), calendar.getTimeInMillis());
                dialog.dismiss();
            }
        }));

        alertDialog.show();
    }

    /**
     * The getters are package-private, so only subclasses in this package can implement them.
     */
    abstract Context getContext();

    abstract float getWeight();

    abstract long getTimeInMillis();

    abstract WeightUnit getWeightUnit();

    abstract WeightCallback getCallback();

    abstract PreferenceHelper getPreferenceHelper();

    abstract FragmentManager getFragmentManager();

    abstract int getNegativeButtonText();

    abstract int getPositiveButtonText();

    abstract int getTitle();

}
