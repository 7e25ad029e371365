/*
 * Shows one diary item: a record when Params.fromActivity is "MainActivity", or an entry when it
 * is "EntryActivity". onCreate unpacks Params from the launching Intent, then sets up insets, the
 * toolbar and the layout, and wires the edit button. onResume loads the item by id on a new thread
 * and fills the views on the main thread. The edit button opens ManageActivity; the delete menu
 * item asks for confirmation, deletes the item, then finishes. Every subscription goes into one
 * CompositeDisposable, which onDestroy disposes; Params travels through a Bundle as a Parcelable.
 */
package com.welvetia.fooddiary.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welvetia.fooddiary.R;
import com.welvetia.fooddiary.data.enums.CategoryType;
import com.welvetia.fooddiary.data.model.vm.EntryViewModel;
import com.welvetia.fooddiary.data.model.vm.RecordViewModel;
import com.welvetia.fooddiary.data.pref.PreferenceHelper;
import com.welvetia.fooddiary.data.repository.EntryRepository;
import com.welvetia.fooddiary.data.repository.RecordRepository;
import com.welvetia.fooddiary.databinding.ActivityDetailBinding;
import com.welvetia.fooddiary.event.RemoveRecordEvent;
import com.welvetia.fooddiary.navigator.Navigator;
import com.welvetia.fooddiary.ui.base.BaseActivity;
import com.welvetia.fooddiary.ui.manage.ManageActivity;
import com.welvetia.fooddiary.util.ColorUtil;
import com.welvetia.fooddiary.util.DateTimeUtil;
import com.welvetia.fooddiary.util.DrawableUtil;
import com.welvetia.fooddiary.util.PropertiesUtil;
import com.welvetia.fooddiary.util.ThemeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Objects;
import java.util.Properties;

import javax.inject.Inject;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class DetailActivity extends BaseActivity {

  /**
   * Appended to a category's icon label to form a drawable resource name, so a label "x" looks up
   * the drawable "x_24dp".
   */
  private static final String DRAWABLE_SIZE_SUFFIX = "_24dp";
  /**
   * getIntent stores the Params under DETAILS_PARAMS inside a Bundle kept under DETAILS_BUNDLE,
   * and getIntentParams reads back the same pair, so both keys must stay matched.
   */
  private static final String DETAILS_BUNDLE =
      "com.welvetia.fooddiary.ui.details.DetailActivity.DETAILS_BUNDLE";
  private static final String DETAILS_PARAMS =
      "com.welvetia.fooddiary.ui.details.DetailActivity.DETAILS_PARAMS";
  /**
   * Set by DetailActivity_MembersInjector, which assigns these fields directly, so they cannot be
   * private.
   */
  @Inject RecordRepository recordRepository;
  @Inject EntryRepository entryRepository;
  @Inject PreferenceHelper preferenceHelper;
  /**
   * Holds the subscription of every load and delete, so onDestroy can cancel them all at once.
   */
  private final CompositeDisposable compositeDisposable = new CompositeDisposable();
  private ActivityDetailBinding binding;
  /**
   * Starts empty and is replaced only if the Intent carries the bundle; fromActivity must be
   * non-null, since hideShowLayout, onResume, the edit button and the menu call equals on it.
   */
  private Params params = new Params();
  /**
   * These flags make each inset listener change its view only on the first dispatch; a later
   * dispatch would otherwise add the bottom inset to the margin again.
   */
  private boolean isTopViewInsetConfigured = false;
  private boolean isExtendedFabButtonInsetsConfigured = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Must run before hideShowLayout, which reads params.fromActivity.
    getIntentParams();

    binding = ActivityDetailBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    // Needs the inflated binding, so it comes after setContentView.
    handleEdgeToEdgeInsets();
    setToolbar();
    hideShowLayout();

    binding.floatingactionbuttonDetailEdit.setOnClickListener(
        view -> onClickFloatingActionButtonEdit());
  }

  /**
   * Handles edge-to-edge insets for the status bar, navigation bar, and display cutout.
   *
   * <p>This method configures the views to respond to system insets, ensuring that the
   * content is properly positioned and styled when the app is displayed in edge-to-edge mode. It
   * sizes the top view to the top inset and adds the bottom inset to the edit button's bottom
   * margin, so they are not obscured by the status bar, navigation bar, or display cutouts.
   */
  public void handleEdgeToEdgeInsets() {
    // Makes the top view exactly as tall as the top system-bar or cutout inset (a 24 px top inset
    // gives a 24 px view) and colors it with the theme's layout background.
    ViewCompat.setOnApplyWindowInsetsListener(
        binding.topView,
        (v, windowInsets) -> {
          Insets systemBars =
              windowInsets.getInsets(
                  WindowInsetsCompat.Type.systemBars()
                      | WindowInsetsCompat.Type.displayCutout());

          if (!isTopViewInsetConfigured) {
            isTopViewInsetConfigured = true;
            var layoutParam = v.getLayoutParams();
            layoutParam.height = systemBars.top;
            v.setLayoutParams(layoutParam);
            v.setBackgroundColor(
                ColorUtil.getColorBaseOnTheme(this, R.attr.layoutBackgroundColor));
          }

          // Returning CONSUMED stops these insets from being passed on to the view's children.
          return WindowInsetsCompat.CONSUMED;
        });

    ViewCompat.setOnApplyWindowInsetsListener(
        binding.floatingactionbuttonDetailEdit,
        (v, windowInsets) -> {
          Insets systemBars =
              windowInsets.getInsets(
                  WindowInsetsCompat.Type.systemBars()
                      | WindowInsetsCompat.Type.displayCutout());

          if (!isExtendedFabButtonInsetsConfigured) {
            isExtendedFabButtonInsetsConfigured = true;
            var layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            // Adds the bottom inset to the margin set in the layout, e.g. 16 px plus a 48 px
            // navigation bar gives 64 px; without the flag a second dispatch would make it 112 px.
            layoutParams.bottomMargin = layoutParams.bottomMargin + systemBars.bottom;
            v.setLayoutParams(layoutParams);
          }

          return WindowInsetsCompat.CONSUMED;
        });
  }

  private void setToolbar() {
    setSupportActionBar(binding.toolbarDetail);
    // requireNonNull throws if no action bar exists, which the setSupportActionBar call just above
    // prevents.
    Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
    Objects.requireNonNull(getSupportActionBar())
        .setHomeAsUpIndicator(R.drawable.ic_interface_arrows_button_left_18);
    // Tint the back button icon
    var backArrow = Objects.requireNonNull(binding.toolbarDetail.getNavigationIcon()).mutate();
    // The icon was mutated above, so the tint applies only to this toolbar's copy and not to other
    // uses of the same drawable resource.
    if (backArrow != null) {
      DrawableCompat.setTint(
          backArrow, ColorUtil.getColorBaseOnTheme(this, R.attr.iconToolbarColor));
    }
  }

  private void getIntentParams() {
    Bundle bundle = this.getIntent().getBundleExtra(DETAILS_BUNDLE);
    if (bundle != null) {
      // Replaces the default Params with the one written by getIntent.
      this.params = bundle.getParcelable(DETAILS_PARAMS);
    }
  }

  /**
   * Hide the date and time layouts when coming from EntryActivity else show all the layouts
   */
  private void hideShowLayout() {
    // Only "EntryActivity" hides the date and time rows; any other value leaves every row visible.
    if (this.params.getFromActivity().equals("EntryActivity")) {
      binding.linearlayoutDetailDate.setVisibility(View.GONE);
      binding.linearlayoutDetailTimelayout.setVisibility(View.GONE);
    }
  }

  /**
   * Set Floating Action Button icon and background tint color
   *
   * @param iconLabel label to format a string to get drawable's name
   * @param type category type used to load the color config properties
   */
  private void setFloatingActionButtonIconAndBackgroundColor(String iconLabel, CategoryType type) {
    // The same label selects the drawable and the color key in the category's color properties, so
    // that key must hold a string Color.parseColor accepts, such as "#FF0000".
    Drawable drawable = DrawableUtil.getDrawableByName(iconLabel + DRAWABLE_SIZE_SUFFIX, this);
    Properties properties = PropertiesUtil.loadColorConfigPropertiesByCategory(type, this);
    String colorLabel = properties.getProperty(iconLabel);

    // Set FloatingActionButton Background Color
    binding.floatingactionbuttonDetailIcon.setBackgroundTintList(
        ColorStateList.valueOf(Color.parseColor(colorLabel)));

    // Set FloatingActionButton icon drawable
    binding.floatingactionbuttonDetailIcon.setImageDrawable(drawable);
  }

  /**
   * Get and Set record by id
   *
   * @param recordId record id
   */
  private void getRecordById(String recordId) {
    // The query runs on a new thread and its result is delivered on the main thread, because the
    // lambda writes to views; errors are only logged, which leaves the views unfilled.
    Disposable disposable =
        recordRepository
            .getRecordById(recordId)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                recordViewModel -> {

                  // Set category Name
                  binding.textviewDetailCategoryname.setText(recordViewModel.getCategory().getName());

                  // Set category Type
                  binding.textviewDetailCategorytype.setText(recordViewModel.getCategory().getType());

                  // Set floatingactionbutton icon and background
                  setFloatingActionButtonIconAndBackgroundColor(
                      recordViewModel.getCategory().getIcon(),
                      CategoryType.valueOf(recordViewModel.getCategory().getType()));

                  // Set timestamp
                  Calendar calendar = Calendar.getInstance();
                  // A record carries a Date, while an entry carries a millisecond timestamp; both
                  // end up in a Calendar for the same formatting.
                  calendar.setTime(recordViewModel.getDateTime());
                  CharSequence formattedTime = DateTimeUtil.formatHourMin(this, calendar);
                  binding.textviewDetailTime.setText(formattedTime);

                  // Set date
                  binding.textviewDetailDate.setText(DateTimeUtil.formatDate("E MMM d, yyyy",
                      calendar.getTimeInMillis()));

                  // Set description
                  String description =
                      recordViewModel.getDescription() == null
                          ? "----------"
                          : recordViewModel.getDescription();
                  // A missing description is shown as a row of dashes, unlike entries, which show
                  // an empty string.
                  binding.textviewDetailDescription.setText(description);
                },
                Timber::e);

    compositeDisposable.add(disposable);
  }

  /**
   * Get and Set entry item by id
   *
   * @param entryId entry id
   */
  private void getEntryById(String entryId) {
    // Fills the same views as getRecordById, except that entries have no date, so the date text is
    // cleared.
    Disposable disposable =
        entryRepository
            .getEntryById(entryId)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                entry -> {

                  // Set category Name
                  binding.textviewDetailCategoryname.setText(entry.getCategory().getName());

                  // Set category Type
                  binding.textviewDetailCategorytype.setText(entry.getCategory().getType());

                  // Set floatingactionbutton icon and background
                  setFloatingActionButtonIconAndBackgroundColor(
                      entry.getCategory().getIcon(),
                      CategoryType.valueOf(entry.getCategory().getType()));

                  // Set timestamp
                  Calendar calendar = Calendar.getInstance();
                  calendar.setTimeInMillis(entry.getTimestamp());
                  CharSequence formattedTime = DateTimeUtil.formatHourMin(this, calendar);
                  binding.textviewDetailTime.setText(formattedTime);

                  // Set date
                  binding.textviewDetailDate.setText("");

                  // Set description
                  String description = entry.getDescription() != null ? entry.getDescription() : "";
                  binding.textviewDetailDescription.setText(description);
                },
                Timber::e);

    compositeDisposable.add(disposable);
  }

  /**
   * Delete record by Id, then post a RemoveRecordEvent and close the activity
   *
   * @param recordViewModel recordViewModel
   */
  private void deleteRecordById(RecordViewModel recordViewModel) {
    // The activity finishes only after the delete completes; on an error it is logged and the
    // screen stays open.
    Disposable disposable =
        recordRepository
            .deleteRecordById(recordViewModel.getId())
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                () -> {
                  // Notify subscribers that the record was removed
                  EventBus.getDefault().post(new RemoveRecordEvent(recordViewModel));
                  // End activity
                  this.finish();
                },
                Timber::e);

    compositeDisposable.add(disposable);
  }

  /**
   * Delete entry by Id, then close the activity
   *
   * @param entryId entryId
   */
  private void deleteEntryById(String entryId) {
    // Unlike records, deleting an entry posts no event; completion only finishes the activity.
    Disposable disposable =
        entryRepository
            .deleteEntryById(entryId)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                // End activity
                this::finish,
                Timber::e);

    compositeDisposable.add(disposable);
  }

  /** Show dialog to confirm delete of Record record */
  private void showDeleteRecordDialog() {
    // Uses the dialog theme derived from stored preferences; OK deletes the record passed in
    // Params and dismisses at once while the delete runs in the background.
    new MaterialAlertDialogBuilder(
        this, ThemeUtil.getAlertDialogTheme(this, this.preferenceHelper))
        .setMessage(R.string.str_are_you_sure_to_delete_this_record)
        .setPositiveButton(
            R.string.str_ok,
            (dialog, which) -> {
              deleteRecordById(this.params.record);
              dialog.dismiss();
            })
        .setNegativeButton(
            R.string.str_cancel,
            (dialog, which) -> {
              dialog.dismiss();
            })
        .show();
  }

  /** Show dialog to confirm delete of Entry entry */
  private void showDeleteEntryDialog() {
    new MaterialAlertDialogBuilder(
        this, ThemeUtil.getAlertDialogTheme(this, this.preferenceHelper))
        .setMessage(R.string.str_are_you_sure_to_delete_this_entry)
        .setPositiveButton(
            R.string.str_ok,
            (dialog, which) -> {
              // The id comes from the entry passed in Params, not from the copy loaded in
              // onResume.
              deleteEntryById(this.params.getEntry().getId());
              dialog.dismiss();
            })
        .setNegativeButton(
            R.string.str_cancel,
            (dialog, which) -> {
              dialog.dismiss();
            })
        .show();
  }

  /**
   * A static two-argument overload, distinct from Activity.getIntent(); it is the only place that
   * writes the bundle getIntentParams reads.
   */
  public static Intent getIntent(Context context, Params params) {
    Bundle paramsBundle = new Bundle();
    paramsBundle.putParcelable(DETAILS_PARAMS, params);

    Intent intent = new Intent(context, DetailActivity.class);
    intent.putExtra(DETAILS_BUNDLE, paramsBundle);
    return intent;
  }

  private void onClickFloatingActionButtonEdit() {
    // Passes "DetailActivity" as the caller and the original origin, plus the record or the entry
    // with the other left null; any other origin makes the button do nothing.
    if (this.params.getFromActivity().equals("MainActivity")) {
      // Navigate to ManageActivity
      Navigator.navigateToManageActivity(
          this,
          new ManageActivity.Params(
              "DetailActivity",
              this.params.getFromActivity(),
              this.params.getRecord(),
              null,
              0L));
    } else if (this.params.getFromActivity().equals("EntryActivity")) {
      // Navigate to ManageActivity
      Navigator.navigateToManageActivity(
          this,
          new ManageActivity.Params(
              "DetailActivity",
              this.params.getFromActivity(),
              null,
              this.params.getEntry(),
              0L));
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Returning true makes the inflated menu visible.
    getMenuInflater().inflate(R.menu.menu_details, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The toolbar's up arrow just closes this screen.
      case android.R.id.home:
        finish();
        return true;
      case R.id.menu_delete:
        // The origin chooses which delete dialog opens; any other origin still consumes the click
        // without action.
        if (params.getFromActivity().equals("MainActivity")) {
          showDeleteRecordDialog();
        } else if (params.getFromActivity().equals("EntryActivity")) {
          showDeleteEntryDialog();
        }
        return true;
    }
    // Items not handled here go to the default handling.
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reloading on every resume, not only in onCreate, refreshes the views when the user returns
    // from another screen such as ManageActivity.
    if (this.params.getFromActivity().equals("MainActivity")) {
      getRecordById(this.params.getRecord().getId());
    } else if (this.params.getFromActivity().equals("EntryActivity")) {
      getEntryById(this.params.getEntry().getId());
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Disposing cancels pending loads and deletes, so their callbacks never touch the views of a
    // destroyed activity.
    if (!compositeDisposable.isDisposed()) {
      compositeDisposable.dispose();
    }
  }

  /**
   * Lombok supplies the constructors, getters, setters, builder and toString; Parcelable lets it
   * travel inside the Intent's Bundle.
   */
  @NoArgsConstructor
  @AllArgsConstructor
  @Data
  @Builder
  @ToString
  public static class Params implements Parcelable {

    private String fromActivity;
    private RecordViewModel record;
    private EntryViewModel entry;

    /**
     * Fields must be read in the same order writeToParcel writes them: fromActivity, record,
     * entry.
     */
    protected Params(Parcel in) {
      fromActivity = in.readString();
      record = in.readParcelable(RecordViewModel.class.getClassLoader());
      entry = in.readParcelable(EntryViewModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(fromActivity);
      dest.writeParcelable(record, flags);
      dest.writeParcelable(entry, flags);
    }

    @Override
    public int describeContents() {
      return 0;
    }

    /**
     * The Parcelable contract requires this static CREATOR to rebuild Params from a Parcel.
     */
    public static final Creator<Params> CREATOR = new Creator<Params>() {
      @Override
      public Params createFromParcel(Parcel in) {
        return new Params(in);
      }

      @Override
      public Params[] newArray(int size) {
        return new Params[size];
      }
    };
  }
}
