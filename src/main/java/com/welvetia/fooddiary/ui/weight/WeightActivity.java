/*
 * Screen that shows the height and weight goal cards, hosts the weight statistics and BMI
 * fragments, and lets the user add a weight entry or edit height and goal through dialogs.
 * onCreate builds the layout, registers with the default EventBus, applies window insets and fills
 * the cards from PreferenceHelper; onDestroy unregisters and disposes pending saves. Each edit is
 * written to preferences, the matching card is redrawn, and an event is posted so other
 * subscribers can refresh. New weights are saved through WeightRepository off the main thread and
 * then announced with WeightEntityUpdated, while a WeightUnitChanged event redraws the goal card.
 */
package com.welvetia.fooddiary.ui.weight;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.Insets;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welvetia.fooddiary.R;
import com.welvetia.fooddiary.data.enums.WeightUnit;
import com.welvetia.fooddiary.data.model.vm.WeightMetadataViewModel;
import com.welvetia.fooddiary.data.model.vm.WeightViewModel;
import com.welvetia.fooddiary.data.pref.PreferenceHelper;
import com.welvetia.fooddiary.data.repository.WeightRepository;
import com.welvetia.fooddiary.databinding.ActivityWeightBinding;
import com.welvetia.fooddiary.event.HeightEvent;
import com.welvetia.fooddiary.event.WeightEntityUpdated;
import com.welvetia.fooddiary.event.WeightGoalEvent;
import com.welvetia.fooddiary.event.WeightUnitChanged;
import com.welvetia.fooddiary.ui.base.BaseActivity;
import com.welvetia.fooddiary.ui.config.dialog.NewWeightDialog;
import com.welvetia.fooddiary.ui.weight.fragment.BodyMassIndexFragment;
import com.welvetia.fooddiary.ui.weight.fragment.WeightStatFragment;
import com.welvetia.fooddiary.util.ColorUtil;
import com.welvetia.fooddiary.util.NumberUtil;
import com.welvetia.fooddiary.util.ThemeUtil;
import com.welvetia.fooddiary.util.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import java.util.Arrays;
import java.util.Date;

import javax.inject.Inject;

import org.apache.commons.lang3.time.DateUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class WeightActivity extends BaseActivity {

    private static final String TAG = "WeightActivity";

    private ActivityWeightBinding binding;

    @Inject
    PreferenceHelper preferenceHelper;

    @Inject
    WeightRepository weightRepository;

    /**
     * Holds the subscriptions from saveWeight so onDestroy can cancel any save still running. Once
     * disposed, RxJava disposes anything added later right away.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Guard flags that make each inset listener resize its view only on the first inset pass.
     * Without them, later passes would add the bottom inset to the margin again.
     */
    private boolean isTopViewInsetConfigured = false;
    private boolean isExtendedFabButtonInsetsConfigured = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWeightBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Registered here and unregistered in onDestroy, so WeightUnitChanged events reach
        // onSubscribeWeightUnitChanged only while the activity exists.
        EventBus.getDefault().register(this);

        handleEdgeToEdgeInsets();
        setToolbar();
        addFragments();
        // initHeight and initWeightGoal draw the card values from stored preferences, and the same
        // methods run again after each edit.
        initHeight();
        initWeightGoal();
        setUpUI();

        this.binding.floatingactionbuttonWeightCreate.
                setOnClickListener(v -> onClickFloatingActionButtonCreate());

        this.binding.materialcardviewHeight.
                setOnClickListener(v -> onClickEditHeightIcon());

        this.binding.materialcardviewWeightGoal.
                setOnClickListener(v -> onClickEditWeightGoalIcon());
    }

    public void handleEdgeToEdgeInsets() {
        // Sizes the top spacer view to the status bar or cutout height and paints it with the
        // theme layout background; for example, a 24 px top inset makes it 24 px tall. Returning
        // CONSUMED stops these insets from being passed on to the view's children.
        ViewCompat.setOnApplyWindowInsetsListener(this.binding.topView, (v, windowInsets) -> {
            int insetFlags = WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout();
            Insets insets = windowInsets.getInsets(insetFlags);

            if (!this.isTopViewInsetConfigured) {
                this.isTopViewInsetConfigured = true;

                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = insets.top;
                v.setLayoutParams(layoutParams);

                int layoutBgColor = ColorUtil.getColorBaseOnTheme(this, R.attr.layoutBackgroundColor);
                v.setBackgroundColor(layoutBgColor);
            }

            return WindowInsetsCompat.CONSUMED;
        });

        // Raises the create button by adding the bottom system-bar inset to its existing margin.
        // With a 16 px margin and a 48 px bottom inset, the margin ends at 64 px.
        ViewCompat.setOnApplyWindowInsetsListener(this.binding.floatingactionbuttonWeightCreate, (v, windowInsets) -> {
            int insetFlags = WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout();
            Insets insets = windowInsets.getInsets(insetFlags);

            if (!this.isExtendedFabButtonInsetsConfigured) {
                this.isExtendedFabButtonInsetsConfigured = true;

                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                layoutParams.bottomMargin = layoutParams.bottomMargin + insets.bottom;
                v.setLayoutParams(layoutParams);
            }

            return WindowInsetsCompat.CONSUMED;
        });
    }

    private void setToolbar() {
        setSupportActionBar(this.binding.toolbarWeight);
        // getSupportActionBar is non-null here only because setSupportActionBar ran just above;
        // requireNonNull throws otherwise.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_interface_arrows_button_left_18);
        // mutate gives this icon its own drawable state, so the tint below does not change other
        // users of the same drawable resource.
        Drawable drawable = Objects.requireNonNull(this.binding.toolbarWeight.getNavigationIcon()).mutate();
        if (drawable != null) {
            int tintColor = ColorUtil.getColorBaseOnTheme(this, R.attr.iconToolbarColor);
            DrawableCompat.setTint(drawable, tintColor);
        }
    }

    private void addFragments() {
        this.addFragment(R.id.framelayout_weight_weightstat,
                new WeightStatFragment(),
                "WeightStatFragment",
                false);

        this.addFragment(R.id.framelayout_weight_bmi,
                new BodyMassIndexFragment(),
                "BodyMassIndexFragment",
                false);
    }

    /**
     * Saves on the io scheduler and posts WeightEntityUpdated on the main thread only after the
     * save completes, so subscribers can read the new entry. Errors are only logged through
     * Timber.
     */
    private void saveWeight(WeightViewModel viewModel) {
        Disposable disposable = this.weightRepository.save(viewModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> EventBus.getDefault().post(new WeightEntityUpdated()),
                        Timber::e);

        this.compositeDisposable.add(disposable);
    }

    /**
     * Intent factory for starting this screen from any context; the intent carries no extras.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, WeightActivity.class);
    }

    private void setUpUI() {
        // Alpha prefix that turns the base colours into faint backgrounds
        String fadedColor = "0F";
        // replace inserts the alpha right after '#', so '#ff6600' becomes '#0Fff6600'. That is an
        // ARGB value at 15/255 opacity, which Color.parseColor accepts.
        this.binding.weightGoalCircleView.setCircleColor(
                Color.parseColor("#ff6600".replace("#", "#" + fadedColor))
        );

        this.binding.heightCircleView.setCircleColor(
                Color.parseColor("#F86262".replace("#", "#" + fadedColor))
        );
    }

    /**
     * Opens the new-weight dialog preset to the current time and the preferred unit. Its callback
     * builds one view model holding a kg and an lb metadata entry for the same input weight and
     * date, then saves it.
     */
    private void onClickFloatingActionButtonCreate() {
        final WeightUnit currentWeightUnit = this.preferenceHelper.getPrefWeightUnit(WeightActivity.this);

        NewWeightDialog.builder()
                .context(WeightActivity.this)
                .timeInMillis(System.currentTimeMillis())
                .weightUnit(currentWeightUnit)
                .callback((weight, dateInMillis) -> saveWeight(
                        WeightViewModel.composeWeightViewModel(
                                Arrays.asList(new WeightMetadataViewModel[]{
                                        WeightMetadataViewModel.composeWeightMetadataViewModel(
                                                weight,
                                                dateInMillis,
                                                WeightUnit.kg,
                                                this.preferenceHelper.getPrefWeightUnit(WeightActivity.this)
                                        ),
                                        WeightMetadataViewModel.composeWeightMetadataViewModel(
                                                weight,
                                                dateInMillis,
                                                WeightUnit.lb,
                                                this.preferenceHelper.getPrefWeightUnit(WeightActivity.this)
                                        )
                                }),
                                DateUtils.toCalendar(new Date(dateInMillis))
                        )
                ))
                .fragmentManager(getSupportFragmentManager())
                .preferenceHelper(this.preferenceHelper)
                .build()
                .show();
    }

    /**
     * Edits the height in centimetres with a single-input dialog prefilled from preferences.
     */
    private void onClickEditHeightIcon() {
        AlertDialog dialog;
        int dialogThemeResId = ThemeUtil.getAlertDialogTheme(this, this.preferenceHelper);
        final MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this, dialogThemeResId);
        final View dialogTitle = getLayoutInflater().inflate(R.layout.layout_dialogtitlewithoutsubtitle, null);
        final View content = getLayoutInflater().inflate(R.layout.layout_dialoginput, null);

        dialogBuilder.setCustomTitle(dialogTitle);
        dialogBuilder.setView(content);

        TextView textViewTitle = dialogTitle.findViewById(R.id.textview_dialog_title);
        EditText editTextInput = content.findViewById(R.id.edittext_dialog_input);
        TextView textViewUnit = content.findViewById(R.id.textview_dialog_unit);

        textViewTitle.setText(getString(R.string.str_set_height));
        editTextInput.setText(NumberUtil.removeTrailingZeros(this.preferenceHelper.getPrefHeight()));
        editTextInput.setOnClickListener(v -> editTextInput.setError(null));
        textViewUnit.setText(getString(R.string.str_cm_unit));

        // The positive button gets no listener here. Its click handler is set in the show listener
        // instead, so an invalid entry keeps the dialog open rather than closing it automatically.
        dialogBuilder.setPositiveButton(R.string.str_save, null);

        dialogBuilder.setNegativeButton(R.string.str_cancel, (dialog1, which) ->
                dialog1.dismiss());

        dialog = dialogBuilder.create();

        // The button exists only once the dialog is shown, which is why it is looked up inside
        // onShow.
        dialog.setOnShowListener(dlg -> {
            Button btnDialogCreate = ((AlertDialog) dlg).getButton(AlertDialog.BUTTON_POSITIVE);

            btnDialogCreate.setOnClickListener((v) -> {
                // Empty text becomes null. Null, empty, a leading '0' or a leading '.' are
                // rejected: '0', '05' and '.5' show the error, while '172.5' is accepted.
                String heightInputText = editTextInput.getText().length() == 0 ?
                        null : editTextInput.getText().toString();

                if (heightInputText == null
                        || heightInputText.isEmpty()
                        || heightInputText.startsWith("0")
                        || heightInputText.startsWith(".")) {

                    editTextInput.setError(getString(R.string.str_invalid_input));
                    editTextInput.requestFocus();
                } else {
                    // On valid input the height is stored, the card is redrawn, HeightEvent is
                    // posted for other subscribers, and only then does the dialog close.
                    float height = Float.parseFloat(heightInputText);
                    this.preferenceHelper.setPrefHeight(height);
                    initHeight();
                    EventBus.getDefault().post(new HeightEvent());
                    dialog.dismiss();
                }
            });

        });

        dialog.show();
    }

    /**
     * Redraws the height card from the stored height. It runs at creation and again after each
     * saved height edit, so the card follows the preference.
     */
    private void initHeight() {
        float prefHeight = this.preferenceHelper.getPrefHeight();

        this.binding.textviewHeightValue.setText(
                Util.createSpannableString(
                        new StringBuilder()
                                .append(NumberUtil.removeTrailingZeros(prefHeight))
                                .append("cm"),
                        new String[]{"cm"},
                        12
                )
        );
    }

    /**
     * Reads the goal stored for the current unit, so a unit switch shows that unit's own stored
     * goal, rounded to one decimal and followed by the unit text.
     */
    private void initWeightGoal() {
        WeightUnit weightUnit = this.preferenceHelper.getPrefWeightUnit(WeightActivity.this);
        float weightGoal = this.preferenceHelper.getPrefWeightGoal(weightUnit);

        this.binding.textviewWeightGoalValue.setText(
                Util.createSpannableString(
                        new StringBuilder()
                                .append(NumberUtil.removeTrailingZeros(NumberUtil.round(weightGoal, 1)))
                                .append(weightUnit),
                        new String[]{weightUnit.toString()},
                        12
                )
        );

    }

    /**
     * Same dialog flow as the height editor, but for the weight goal in the preferred unit. The
     * unit is captured once when the dialog opens, and saving writes the goal under that unit.
     */
    private void onClickEditWeightGoalIcon() {
        AlertDialog dialog;
        int dialogThemeResId = ThemeUtil.getAlertDialogTheme(this, this.preferenceHelper);
        final MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this, dialogThemeResId);
        final View dialogTitle = getLayoutInflater().inflate(R.layout.layout_dialogtitlewithoutsubtitle, null);
        final View content = getLayoutInflater().inflate(R.layout.layout_dialoginput, null);

        dialogBuilder.setCustomTitle(dialogTitle);
        dialogBuilder.setView(content);

        TextView textViewTitle = dialogTitle.findViewById(R.id.textview_dialog_title);
        EditText editTextInput = content.findViewById(R.id.edittext_dialog_input);
        TextView textViewUnit = content.findViewById(R.id.textview_dialog_unit);

        WeightUnit weightUnit = this.preferenceHelper.getPrefWeightUnit(WeightActivity.this);

        textViewTitle.setText(getString(R.string.str_set_goal));
        editTextInput.setText(NumberUtil.removeTrailingZeros(
                NumberUtil.round(this.preferenceHelper.getPrefWeightGoal(weightUnit), 1))
        );
        editTextInput.setOnClickListener(v -> editTextInput.setError(null));
        textViewUnit.setText(weightUnit.toString());

        dialogBuilder.setPositiveButton(R.string.str_save, null);

        dialogBuilder.setNegativeButton(R.string.str_cancel, (dialog1, which) ->
                dialog1.dismiss());

        dialog = dialogBuilder.create();

        dialog.setOnShowListener(dlg -> {
            Button btnDialogCreate = ((AlertDialog) dlg).getButton(AlertDialog.BUTTON_POSITIVE);

            btnDialogCreate.setOnClickListener((v) -> {
                String weightGoalInputText = editTextInput.getText().length() == 0 ?
                        null : editTextInput.getText().toString();

                // Same validation as the height dialog: an empty entry, '0', '070' and '.8' show
                // the error, while '68.5' is parsed and saved.
                if (weightGoalInputText == null
                        || weightGoalInputText.isEmpty()
                        || weightGoalInputText.startsWith("0")
                        || weightGoalInputText.startsWith(".")) {
                    editTextInput.setError(getString(R.string.str_invalid_input));
                    editTextInput.requestFocus();
                } else {
                    float weightGoal = Float.parseFloat(weightGoalInputText);
                    this.preferenceHelper.setPrefWeightGoal(weightGoal, weightUnit);
                    initWeightGoal();
                    EventBus.getDefault().post(new WeightGoalEvent());
                    dialog.dismiss();
                }
            });

        });

        dialog.show();
    }

    /**
     * ThreadMode.MAIN delivers this on the main thread, as required because it touches the goal
     * card; the goal is re-read in the new unit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeWeightUnitChanged(WeightUnitChanged event) {
        initWeightGoal();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int menuItemId = item.getItemId();

        // The toolbar up arrow enabled in setToolbar arrives as android.R.id.home and simply
        // finishes this screen.
        if (menuItemId == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // Disposing cancels any save still in flight, so its callback cannot post an event after
        // the screen is gone.
        if (!this.compositeDisposable.isDisposed()) {
            this.compositeDisposable.dispose();
        }
    }
}
