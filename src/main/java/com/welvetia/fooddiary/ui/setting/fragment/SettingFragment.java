/*
 * Builds the settings screen from the preferences XML and wires each entry: the weight unit and
 * theme lists, the reminder and biometric switches, backup, restore and clear actions that are
 * handed to the host activity, and links to a privacy page and the store listing. Reminders are
 * loaded from ReminderRepository on an IO thread and rebuilt as one custom row each, plus a
 * trailing "add" row; each successful save or delete reloads the whole list. Adding or editing a
 * reminder runs a time picker first and then a message dialog, and only that dialog's Save writes
 * to the repository. All Rx subscriptions share one CompositeDisposable that is cleared when the
 * view is destroyed, and attaching fails unless the host implements OnFragmentInteractionListener.
 */
package com.welvetia.fooddiary.ui.setting.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.biometric.BiometricManager;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceViewHolder;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;
import com.welvetia.fooddiary.R;
import com.welvetia.fooddiary.data.enums.ThemeType;
import com.welvetia.fooddiary.data.enums.WeightUnit;
import com.welvetia.fooddiary.data.model.vm.ReminderViewModel;
import com.welvetia.fooddiary.data.pref.PreferenceHelper;
import com.welvetia.fooddiary.data.repository.ReminderRepository;
import com.welvetia.fooddiary.event.ReminderModifiedEvent;
import com.welvetia.fooddiary.event.WeightUnitChanged;
import com.welvetia.fooddiary.ui.base.BasePreferenceFragmentCompat;
import com.welvetia.fooddiary.util.AlarmUtil;
import com.welvetia.fooddiary.util.ColorUtil;
import com.welvetia.fooddiary.util.DateTimeUtil;
import com.welvetia.fooddiary.util.NumberUtil;
import com.welvetia.fooddiary.util.ThemeUtil;
import com.mikhaellopez.circleview.CircleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Objects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class SettingFragment extends BasePreferenceFragmentCompat {

    private static final String TAG = "SettingFragment";

    @Inject
    PreferenceHelper preferenceHelper;

    @Inject
    ReminderRepository reminderRepository;

    /**
     * Host activity callbacks, set in onAttach and nulled in onDetach, so the click listeners
     * below assume the fragment is attached.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Holds each repository subscription started here so onDestroyView can cancel pending loads,
     * saves and deletes before their callbacks touch a view that is gone.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.preferences);

        setPrivacyPolicy();

        setRateUs();

        setAbout();

        // Starts an asynchronous load, so the reminder category is filled later on the main
        // thread, not before this method returns.
        initReminders();

        // The summary comes from the unit stored by preferenceHelper, not from the
        // ListPreference's own value.
        final WeightUnit weightUnit = preferenceHelper.getPrefWeightUnit(getContext());

        final ListPreference weightUnitListPreference = findPreference("pref_weight_unit");
        if (weightUnitListPreference != null) {
            weightUnitListPreference.setSummary(weightUnit.toString());
            // Before the list dialog opens, the selected index is synced with the stored unit,
            // because the change listener below never lets the ListPreference persist a value
            // itself.
            weightUnitListPreference.setOnPreferenceClickListener(preference -> {
                final WeightUnit unit = preferenceHelper.getPrefWeightUnit(getContext());
                setWeightListPreferenceValue(weightUnitListPreference, unit);
                return false;
            });
            // Returning false rejects the change for the ListPreference, so the unit is saved only
            // through preferenceHelper; WeightUnit.valueOf needs the entry value to equal an enum
            // constant name such as "kg" and throws otherwise.
            weightUnitListPreference.setOnPreferenceChangeListener((preference, newValue) -> {
                weightUnitListPreference.setSummary((CharSequence) newValue);

                preferenceHelper.setPrefWeightUnit(getContext(), WeightUnit.valueOf(String.valueOf(newValue)));

                // Posts WeightUnitChanged on the default EventBus so subscribers elsewhere can
                // react to the new unit.
                EventBus.getDefault().post(new WeightUnitChanged());

                return false;
            });
        }

        final Preference reminderPreference = findPreference("pref_reminders");
        if (reminderPreference != null) {
            // Stores the flag through preferenceHelper, and returns true so the switch also keeps
            // its own persisted state.
            reminderPreference.setOnPreferenceChangeListener((preference, newValue) -> {
                preferenceHelper.setPrefReminders(getContext(), (boolean) newValue);
                return true;
            });
        }

        final ListPreference themeListPreference = findPreference("pref_theme");
        final String themeText = preferenceHelper.getPrefThemeType(getContext());
        // requireNonNull makes a missing "pref_theme" entry fail at creation, unlike the other
        // entries here, which are skipped when absent.
        Objects.requireNonNull(themeListPreference).setSummary(themeText);
        themeListPreference.setOnPreferenceClickListener(preference -> {

            // Selects the list entry whose text equals the theme name before the dialog opens.
            setThemeListPreferenceValue(themeListPreference, themeText);

            return true;
        });
        themeListPreference.setOnPreferenceChangeListener((preference, newValue) -> {
            themeListPreference.setSummary((CharSequence) newValue);

            // getThemeByText maps the chosen entry text back to a ThemeType; requireNonNull throws
            // when the text matches no theme, before anything is stored.
            preferenceHelper.setPrefThemeType(requireContext(), Objects.requireNonNull(ThemeType.getThemeByText(String.valueOf(newValue))));

            // The host applies the new theme; the fragment itself only stores it.
            mListener.onChangeTheme();

            return true;
        });

        final Preference backUpPreference = findPreference("back_up");
        if (backUpPreference != null) {
            // Backup, restore and clear-all are carried out by the host activity; these click
            // listeners only forward the request.
            backUpPreference.setOnPreferenceClickListener(preference -> {
                mListener.onBackUp();
                return false;
            });
        }

        final Preference restorePreference = findPreference("restore");
        if (restorePreference != null) {
            restorePreference.setOnPreferenceClickListener(preference -> {
                mListener.onRestoreBackUp();
                return false;
            });
        }

        final Preference clearEntriesPreference = findPreference("clear_entries_items");
        if (clearEntriesPreference != null) {
            clearEntriesPreference.setOnPreferenceClickListener(preference -> {
                mListener.onDeleteAllEntries();
                return false;
            });
        }


        final Preference biometricPreference = findPreference("pref_biometric");
        if (biometricPreference != null) {
            biometricPreference.setOnPreferenceChangeListener((preference, newValue) -> {

                // Turning the switch on is checked against BIOMETRIC_WEAK availability; turning it
                // off skips the check and is accepted at the end.
                if (((boolean) newValue)) {

                    final BiometricManager biometricManager = BiometricManager.from(requireContext());

                    switch (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
                        // Success lets the switch turn on; each listed failure code shows its
                        // error dialog, stores false and returns false, so the switch stays off.
                        case BiometricManager.BIOMETRIC_SUCCESS:
                            return true;
                        case BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED:
                            showBiometricErrorDialog(R.string.str_this_device_does_not_support_biometric);
                            preferenceHelper.setPrefBiometric(requireContext(), false);
                            return false;
                        case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                            showBiometricErrorDialog(R.string.str_this_device_does_not_support_biometric);
                            preferenceHelper.setPrefBiometric(requireContext(), false);
                            return false;
                        case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                            showBiometricErrorDialog(R.string.str_this_device_does_not_support_biometric);
                            preferenceHelper.setPrefBiometric(requireContext(), false);
                            return false;
                        case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                            showBiometricErrorDialog(R.string.str_no_biometric_is_enrolled_in_this_device);
                            preferenceHelper.setPrefBiometric(requireContext(), false);
                            return false;
                        case BiometricManager.BIOMETRIC_STATUS_UNKNOWN:
                            showBiometricErrorDialog(R.string.str_biometric_status_is_unknown);
                            preferenceHelper.setPrefBiometric(requireContext(), false);
                            return false;
                        case BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED:
                            showBiometricErrorDialog(R.string.str_biometric_need_update);
                            preferenceHelper.setPrefBiometric(requireContext(), false);
                            return false;

                    }
                }

                return true;
            });
        }

    }

    /**
     * Reads all reminders on the IO scheduler and delivers the list on the main thread, where the
     * category is rebuilt; errors are only logged. It runs again after each successful save or
     * delete to refresh the rows.
     */
    private void initReminders() {
        Disposable disposable = reminderRepository
                .findAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::setUpPreferenceReminders
                        , Timber::e);

        compositeDisposable.add(disposable);
    }

    /**
     * Rebuilds the "pref_time_reminders" category from scratch: removeAll drops the old rows so
     * repeated reloads don't duplicate them, then one custom row is added per reminder in list
     * order, followed by a plain "add" row. Nothing happens if the category is missing.
     */
    private void setUpPreferenceReminders(@NonNull List<ReminderViewModel> reminderList) {
        final PreferenceCategory preferenceCategory = findPreference("pref_time_reminders");
        if (preferenceCategory != null) {

            preferenceCategory.removeAll();

            for (final ReminderViewModel reminder : reminderList) {
                // An anonymous Preference lets each row bind its own reminder to the views of
                // reminder_item_preference, which must contain every id looked up below.
                final Preference preference = new Preference(requireContext()) {

                    @Override
                    public void onBindViewHolder(final PreferenceViewHolder holder) {
                        super.onBindViewHolder(holder);

                        // Only hour and minute matter here; today's date is used just so
                        // DateTimeUtil has a full Calendar to format.
                        final Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(System.currentTimeMillis());
                        calendar.set(Calendar.HOUR_OF_DAY, reminder.getHourOfDay());
                        calendar.set(Calendar.MINUTE, reminder.getMinutes());

                        final StringBuilder summaryStringBuilder = new StringBuilder();
                        summaryStringBuilder.append(DateTimeUtil.formatHourMin(requireContext(), calendar));
                        // The message goes on a second line only when it is non-empty.
                        if (!TextUtils.isEmpty(reminder.getMessage())) {
                            summaryStringBuilder.append("\n");
                            summaryStringBuilder.append(reminder.getMessage());
                        }

                        final TextView summaryTextView = (TextView) (holder.findViewById(R.id.reminderTextView));
                        summaryTextView.setText(summaryStringBuilder);
                        // Tapping the text reopens the time picker for this reminder.
                        summaryTextView.setOnClickListener(view -> showReminderTimeDialog(reminder));

                        final ImageView deleteImageView = (ImageView) (holder.findViewById(R.id.deleteReminderImageView));
                        deleteImageView.setOnClickListener(view -> {
                            deleteReminder(reminder);
                        });

                        final CircleView circleView = (CircleView) (holder.findViewById(R.id.circleView));
                        // An enabled reminder shows a filled accent circle with a visible check
                        // mark, a disabled one a white circle with the check hidden; both get an
                        // accent border.
                        if (reminder.isEnable()) {
                            circleView.setCircleColor(ColorUtil.getColorBaseOnTheme(requireContext(), R.attr.colorAccent));
                        } else {
                            circleView.setCircleColor(Color.WHITE);
                        }
                        circleView.setBorderColor(ColorUtil.getColorBaseOnTheme(requireContext(), R.attr.colorAccent));

                        final ImageView checkImageView = (ImageView) (holder.findViewById(R.id.checkImageView));
                        if (reminder.isEnable()) {
                            checkImageView.setVisibility(View.VISIBLE);
                        } else {
                            checkImageView.setVisibility(View.GONE);
                        }

                        final FrameLayout checkableLayout = (FrameLayout) (holder.findViewById(R.id.reminderCheckableLayout));
                        // Toggling flips the flag on this same model object and saves it; the
                        // reload that follows the save rebinds the row with its new state.
                        checkableLayout.setOnClickListener(view -> {
                            reminder.setEnable(!reminder.isEnable());

                            saveUpdateReminder(reminder);
                        });

                    }
                };

                preference.setIconSpaceReserved(false);
                preference.setLayoutResource(R.layout.reminder_item_preference);
                preferenceCategory.addPreference(preference);

            }

            // The trailing row starts the add flow, where a null reminder tells
            // showReminderTimeDialog to create a new one.
            final Preference preference = new Preference(requireContext());
            preference.setIconSpaceReserved(false);
            preference.setSummary(getString(R.string.pref_click_here_to_add));
            preference.setOnPreferenceClickListener(preference1 -> {
                showReminderTimeDialog(null);
                return false;
            });
            preferenceCategory.addPreference(preference);

        }
    }

    /**
     * Deletes by id, and on success cancels the alarm identified by the reminder's unique number
     * with an intent built from the same reminder, then reloads the list. On failure the error is
     * only logged, and the alarm and the rows are left as they are.
     */
    private void deleteReminder(@NonNull final ReminderViewModel reminder) {
        final Disposable disposable = reminderRepository
                .deleteById(reminder.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    final Intent intent = AlarmUtil.createReminderIntent(requireContext(), reminder);

                    AlarmUtil.cancelReminder(requireContext(), reminder.getUniqueNumber(), intent);

                    initReminders();
                }, Timber::e);

        compositeDisposable.add(disposable);
    }

    /**
     * Inserts or updates the reminder, and on success posts ReminderModifiedEvent and reloads the
     * rows; this is the only repository write in the add, edit and toggle flows.
     */
    private void saveUpdateReminder(@NonNull final ReminderViewModel reminder) {
        final Disposable disposable = reminderRepository
                .save(reminder)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    EventBus.getDefault().post(new ReminderModifiedEvent());

                    initReminders();
                }, Timber::e);

        compositeDisposable.add(disposable);
    }

    private void showBiometricErrorDialog(int messageResId) {
        new MaterialAlertDialogBuilder(requireContext(), ThemeUtil.getAlertDialogTheme(requireContext(), preferenceHelper))
                .setTitle(R.string.str_error)
                .setMessage(messageResId)
                .setPositiveButton(R.string.str_ok, (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    /**
     * Index 0 is taken to mean kg and index 1 any other unit, so the order of the list's entry
     * values must match.
     */
    private void setWeightListPreferenceValue(@NonNull final ListPreference listPreference, @NonNull final WeightUnit unit) {
        if (unit.equals(WeightUnit.kg)) {
            listPreference.setValueIndex(0);
        } else {
            listPreference.setValueIndex(1);
        }
    }

    /**
     * indexOf finds the stored theme text in R.array.array_themes, which therefore must hold the
     * same texts as the list's entries.
     */
    private void setThemeListPreferenceValue(@NonNull final ListPreference listPreference, @NonNull final String themeName) {
        final List<String> themeList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.array_themes)));
        final int index = themeList.indexOf(themeName);
        listPreference.setValueIndex(index);
    }

    /**
     * Opens a time picker preset to the reminder's time, or to the current time when it is null.
     * The picked time is combined with today's date in the default zone and read back through the
     * Calendar, so a time inside a daylight-saving gap moves forward, e.g. 02:30 on a day the
     * clocks jump from 02:00 to 03:00 becomes 03:30.
     */
    private void showReminderTimeDialog(@Nullable final ReminderViewModel reminder) {
        final Calendar myCalendar = Calendar.getInstance();
        myCalendar.setTimeInMillis(System.currentTimeMillis());

        if (Objects.nonNull(reminder)) {
            myCalendar.set(Calendar.HOUR_OF_DAY, reminder.getHourOfDay());
            myCalendar.set(Calendar.MINUTE, reminder.getMinutes());
        }

        // The date is fixed here, from the preset moment, and is reused when the user confirms.
        final LocalDate targetDate = myCalendar.toInstant()
                .atZone(ZoneId.systemDefault())
                .toLocalDate();

        final LocalTime targetTime = myCalendar.toInstant()
                .atZone(ZoneId.systemDefault())
                .toLocalTime();

        final boolean is24HourFormat = DateFormat.is24HourFormat(requireContext());
        // Follows the device's 12- or 24-hour setting.
        int format = is24HourFormat ? TimeFormat.CLOCK_24H : TimeFormat.CLOCK_12H;

        final MaterialTimePicker.Builder builder = new MaterialTimePicker.Builder()
                .setTimeFormat(format)
                .setHour(targetTime.getHour())
                .setMinute(targetTime.getMinute());

        ThemeUtil.setTimePickerTheme(requireContext(), preferenceHelper, builder);

        final MaterialTimePicker picker = builder.build();

        picker.show(requireActivity().getSupportFragmentManager(), "tag");

        // This listener fires only on the positive button, so dismissing the picker changes
        // nothing.
        picker.addOnPositiveButtonClickListener(dialog -> {
            final LocalTime time = LocalTime.of(picker.getHour(), picker.getMinute());
            final LocalDateTime localDateTime = LocalDateTime.of(targetDate, time);

            final Instant instant = localDateTime.atZone(ZoneId.systemDefault())
                    .toInstant();

            myCalendar.setTimeInMillis(instant.toEpochMilli());

            final int hour = myCalendar.get(Calendar.HOUR_OF_DAY);
            final int min = myCalendar.get(Calendar.MINUTE);

            // A new reminder gets a random UUID id, no message and a random unique number for its
            // alarm, and starts enabled; nothing is saved until the message dialog's Save.
            if (Objects.isNull(reminder)) {
                final ReminderViewModel reminderModel = ReminderViewModel.builder()
                        .id(UUID.randomUUID().toString())
                        .message(null)
                        .hourOfDay(hour)
                        .minutes(min)
                        .uniqueNumber(NumberUtil.generateRandomUniqueNumber())
                        .enable(true)
                        .build();

                showReminderMessageDialog(reminderModel);
            } else {
                // An existing model is changed in place, so if the message dialog is cancelled the
                // new time is not persisted.
                reminder.setHourOfDay(hour);
                reminder.setMinutes(min);

                showReminderMessageDialog(reminder);
            }
        });
    }

    /**
     * Asks for an optional message in a dialog titled with the reminder's formatted time, and
     * saves the reminder when Save is pressed.
     */
    private void showReminderMessageDialog(@NonNull final ReminderViewModel reminder) {
        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext(), ThemeUtil.getAlertDialogTheme(requireContext(), preferenceHelper));

        final View inputMessageView = requireActivity().getLayoutInflater().inflate(R.layout.reminder_message_input, null);
        builder.setView(inputMessageView);

        final EditText reminderMessageEditText = inputMessageView.findViewById(R.id.inputEditText);

        if (Objects.nonNull(reminder.getMessage())) {
            reminderMessageEditText.setText(reminder.getMessage());
        }

        final Calendar myCalendar = Calendar.getInstance();
        myCalendar.setTimeInMillis(System.currentTimeMillis());
        myCalendar.set(Calendar.HOUR_OF_DAY, reminder.getHourOfDay());
        myCalendar.set(Calendar.MINUTE, reminder.getMinutes());

        builder.setTitle(new StringBuilder()
                .append(getString(R.string.str_reminder))
                .append(" (")
                .append(DateTimeUtil.formatHourMin(requireContext(), myCalendar))
                .append(")"));

        builder.setPositiveButton(R.string.str_save, (dialog, which) -> {
            final String text = reminderMessageEditText.getText().toString().trim();
            // Blank or whitespace-only input leaves the previous message unchanged rather than
            // clearing it; other text is stored trimmed.
            if (!(reminderMessageEditText.getText().length() == 0) && !TextUtils.isEmpty(text)) {
                reminder.setMessage(text);
            }
            saveUpdateReminder(reminder);

        });

        builder.setNegativeButton(R.string.str_cancel, (dialog, which) -> dialog.dismiss());

        builder.create().show();
    }

    private void setPrivacyPolicy() {
        final Preference privacyPolicy = findPreference("pref_privacy_policy");
        if (privacyPolicy != null) {
            // Any failure to start the viewer, such as no app that handles the link, is only
            // logged.
            privacyPolicy.setOnPreferenceClickListener(preference -> {
                try {
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-site.example/food-diary"));
                    startActivity(intent);
                } catch (Exception e) {
                    Timber.e(e);
                }
                return false;
            });
        }
    }

    private void setRateUs() {
        final Preference rateUs = findPreference("pref_rate_us");
        if (rateUs != null) {
            rateUs.setOnPreferenceClickListener(preference -> {
                // Tries the store app's URI first; if starting it throws, it falls back to the
                // store's web page for the same package name.
                final String appPackageName = "market://details?id=" + requireActivity().getPackageName();
                try {
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appPackageName));
                    startActivity(intent);
                } catch (Exception e) {
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + requireActivity().getPackageName()));
                    startActivity(intent);
                }
                return false;
            });
        }
    }

    private void setAbout() {
        final Preference about = findPreference("pref_about");
        if (about != null) {
            // The about entry shows a fixed string rather than one read from the package.
            about.setSummary("1.122.0");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement OnFragmentInteractionListener throws on attach, which
        // lets the listeners call mListener without checks.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear, unlike dispose, cancels pending work but keeps the container usable, so later
        // subscriptions from this same instance are still accepted.
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.clear();
        }
    }

    /**
     * Actions the settings screen hands to its host activity.
     */
    public interface OnFragmentInteractionListener {

        void onBackUp();

        void onRestoreBackUp();

        void onChangeTheme();

        void onDeleteAllEntries();
    }
}
