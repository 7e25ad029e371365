/*
 * Shows food, drink and other statistics as three fragments in a view pager whose tabs, not
 * swipes, switch pages. Choosing a statistics variation from a popup menu relabels the button and
 * pushes the variation, a month-year label refresh and a record reload to all three fragments. The
 * filter menu opens the filter screen for the visible page only, and its result is applied back to
 * that same fragment in onActivityResult. Record taps in any fragment arrive at
 * onClickRecordDetails, which opens the detail screen for that category and date.
 */
package com.welvetia.fooddiary.ui.stat;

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
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.welvetia.fooddiary.R;
import com.welvetia.fooddiary.data.enums.FilterType;
import com.welvetia.fooddiary.data.enums.StatsVariation;
import com.welvetia.fooddiary.databinding.ActivityStatBinding;
import com.welvetia.fooddiary.navigator.Navigator;
import com.welvetia.fooddiary.ui.base.BaseActivity;
import com.welvetia.fooddiary.ui.filter.FilterActivity;
import com.welvetia.fooddiary.ui.stat.adapter.StatViewPagerAdapter;
import com.welvetia.fooddiary.ui.stat.detail.StatDetailActivity;
import com.welvetia.fooddiary.ui.stat.fragment.StatDrinkFragment;
import com.welvetia.fooddiary.ui.stat.fragment.StatFoodFragment;
import com.welvetia.fooddiary.ui.stat.fragment.StatOtherFragment;
import com.welvetia.fooddiary.util.ColorUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Objects;

import java.util.Calendar;

/**
 * Implements each fragment's listener interface, so a record tap on any of the three tabs lands in
 * the same onClickRecordDetails.
 */
public class StatActivity extends BaseActivity implements StatFoodFragment.OnFragmentInteractionListener, StatDrinkFragment.OnFragmentInteractionListener, StatOtherFragment.OnFragmentInteractionListener {
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private ActivityStatBinding binding;
    private StatViewPagerAdapter mPagerAdapter;
    private StatFoodFragment statFoodFragment;
    private StatDrinkFragment statDrinkFragment;
    private StatOtherFragment statOtherFragment;
    /**
     * Set on the first inset pass so the top view is sized and coloured once, even though the
     * listener can be called again on later inset changes.
     */
    private boolean isTopViewInsetConfigured = false;

    public static Intent getIntent(Context context) {
        return new Intent(context, StatActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        handleEdgeToEdgeInsets();
        setToolbar();
        initViewPagerAdapter();
        setupTabLayout();
        setStatsVariationText(getString(R.string.str_monthly));
        binding.statsVariation.setOnClickListener(this::onClickStatsVariationButton);
    }

    public void handleEdgeToEdgeInsets() {
        // Gives the top view a height equal to the top inset of the system bars and display
        // cutout, so it fills the area behind the status bar. Returning CONSUMED stops the insets
        // from reaching this view's children.
        ViewCompat.setOnApplyWindowInsetsListener(binding.topView, (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
            if (!isTopViewInsetConfigured) {
                isTopViewInsetConfigured = true;
                ViewGroup.LayoutParams params = v.getLayoutParams();
                params.height = insets.top;
                v.setLayoutParams(params);
                int backgroundColor = ColorUtil.getColorBaseOnTheme(this, R.attr.layoutBackgroundColor);
                v.setBackgroundColor(backgroundColor);
            }
            return WindowInsetsCompat.CONSUMED;
        });
    }

    private void setToolbar() {
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_interface_arrows_button_left_18);
        // mutate gives this icon its own drawable state, so the tint below does not change other
        // users of the same resource.
        Drawable upArrow = Objects.requireNonNull(binding.toolbar.getNavigationIcon()).mutate();
        if (upArrow != null) {
            DrawableCompat.setTint(upArrow, ColorUtil.getColorBaseOnTheme(this, R.attr.iconToolbarColor));
        }
    }

    private void initViewPagerAdapter() {
        mPagerAdapter = new StatViewPagerAdapter(getSupportFragmentManager());
        statFoodFragment = new StatFoodFragment();
        statDrinkFragment = new StatDrinkFragment();
        statOtherFragment = new StatOtherFragment();
        mPagerAdapter.addFragment(statFoodFragment, getString(R.string.str_food));
        mPagerAdapter.addFragment(statDrinkFragment, getString(R.string.str_drink));
        mPagerAdapter.addFragment(statOtherFragment, getString(R.string.str_others));
        binding.viewpager.setAdapter(mPagerAdapter);
        // With exactly three pages, a limit of 3 keeps every fragment alive when it is off screen,
        // so the all-fragment calls below always reach existing fragments.
        binding.viewpager.setOffscreenPageLimit(3);
        binding.viewpager.setPagingEnabled(false); //disabled paging.
        // Keeps the tab indicator in step when the page changes from code.
        binding.viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tablayout));
    }

    private void setupTabLayout() {
        binding.tablayout.setupWithViewPager(binding.viewpager);
        binding.tablayout.setTabMode(TabLayout.MODE_FIXED);
        binding.tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs drive the pager directly, since the pager is not moved by swiping.
                binding.viewpager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    // region setters
    private void setStatsVariationText(String variationText) {
        binding.statsVariation.setText(variationText);
    }

    private void setFragmentsMonthYearLabel() {
        statFoodFragment.setMonthYear();
        statDrinkFragment.setMonthYear();
        statOtherFragment.setMonthYear();
    }

    /**
     * Applied to all three fragments, not just the visible one, so every tab shows the same
     * variation after a switch.
     */
    private void setFragmentsStatsVariation(StatsVariation statsVariation) {
        statFoodFragment.setStatsVariation(statsVariation);
        statDrinkFragment.setStatsVariation(statsVariation);
        statOtherFragment.setStatsVariation(statsVariation);
    }
    // endregion

    // region private methods
    private void updateFragmentsRecords() {
        statFoodFragment.updateRecords();
        statDrinkFragment.updateRecords();
        statOtherFragment.updateRecords();
    }

    private void navigateToFilterActivity() {
        // The adapter item at the current index decides which fragment's filters are sent. The
        // array always holds the two filter types other than the current page's; for example, on
        // the food tab it holds DRINK and OTHER.
        Fragment fragment = mPagerAdapter.getItem(binding.viewpager.getCurrentItem());
        if (fragment instanceof StatFoodFragment) {
            Navigator.navigateToFilterActivityForResult(this, new FilterActivity.Params(new String[]{FilterType.DRINK.toString(), FilterType.OTHER.toString()}, statFoodFragment.getFilterCategories()));
        }
        if (fragment instanceof StatDrinkFragment) {
            Navigator.navigateToFilterActivityForResult(this, new FilterActivity.Params(new String[]{FilterType.FOOD.toString(), FilterType.OTHER.toString()}, statDrinkFragment.getFilterCategories()));
        }
        if (fragment instanceof StatOtherFragment) {
            Navigator.navigateToFilterActivityForResult(this, new FilterActivity.Params(new String[]{FilterType.FOOD.toString(), FilterType.DRINK.toString()}, statOtherFragment.getFilterCategories()));
        }
    }

    /**
     * Only the fragment on the visible page gets the new filters and reloads; the others keep
     * theirs. requireNonNull throws if the bundle has no list under the literal key.
     */
    private void refreshFragmentOnFilter(Bundle extraBundle) {
        Fragment fragment = mPagerAdapter.getItem(binding.viewpager.getCurrentItem());
        if (fragment instanceof StatFoodFragment) {
            statFoodFragment.inflateFilters(Objects.requireNonNull(extraBundle.getParcelableArrayList("com.welvetia.fooddiary.ui.main.FilterActivity.SELECTED_FILTER_EXTRA")));
            statFoodFragment.updateRecords();
        }
        if (fragment instanceof StatDrinkFragment) {
            statDrinkFragment.inflateFilters(Objects.requireNonNull(extraBundle.getParcelableArrayList("com.welvetia.fooddiary.ui.main.FilterActivity.SELECTED_FILTER_EXTRA")));
            statDrinkFragment.updateRecords();
        }
        if (fragment instanceof StatOtherFragment) {
            statOtherFragment.inflateFilters(Objects.requireNonNull(extraBundle.getParcelableArrayList("com.welvetia.fooddiary.ui.main.FilterActivity.SELECTED_FILTER_EXTRA")));
            statOtherFragment.updateRecords();
        }
    }

    // endregion

    // region Callback listeners
    private void onClickStatsVariationButton(View view) {
        final PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_popup_stats, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            // The same menu title sets the button text and is converted to the enum, so the label
            // and the fragments' variation come from one string.
            setStatsVariationText(String.valueOf(menuItem.getTitle()));
            StatsVariation statsVariation = StatsVariation.convertStringToEnum(String.valueOf(menuItem.getTitle()));
            setFragmentsStatsVariation(statsVariation);
            setFragmentsMonthYearLabel();
            updateFragmentsRecords();
            return true;
        });
        popupMenu.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }
        if (id == R.id.menu_filter) {
            navigateToFilterActivity();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a filter result with RESULT_OK, non-null data and a non-null bundle reaches the
        // fragments; a cancelled filter screen leaves the current filters as they were.
        if (requestCode == FilterActivity.REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Bundle extraBundle = data.getBundleExtra("com.welvetia.fooddiary.ui.main.FilterActivity.SELECTED_FILTER_BUNDLE");
                if (extraBundle != null)
                    refreshFragmentOnFilter(extraBundle);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_stat, menu);
        return true;
    }

    @Override
    public void onClickRecordDetails(String categoryName, Calendar date) {
        // Converts the Calendar to a Date because Params carries a Date.
        Navigator.navigateToStatDetailActivity(this, new StatDetailActivity.Params(categoryName, date.getTime()));
    }

    // endregion

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (!compositeDisposable.isDisposed()) compositeDisposable.dispose();
    }
}
