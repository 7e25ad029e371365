/*
 * Runs the settings screen. It puts a SettingFragment in the container and answers that fragment's
 * callbacks for back-up, restore, deleting all entries and changing the theme. Back-up and restore
 * first open the system document picker with startActivityForResult. onActivityResult then passes
 * the returned Intent to the RealmBackupRestore built in onCreate, whose callback answers with a
 * toast or a dialog. Deleting runs the repository call on an IO thread and shows its toast on the
 * main thread, keeping the subscription in a CompositeDisposable that onDestroy disposes. A
 * finished restore and a theme change both restart the app process through ProcessPhoenix.
 */
package com.welvetia.fooddiary.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.graphics.Insets;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welvetia.fooddiary.R;
import com.welvetia.fooddiary.data.pref.PreferenceHelper;
import com.welvetia.fooddiary.data.repository.EntryRepository;
import com.welvetia.fooddiary.data.storage.RealmBackupRestore;
import com.welvetia.fooddiary.databinding.ActivitySettingBinding;
import com.welvetia.fooddiary.ui.base.BaseActivity;
import com.welvetia.fooddiary.ui.setting.fragment.SettingFragment;
import com.welvetia.fooddiary.util.DateTimeUtil;
import com.welvetia.fooddiary.util.ThemeUtil;
import com.welvetia.fooddiary.util.edgetoedge.EdgeToEdgeUtil;
import com.jakewharton.processphoenix.ProcessPhoenix;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import javax.inject.Inject;

import timber.log.Timber;

public class SettingActivity extends BaseActivity implements SettingFragment.OnFragmentInteractionListener {

    private final static String TAG = "SettingActivity";
    /**
     * Day, abbreviated month and year, then hour, minute and second, joined by dashes and one
     * underscore, so the stamp has no colons or slashes to upset a file name.
     */
    private final static String EXPORT_DATE_FORMAT = "dd-MMM-yyyy_HH-mm-ss";
    /**
     * onActivityResult compares against these two codes to tell which picker returned; they only
     * need to differ from each other.
     */
    private final static int REQUEST_CODE_BACKUP_REALM_FILE = 555;
    private final static int REQUEST_CODE_RESTORE_REALM_FILE = 666;
    private final static String REALM_EXTENSION = ".realm";
    /**
     * Each flag is set the first time its inset listener sizes its spacer view; later inset
     * dispatches then leave that height as it is.
     */
    private boolean isTopViewInsetConfigured = false;
    private boolean isBottomViewInsetConfigured = false;
    private ActivitySettingBinding binding;
    private RealmBackupRestore realmBackupRestore;
    /**
     * Holds the delete subscription so onDestroy can cancel it if the activity goes away before
     * the delete completes.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Package-private rather than private, because SettingActivity_MembersInjector assigns these
     * fields directly.
     */
    @Inject
    EntryRepository entryRepository;

    @Inject
    PreferenceHelper preferenceHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // region Edge-to-edge setup
        EdgeToEdgeUtil.applyEdgeToEdgeSupportForceLightTheme(
                this,
                this,
                false
        );
        // endregion

        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must run after setContentView, because the listeners are attached to views reached
        // through binding.
        handleEdgeToEdgeInsets();

        setToolbar();

        addFragment();

        // Builds realmBackupRestore here, so it exists before onActivityResult can hand it a
        // picker result.
        setBackUpRestore();
    }

    // region Handle Edge-to-edge Insets
    // -------------------------------------
    // Handle window insets
    // -------------------------------------

    public void handleEdgeToEdgeInsets(){
        // Apply status bar insets
        ViewCompat.setOnApplyWindowInsetsListener(binding.topView, (v, insets) -> {
            // Asking for system bars and display cutout together gives, for each side, the larger
            // of the two, so the spacer also clears a notch.
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars()
                    | WindowInsetsCompat.Type.displayCutout());
            if (!this.isTopViewInsetConfigured){
                this.isTopViewInsetConfigured = true;
                ViewGroup.LayoutParams topLayoutParams = v.getLayoutParams();
                // The spacer's height becomes the top inset in pixels; for example, a 63 px top
                // inset makes topView 63 px tall.
                topLayoutParams.height = systemBars.top;
                v.setLayoutParams(topLayoutParams);
            }
            // Returning CONSUMED stops these insets from being passed on to the view's children.
            return WindowInsetsCompat.CONSUMED;
        });

        // Apply nav bar insets
        ViewCompat.setOnApplyWindowInsetsListener(binding.bottomView, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars()
                    | WindowInsetsCompat.Type.displayCutout());
            if (!this.isBottomViewInsetConfigured){
                this.isBottomViewInsetConfigured = true;
                // Adjust the height of the view
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                // Same as the top spacer, using the bottom inset, which is usually the navigation
                // bar height.
                layoutParams.height = systemBars.bottom;

                v.setLayoutParams(layoutParams);
            }
            return WindowInsetsCompat.CONSUMED;
        });
    }
    // end region

    private void setToolbar() {
        setSupportActionBar(binding.toolbar);

        // setSupportActionBar just above guarantees an action bar here, so requireNonNull does not
        // throw.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar())
                .setHomeAsUpIndicator(R.drawable.ic_interface_arrows_button_left_18);

        // mutate() gives this icon its own state, so the black tint does not spread to other users
        // of the same drawable resource.
        final Drawable arrowDrawable = Objects.requireNonNull(binding.toolbar.getNavigationIcon()).mutate();

        // Set the new drawable color
        if (arrowDrawable != null) {
            DrawableCompat.setTint(arrowDrawable, Color.BLACK);
        }
    }

    private void addFragment() {
        addFragment(R.id.fragment_container,
                new SettingFragment(),
                "SettingFragment",
                false
        );
    }

    /**
     * Callers use this to build the Intent that starts this screen.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, SettingActivity.class);
    }

    private void setBackUpRestore() {
        this.realmBackupRestore = RealmBackupRestore.builder()
                .context(this)
                .callback(new RealmBackupRestore.Callback() {
                    @Override
                    public void backUpSuccess(String fileDirectory) {
                        Toast.makeText(SettingActivity.this, R.string.str_back_up_successfully_created, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void restoreSuccess() {
                        // The restore has finished, so the dialog offers a restart, letting the
                        // app reopen on the restored database.
                        showDialogBackUpRestored();
                    }

                    @Override
                    public void error(String msg) {
                        // Shows RealmBackupRestore's error text as it is, in a dialog themed from
                        // the stored preferences.
                        new MaterialAlertDialogBuilder(SettingActivity.this, ThemeUtil.getAlertDialogTheme(SettingActivity.this, preferenceHelper))
                                .setTitle(R.string.str_error)
                                .setMessage(msg)
                                .setPositiveButton(R.string.str_ok, (dialogInterface, in)-> dialogInterface.dismiss())
                                .create()
                                .show();
                    }
                })
                .build();
    }

    private void showDialogBackUpRestored() {
        new MaterialAlertDialogBuilder(SettingActivity.this, ThemeUtil.getAlertDialogTheme(this, preferenceHelper))
                .setTitle(R.string.str_backup_restored)
                .setMessage(R.string.str_backup_restored_message)
                .setPositiveButton(R.string.str_restart, (dialogInterface, in)-> {
                    // The process restarts only when the user taps Restart.
                    ProcessPhoenix.triggerRebirth(SettingActivity.this);
                })
                .create()
                .show();
    }

    private void restoreRealmFile(){
        Intent getFileIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        getFileIntent.addCategory(Intent.CATEGORY_OPENABLE);
        getFileIntent.setType("*/*");
        startActivityForResult(getFileIntent, REQUEST_CODE_RESTORE_REALM_FILE);
    }

    private void createRealmBackUpFile(String newFileName){
        Intent getFileIntent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        getFileIntent.addCategory(Intent.CATEGORY_OPENABLE);
        getFileIntent.setType("*/*");
        // EXTRA_TITLE only suggests the name; the user can change it in the picker before the file
        // is created.
        getFileIntent.putExtra(Intent.EXTRA_TITLE, newFileName);
        startActivityForResult(getFileIntent, REQUEST_CODE_BACKUP_REALM_FILE);
    }

    private String composeFileName() {
        String dateStr = DateTimeUtil.formatDate(EXPORT_DATE_FORMAT, System.currentTimeMillis());
        // For example, the stamp S gives "food-diary-backup_" + S + ".realm".
        return "food-diary-backup_" + dateStr + REALM_EXTENSION;
    }

    private void deleteAllEntries() {
        // Errors are only logged through Timber; the user sees a toast on success and nothing on
        // failure.
        Disposable disposable = entryRepository.deleteAllEntries()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> Toast.makeText(SettingActivity.this, R.string.str_entries_deleted, Toast.LENGTH_SHORT).show(), Timber::e);
        this.compositeDisposable.add(disposable);
    }

    private void showDialogDeleteEntriesConfirmation() {
        new MaterialAlertDialogBuilder(this, ThemeUtil.getAlertDialogTheme(this, preferenceHelper))
                .setMessage(R.string.str_are_you_sure_to_delete_all_entries)
                .setPositiveButton(R.string.str_yes, (dialog, whichButton) -> deleteAllEntries())
                .setNegativeButton(R.string.str_no, (dialog, whichButton) -> dialog.dismiss())
                .create()
                .show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data Intent, as when the picker is dismissed without a choice, leads to no
        // back-up or restore call.
        if (requestCode == REQUEST_CODE_BACKUP_REALM_FILE) {
            if (data != null) {
                realmBackupRestore.backUp(data);
            }
        } else if (requestCode == REQUEST_CODE_RESTORE_REALM_FILE) {
            if (data != null) {
                realmBackupRestore.restore(data);
            }
        }
    }

    @Override
    public void onBackUp() {
        // A fresh timestamped name is made on each request, so back-ups made at different seconds
        // do not share a name.
        createRealmBackUpFile(composeFileName());
    }

    @Override
    public void onRestoreBackUp() {
        restoreRealmFile();
    }

    @Override
    public void onDeleteAllEntries() {
        showDialogDeleteEntriesConfirmation();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen instead of going up through a parent activity.
        if (item.getItemId() == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onChangeTheme() {
        // Waits 600 ms on the main looper, then restarts the process; the posted lambda keeps a
        // reference to this activity until it runs.
        new Handler(Looper.getMainLooper()).postDelayed(()-> ProcessPhoenix.triggerRebirth(this), 600);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Disposing cancels any delete still in progress, so its toast is not shown on a destroyed
        // activity.
        if (!this.compositeDisposable.isDisposed()){
            this.compositeDisposable.dispose();
        }
    }
}
