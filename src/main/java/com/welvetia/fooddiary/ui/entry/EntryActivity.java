/*
 * Shows a list of diary entries in a hosted EntryFragment. The list is narrowed by a category
 * picked from a popup menu and by category filters returned from the filter screen. Launch
 * settings arrive as a parcelled Params inside an intent bundle built by getIntent. They are read
 * before the fragment is created, so it starts with their category type, and are then updated in
 * place as the user picks categories. The fragment calls back through its listener: onViewCreated
 * seeds filters from params and starts the first load, and onClickEntry either returns the tapped
 * entry or opens its detail screen, depending on the caller recorded in params.
 */
package com.welvetia.fooddiary.ui.entry;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.core.graphics.Insets;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.welvetia.fooddiary.R;
import com.welvetia.fooddiary.data.enums.CategoryType;
import com.welvetia.fooddiary.data.model.vm.CategoryViewModel;
import com.welvetia.fooddiary.data.model.vm.EntryViewModel;
import com.welvetia.fooddiary.databinding.ActivityEntryBinding;
import com.welvetia.fooddiary.navigator.Navigator;
import com.welvetia.fooddiary.ui.base.BaseActivity;
import com.welvetia.fooddiary.ui.detail.DetailActivity;
import com.welvetia.fooddiary.ui.entry.fragment.EntryFragment;
import com.welvetia.fooddiary.ui.filter.FilterActivity;
import com.welvetia.fooddiary.ui.manage.ManageActivity;
import com.welvetia.fooddiary.util.ColorUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collections;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

public class EntryActivity extends BaseActivity implements EntryFragment.OnFragmentInteractionListener {

    /**
     * Key for the Params parcelable inside the bundle extra; getIntent writes under it and
     * getIntentParams reads it back.
     */
    private static final String ENTRIES_PARAMS = "com.welvetia.fooddiary.ui.entries.EntryActivity.ENTRIES_PARAMS";

    private static final String ENTRIES_BUNDLE = "com.welvetia.fooddiary.ui.entries.EntryActivity.ENTRIES_BUNDLE";

    public static final int REQUEST_CODE = 202;

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    private ActivityEntryBinding binding;
    private EntryFragment entryFragment;
    /**
     * Starts as an empty Params with all fields null; getIntentParams replaces it, and
     * onSelectPopupMenu changes its category type.
     */
    private Params params = new Params();
    /**
     * Insets can be dispatched many times, so these flags make each listener adjust its view only
     * once; without them the FAB bottom margin, which is added to rather than set, would grow on
     * every dispatch.
     */
    private boolean isTopViewInsetConfigured = false, isExtendedFabButtonInsetsConfigured = false;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEntryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        handleEdgeToEdgeInsets();

        setToolbar();
        // Must run before addFragment, because the fragment is created from params' category type.
        getIntentParams();
        addFragment();

        binding.extendedfloatingactionbuttonEntryNewentry.setOnClickListener(view -> onClickAddNewEntryButton());
        binding.materialbuttonEntryQuerycategory.setOnClickListener(this::onClickCategoryQueryButton);
    }

    public void handleEdgeToEdgeInsets()
    {
        // Sizes the top view to the status bar or cutout height and gives it the theme background,
        // so it fills the strip behind the system bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.topView, (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());

            if (!isTopViewInsetConfigured)
            {
                isTopViewInsetConfigured = true;

                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = insets.top;
                v.setLayoutParams(layoutParams);
                v.setBackgroundColor(ColorUtil.getColorBaseOnTheme(this, R.attr.layoutBackgroundColor));
            }

            // Returning CONSUMED means the views under this one receive no insets.
            return WindowInsetsCompat.CONSUMED;
        });

        ViewCompat.setOnApplyWindowInsetsListener(binding.extendedfloatingactionbuttonEntryNewentry, (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());

            if (!isExtendedFabButtonInsetsConfigured)
            {
                isExtendedFabButtonInsetsConfigured = true;

                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                // Adds the inset to the margin from the layout, so a 40px margin with a 48px
                // bottom inset becomes 88px.
                marginLayoutParams.bottomMargin += insets.bottom;
                v.setLayoutParams(marginLayoutParams);
            }

            return WindowInsetsCompat.CONSUMED;
        });
    }

    private void setToolbar() {
        setSupportActionBar(binding.toolbarEntry);
        // requireNonNull throws at once if the theme supplies no action bar or navigation icon.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_interface_arrows_button_left_18);
        // mutate gives this toolbar its own drawable state, so the tint doesn't spread to other
        // users of the same icon resource.
        final Drawable upArrow = Objects.requireNonNull(binding.toolbarEntry.getNavigationIcon()).mutate();
        if (upArrow != null) {
            DrawableCompat.setTint(upArrow, ColorUtil.getColorBaseOnTheme(this, R.attr.iconToolbarColor));
        }
    }

    private void addFragment() {
        entryFragment = EntryFragment.newInstance(params.getCategoryType());

        addFragment(R.id.fragment_container, entryFragment, "EntryFragment", false);
    }

    private void getIntentParams() {
        Bundle bundle = getIntent().getBundleExtra(ENTRIES_BUNDLE);

        if (bundle != null) {
            // Rebuilt through Params.CREATOR from the parcel written by writeToParcel.
            params = bundle.getParcelable(ENTRIES_PARAMS);
        }
    }

    private void setCategoryQueryText(String query) {
        binding.materialbuttonEntryQuerycategory.setText(query);
    }

    /**
     * Maps the chosen item to a CategoryType; an unknown id leaves it null, and null is passed on.
     * For example, menu_drink sets DRINK in params and in the fragment, then reloads the list.
     */
    private void onSelectPopupMenu(MenuItem menuItem) {
        CategoryType categoryType = null;

        int id = menuItem.getItemId();

        if (id == R.id.menu_all) {
            categoryType = CategoryType.ALL;
        } else if (id == R.id.menu_food) {
            categoryType = CategoryType.FOOD;
        } else if (id == R.id.menu_drink) {
            categoryType = CategoryType.DRINK;
        } else if (id == R.id.menu_others) {
            categoryType = CategoryType.OTHERS;
        }

        params.setCategoryType(categoryType);
        entryFragment.setCategoryType(categoryType);
        entryFragment.updateData();
    }

    /**
     * Counterpart of getIntentParams: wraps params in a bundle under the same two keys.
     */
    public static Intent getIntent(Context context, Params params) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ENTRIES_PARAMS, params);

        Intent intent = new Intent(context, EntryActivity.class);
        intent.putExtra(ENTRIES_BUNDLE, bundle);
        return intent;
    }

    private void onClickAddNewEntryButton() {
        // Opens the manage screen with this screen as both source labels, no entry or category,
        // and the current time in milliseconds.
        Navigator.navigateToManageActivity(this, new ManageActivity.Params(
                "EntryActivity",
                "EntryActivity",
                null,
                null,
                System.currentTimeMillis()));
    }

    private void onClickCategoryQueryButton(View view) {
        // The popup is anchored to the tapped category button.
        PopupMenu popup = new PopupMenu(this, view);

        popup.getMenuInflater().inflate(R.menu.menu_popup_main_category, popup.getMenu());

        popup.setOnMenuItemClickListener(item -> {
            onSelectPopupMenu(item);

            return true;
        });

        popup.show();
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_entries, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.menu_filter) {
            // Passes the fragment's current filter categories, with a null first argument.
            Navigator.navigateToFilterActivityForResult(this, new FilterActivity.Params(
                    null,
                    entryFragment.getFilterCategories()));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the filter screen is handled; other request or result codes are
        // ignored.
        if (requestCode == FilterActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }

            Bundle bundle = data.getBundleExtra(FilterActivity.SELECTED_FILTER_BUNDLE);

            if (bundle != null) {
                // Throws if the result bundle lacks the selected list. A present list replaces the
                // fragment's filters, and the data is then reloaded.
                ArrayList<CategoryViewModel> categoryViewModels = Objects.requireNonNull(bundle.getParcelableArrayList(FilterActivity.SELECTED_FILTER_EXTRA));
                entryFragment.inflateFilters(categoryViewModels);
                entryFragment.updateData();
            }
        }
    }

    @Override public void onClickEntry(EntryViewModel entryViewModel) {
        // Behaviour depends on the caller name stored in params. From ManageActivity, the entry
        // goes back as the result and this screen closes. From MainActivity, the detail screen
        // opens. Any other value does nothing.
        if (params.getFromActivity().equals("ManageActivity")) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(ManageActivity.MANAGE_ENTRY_EXTRA, entryViewModel);

            Intent intent = new Intent();
            intent.putExtra(ManageActivity.MANAGE_ENTRY_BUNDLE, bundle);

            setResult(RESULT_OK, intent);
            finish();
        } else if (params.getFromActivity().equals("MainActivity")) {
            Navigator.navigateToDetailActivity(this, new DetailActivity.Params(
                    "EntryActivity",
                    null,
                    entryViewModel));
        }
    }

    @Override public void onSetCategoryLabel(CategoryType categoryType) {
        // The button label is the enum's type string.
        setCategoryQueryText(categoryType.type);
    }

    @Override public void onViewCreated() {
        // Called by the fragment once its view exists, so filters are only applied after that. The
        // filter list holds the single category from params, or is empty when there is none.
        ArrayList<CategoryViewModel> filters = params.getCategoryViewModel() == null ? new ArrayList<>() : new ArrayList<>(Collections.singletonList(params.getCategoryViewModel()));
        entryFragment.inflateFilters(filters);
        entryFragment.updateData();
    }

    @Override protected void onDestroy() {
        super.onDestroy();

        // Checking first avoids disposing twice.
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    /**
     * Lombok generates the constructors, builder, accessors, toString and equality for the three
     * fields. Parceling is written by hand below.
     */
    @AllArgsConstructor
    @Builder
    @NoArgsConstructor
    @Setter
    @Getter
    @ToString
    @EqualsAndHashCode
    public static class Params implements Parcelable {
        private String fromActivity;
        private CategoryType categoryType;
        private CategoryViewModel categoryViewModel;

        protected Params(Parcel in) {
            fromActivity = in.readString();
            int tmpCategoryType = in.readInt();
            // Reads must follow the same order as writeToParcel. -1 stands for null; any other int
            // is an enum ordinal, so 2 reads back as values()[2].
            categoryType = tmpCategoryType == -1 ? null : CategoryType.values()[tmpCategoryType];
            categoryViewModel = in.readParcelable(CategoryViewModel.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int i) {
            dest.writeString(fromActivity);
            // The ordinal is only stable while the CategoryType constant order stays the same
            // between writing and reading.
            dest.writeInt(categoryType == null ? -1 : categoryType.ordinal());
            dest.writeParcelable(categoryViewModel, i);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcelable needs this CREATOR so Bundle.getParcelable can rebuild Params from a parcel.
         */
        public static final Creator<EntryActivity.Params> CREATOR = new Creator<EntryActivity.Params>() {
            @Override
            public EntryActivity.Params createFromParcel(Parcel in) {
                return new EntryActivity.Params(in);
            }

            @Override
            public EntryActivity.Params[] newArray(int size) {
                return new EntryActivity.Params[size];
            }
        };
    }
}
