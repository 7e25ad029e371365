/*
 * Shows the user's starred records in one StarredFragment and lets the user narrow them by
 * category, through a popup menu, and by filter, through the FilterActivity result. Each selection
 * is handed to the fragment as setCategoryType or initFilters, followed by updateData. Toggling a
 * star saves through RecordRepository off the main thread, refreshes the fragment and posts a
 * ReloadRecordEvent. The activity stays on the EventBus from onCreate to onDestroy, and a reload
 * event from elsewhere resets the category to ALL. Pending saves are held in a CompositeDisposable
 * that onDestroy disposes.
 */
package com.welvetia.fooddiary.ui.starred;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.welvetia.fooddiary.R;
import com.welvetia.fooddiary.data.enums.CategoryType;
import com.welvetia.fooddiary.data.model.vm.RecordViewModel;
import com.welvetia.fooddiary.data.repository.RecordRepository;
import com.welvetia.fooddiary.databinding.ActivityStarredBinding;
import com.welvetia.fooddiary.event.ReloadRecordEvent;
import com.welvetia.fooddiary.navigator.Navigator;
import com.welvetia.fooddiary.ui.base.BaseActivity;
import com.welvetia.fooddiary.ui.detail.DetailActivity;
import com.welvetia.fooddiary.ui.filter.FilterActivity;
import com.welvetia.fooddiary.ui.starred.fragment.StarredFragment;
import com.welvetia.fooddiary.util.ColorUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class StarredActivity extends BaseActivity implements StarredFragment.OnFragmentInteractionListener {

    private ActivityStarredBinding binding;
    @Inject
    RecordRepository recordRepository;

    private StarredFragment starredFragment;
    /**
     * Holds the star-toggle save subscriptions so that onDestroy can cancel any that are still
     * running.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * The insets listener can fire many times. This flag limits the spacer sizing to the first
     * call.
     */
    private boolean isTopViewInsetConfigured = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStarredBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Registration needs the @Subscribe method below. It is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);

        handleEdgeToEdgeInsets();
        setToolbar();
        addFragment();
        binding.categoryQuery.setOnClickListener(this::onClickCategoryQueryButton);

    }

    public void handleEdgeToEdgeInsets() {
        // The top view becomes a spacer as tall as the status bar or display cutout inset. For
        // example, a top inset of 63 px gives a 63 px high view. Returning CONSUMED keeps the
        // insets from being passed further down.
        ViewCompat.setOnApplyWindowInsetsListener(binding.topView, (v, insets) -> {
            Insets inset = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars() |
                            WindowInsetsCompat.Type.displayCutout()
            );

            if (!isTopViewInsetConfigured) {
                isTopViewInsetConfigured = true;
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = inset.top;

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
        // The icon is mutated before tinting, so the tint applies to this toolbar's copy of the
        // drawable only.
        Drawable navigationIcon = Objects.requireNonNull(binding.toolbar.getNavigationIcon()).mutate();
        if (navigationIcon != null) {
            DrawableCompat.setTint(navigationIcon, ColorUtil.getColorBaseOnTheme(this, R.attr.iconToolbarColor));
        }
    }

    private void addFragment() {
        starredFragment = new StarredFragment();
        addFragment(R.id.fragment_container, starredFragment, "StarredFragment", false);
    }

    private void setCategoryQueryText(String label) {
        binding.categoryQuery.setText(label);
    }


    private void onSelectPopupMenu(MenuItem item) {
        // The four menu entries map to CategoryType values. Any other id leaves category null, and
        // null is passed on as it is.
        CategoryType category = null;
        int id = item.getItemId();
        if (id == R.id.menu_all) {
            category = CategoryType.ALL;
        } else if (id == R.id.menu_food) {
            category = CategoryType.FOOD;
        } else if (id == R.id.menu_drink) {
            category = CategoryType.DRINK;
        } else if (id == R.id.menu_others) {
            category = CategoryType.OTHERS;
        }

        // The category is set before updateData, so the reload uses the new selection.
        starredFragment.setCategoryType(category);
        starredFragment.updateData();
    }


    public static Intent getIntent(Context context) {
        return new Intent(context, StarredActivity.class);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from FilterActivity that carries data is applied. A cancelled filter
        // screen keeps the current filters.
        if (requestCode == FilterActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            Bundle bundle = data.getBundleExtra("com.welvetia.fooddiary.ui.main.FilterActivity.SELECTED_FILTER_BUNDLE");
            if (bundle != null) {
                // requireNonNull throws if the bundle holds no filter list under that key.
                starredFragment.initFilters(Objects.requireNonNull(bundle.getParcelableArrayList("com.welvetia.fooddiary.ui.main.FilterActivity.SELECTED_FILTER_EXTRA")));
                starredFragment.updateData();
            }
        }
    }

    private void onClickCategoryQueryButton(View view) {
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_popup_main_category, popupMenu.getMenu());
        // Returning true marks the click as handled.
        popupMenu.setOnMenuItemClickListener(item -> {
            onSelectPopupMenu(item);
            return true;
        });
        popupMenu.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_starred, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.menu_filter) {
            // Passes null for the first parameter and the fragment's current filter categories for
            // the second.
            Navigator.navigateToFilterActivityForResult(this, new FilterActivity.Params(null, starredFragment.getFilterCategories()));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClickRecord(RecordViewModel viewModel) {
        Navigator.navigateToDetailActivity(this, new DetailActivity.Params("MainActivity", viewModel, null));
    }

    @Override
    public void onSetCategoryLabel(CategoryType type) {
        // The button shows the enum's type string as its label.
        setCategoryQueryText(type.type);
    }

    @Override
    public void onClickStarred(RecordViewModel viewModel) {
        // The view model is flipped in place before saving, so it already holds the new state when
        // it is written.
        viewModel.setStarred(!viewModel.isStarred());

        // The write runs on a new thread. The result is observed on the main thread because the
        // handler touches the fragment and the EventBus subscriptions.
        Disposable disposable = recordRepository.createOrUpdateRecord(viewModel)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // The event is for the other screens: this activity is off the bus while it
                    // posts, so the chosen category stays and the fragment reloads once.
                    starredFragment.updateData();
                    EventBus.getDefault().unregister(this);
                    EventBus.getDefault().post(new ReloadRecordEvent());
                    // Registering again right after the post keeps later reload events from other
                    // screens arriving here.
                    EventBus.getDefault().register(this);
                }, Timber::e);
        compositeDisposable.add(disposable);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeReloadEvent(ReloadRecordEvent event) {
        // A reload triggered elsewhere resets the category to ALL before reloading the list.
        starredFragment.setCategoryType(CategoryType.ALL);
        starredFragment.updateData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels saves still in flight, so their handlers do not run against this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }


}
