/*
 * Sets up a record search screen. onCreate inflates the layout, sizes a top spacer from the
 * system-bar insets and sets up the toolbar. It then opens a Realm whose query of all records,
 * newest dateTime first, feeds GenSearchAdapter. The options menu's SearchView sends each trimmed
 * query change to the adapter's filter. The adapter calls back into onClickRecord and
 * onClickStarred, and a star change is saved through RecordRepository off the main thread. The
 * Realm and the save subscriptions stay alive until onDestroy, which disposes and closes them.
 */
package com.welvetia.fooddiary.ui.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.core.graphics.Insets;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvetia.fooddiary.R;
import com.welvetia.fooddiary.data.model.Record;
import com.welvetia.fooddiary.data.model.vm.RecordViewModel;
import com.welvetia.fooddiary.data.repository.RecordRepository;
import com.welvetia.fooddiary.databinding.ActivityGenSearchBinding;
import com.welvetia.fooddiary.event.ReloadRecordEvent;
import com.welvetia.fooddiary.navigator.Navigator;
import com.welvetia.fooddiary.ui.base.BaseActivity;
import com.welvetia.fooddiary.ui.detail.DetailActivity;
import com.welvetia.fooddiary.ui.search.adapter.GenSearchAdapter;
import com.welvetia.fooddiary.util.ColorUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.Sort;

import java.util.Objects;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Searches all records by category name or description. The list is live Realm results, so a
 * star toggle redraws its row by itself.
 */
public class GenSearchActivity extends BaseActivity implements GenSearchAdapter.Listener {

    /**
     * Filled by injection; onClickStarred needs it, so it must be set before any star is tapped.
     */
    @Inject
    RecordRepository recordRepository;

    private ActivityGenSearchBinding binding;
    private GenSearchAdapter genSearchAdapter;
    /**
     * Stays null until onCreateOptionsMenu runs, which is why onPause checks it.
     */
    private SearchView searchView;
    private Realm realm;
    /**
     * Holds each save started by onClickStarred, so that onDestroy can cancel any that are still
     * running.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Lets the spacer be sized only on the first insets dispatch; later dispatches keep that first
     * height.
     */
    private boolean isTopViewInsetConfigured = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGenSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        handleEdgeToEdgeInsets();
        setToolbar();

        // The adapter queries this realm, so it stays open until onDestroy.
        realm = Realm.getDefaultInstance();
        // The realm is opened before the adapter because the adapter reads from it. With
        // findAllAsync, the results may start empty until the query has loaded.
        genSearchAdapter = new GenSearchAdapter(this, realm,
                realm.where(Record.class).findAllAsync().sort("dateTime", Sort.DESCENDING), this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(genSearchAdapter);
    }

    public void handleEdgeToEdgeInsets() {
        // Sets the spacer height to the top inset of the system bars and the display cutout taken
        // together, so a 24dp status bar gives a 24dp spacer. Returning CONSUMED stops the insets
        // from reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.topView, (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
            if (!isTopViewInsetConfigured) {
                isTopViewInsetConfigured = true;
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = insets.top;
                v.setLayoutParams(layoutParams);
                v.setBackgroundColor(ColorUtil.getColorBaseOnTheme(this, R.attr.layoutBackgroundColor));
            }
            return WindowInsetsCompat.CONSUMED;
        });
    }

    private void setToolbar() {
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_interface_arrows_button_left_18);
        // The icon was set on the line above, so requireNonNull does not throw here. mutate lets
        // the tint change only this icon instance and not drawable state shared with other users
        // of the resource.
        Drawable upArrow = Objects.requireNonNull(binding.toolbar.getNavigationIcon()).mutate();
        DrawableCompat.setTint(upArrow, ColorUtil.getColorBaseOnTheme(this, R.attr.iconToolbarColor));
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, GenSearchActivity.class);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setQueryHint(getString(R.string.str_search));
        // Opens the search field already expanded instead of as an icon.
        searchView.setIconified(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke filters the list again; trimming makes " soup " and "soup" give
                // the same matches.
                genSearchAdapter.getFilter().filter(newText.trim());
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClickRecord(RecordViewModel record) {
        Navigator.navigateToDetailActivity(this, new DetailActivity.Params("MainActivity", record, null));
    }

    @Override
    public void onClickStarred(RecordViewModel record) {
        // The view model is flipped before saving, so the repository writes the new state. On
        // success, ReloadRecordEvent tells other subscribers to reload, and on error Timber logs
        // it.
        record.setStarred(!record.isStarred());
        compositeDisposable.add(recordRepository.createOrUpdateRecord(record)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> EventBus.getDefault().post(new ReloadRecordEvent()), Timber::e));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (searchView != null) {
            // Removes focus from the search field whenever the screen leaves the foreground.
            searchView.clearFocus();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();
        // Closes the realm the adapter reads from, so the adapter must not be used after this.
        realm.close();
    }
}
