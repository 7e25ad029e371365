/*
 * Hosts a FilterFragment on a screen where the user picks category filters, and returns them to
 * the calling activity as a result. Callers build the launch intent with the static getIntent,
 * which parcels a Params object into a bundle; onCreate unpacks it and passes its categories and
 * hidden filter types to the fragment. The apply button and the clear menu item both delegate to
 * the fragment, which answers through onClickApply; that puts the chosen categories into a
 * RESULT_OK intent and finishes. The top spacer view and the apply button are adjusted once from
 * the system bar and cutout insets.
 */
package com.welvetia.fooddiary.ui.filter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.welvetia.fooddiary.R;
import com.welvetia.fooddiary.data.model.vm.CategoryViewModel;
import com.welvetia.fooddiary.databinding.ActivityFilterBinding;
import com.welvetia.fooddiary.ui.base.BaseActivity;
import com.welvetia.fooddiary.ui.filter.fragment.FilterFragment;
import com.welvetia.fooddiary.util.ColorUtil;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

import lombok.Builder;
import lombok.Data;

public class FilterActivity extends BaseActivity implements FilterFragment.OnFragmentInteractionListener {
    /**
     * A result intent holds a bundle under SELECTED_FILTER_BUNDLE, and that bundle holds the
     * selected CategoryViewModel list under SELECTED_FILTER_EXTRA.
     */
    public static final String SELECTED_FILTER_EXTRA = "com.welvetia.fooddiary.ui.main.FilterActivity.SELECTED_FILTER_EXTRA";
    public static final String SELECTED_FILTER_BUNDLE = "com.welvetia.fooddiary.ui.main.FilterActivity.SELECTED_FILTER_BUNDLE";
    /**
     * Keys used only inside this class: the launch intent carries a bundle under FILTER_BUNDLE,
     * which holds the Params under FILTER_PARAMS.
     */
    private static final String FILTER_PARAMS = "com.welvetia.imoney.ui.filter.FilterActivity.FILTER_PARAMS";
    private static final String FILTER_BUNDLE = "com.welvetia.imoney.ui.filter.FilterActivity.FILTER_BUNDLE";
    public static final int REQUEST_CODE = 101;


    private ActivityFilterBinding binding;
    private FilterFragment filterFragment;
    /**
     * Starts empty, so the fragment is still created when the intent carries no filter bundle.
     */
    private Params params = new Params();
    /**
     * Set on the first inset pass so each view is adjusted once, even when its listener is called
     * again.
     */
    private boolean isTopViewInsetConfigured = false, isExtendedFabButtonInsetsConfigured = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFilterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        handleEdgeToEdgeInsets();

        setToolbar();
        // getIntentParams must run before addFragment, since the fragment is created from the
        // Params it loads.
        getIntentParams();
        addFragment();
        binding.extendedfloatingactionbuttonFilterApplyfilter.setOnClickListener(v -> onClickButtonApplyFilter());
    }

    public void handleEdgeToEdgeInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.topView, (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());

            if (!isTopViewInsetConfigured) {
                isTopViewInsetConfigured = true;
                ViewGroup.LayoutParams params = v.getLayoutParams();
                // The spacer's height becomes the top inset of the status bar and any display
                // cutout, leaving room below it for the toolbar.
                params.height = insets.top;
                v.setLayoutParams(params);
                v.setBackgroundColor(ColorUtil.getColorBaseOnTheme(this, R.attr.layoutBackgroundColor));
            }

            // Return CONSUMED to keep the insets from being applied to child views.
            return WindowInsetsCompat.CONSUMED;
        });

        ViewCompat.setOnApplyWindowInsetsListener(binding.extendedfloatingactionbuttonFilterApplyfilter, (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());

            if (!isExtendedFabButtonInsetsConfigured) {
                isExtendedFabButtonInsetsConfigured = true;
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                // The bottom inset is added to the layout's margin: a 16px margin with a 48px
                // navigation bar inset becomes 64px, and without the flag each later inset pass
                // would add another 48px.
                params.bottomMargin = params.bottomMargin + insets.bottom;
                v.setLayoutParams(params);
            }

            // Return CONSUMED to keep the insets from being applied to child views.
            return WindowInsetsCompat.CONSUMED;
        });
    }

    private void setToolbar() {
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_interface_arrows_button_left_18);

        Drawable drawable = Objects.requireNonNull(binding.toolbar.getNavigationIcon()).mutate();
        if (drawable != null)
            DrawableCompat.setTint(drawable, ColorUtil.getColorBaseOnTheme(this, R.attr.iconToolbarColor));
    }

    private void getIntentParams() {
        // This is Activity's instance getIntent(), not the static overload below.
        Bundle bundle = getIntent().getBundleExtra(FILTER_BUNDLE);
        if (bundle != null) {
            params = bundle.getParcelable(FILTER_PARAMS);
        }
    }

    private void addFragment() {
        filterFragment = FilterFragment.newInstance(params.getCategories(), params.getFilterTypesToHide());
        addFragment(R.id.fragment_container, filterFragment, "FilterFragment", false);
    }


    /**
     * Overloads Activity.getIntent by adding parameters; the Params are wrapped in a bundle,
     * matching how getIntentParams reads them back.
     */
    public static Intent getIntent(Context context, Params params) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(FILTER_PARAMS, params);

        Intent intent = new Intent(context, FilterActivity.class);
        intent.putExtra(FILTER_BUNDLE, bundle);
        return intent;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter, menu);
        return true;
    }

    private void onClickButtonApplyFilter() {
        filterFragment.applyFilter();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            // Finishing here sets no result, so the caller receives RESULT_CANCELED and no filter
            // list.
            finish();
            return true;
        }
        if (itemId == R.id.menu_clear) {
            filterFragment.clearFilter();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onClickApply(List<CategoryViewModel> filterLists) {
        Bundle bundle = new Bundle();
        // The cast requires the fragment to pass an ArrayList; any other List implementation makes
        // it throw ClassCastException.
        bundle.putParcelableArrayList(SELECTED_FILTER_EXTRA, (ArrayList<? extends Parcelable>) filterLists);

        Intent intent = new Intent();
        intent.putExtra(SELECTED_FILTER_BUNDLE, bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Data
    @Builder
    public static class Params implements Parcelable {
        private String[] filterTypesToHide;
        private List<CategoryViewModel> categories;

        public Params() {
        }

        public Params(String[] filterTypesToHide, List<CategoryViewModel> categories) {
            this.filterTypesToHide = filterTypesToHide;
            this.categories = categories;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the Parcel constructor: the string array first, then the
            // category list, each element written through its own Parcelable form.
            dest.writeStringArray(this.filterTypesToHide);
            dest.writeTypedList(this.categories);
        }

        protected Params(Parcel in) {
            this.filterTypesToHide = in.createStringArray();
            // A null array or list written by writeToParcel comes back as null here.
            this.categories = in.createTypedArrayList(CategoryViewModel.CREATOR);
        }

        /**
         * Android uses this to rebuild Params when getParcelable reads the launch bundle.
         */
        public static final Creator<Params> CREATOR = new Creator<Params>() {
            @Override
            public Params createFromParcel(Parcel source) {
                return new Params(source);
            }

            @Override
            public Params[] newArray(int size) {
                return new Params[size];
            }
        };
    }
}
