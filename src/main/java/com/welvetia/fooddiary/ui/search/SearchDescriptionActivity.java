/*
 * Lets the user pick a record description already in the database, narrowed by category and by
 * typed text, and hands it back to the calling activity as a result. Callers build the launch
 * intent with getIntent(Context, Params). onCreate reads the Params back, opens a Realm and gives
 * the adapter a query of distinct descriptions. The category popup and the search view both narrow
 * what the adapter shows. selectDescription packs the chosen text into the result intent and
 * finishes, and the Realm stays open until onDestroy.
 */
package com.welvetia.fooddiary.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvetia.fooddiary.R;
import com.welvetia.fooddiary.data.enums.CategoryType;
import com.welvetia.fooddiary.data.model.Record;
import com.welvetia.fooddiary.databinding.ActivitySearchDescriptionBinding;
import com.welvetia.fooddiary.ui.base.BaseActivity;
import com.welvetia.fooddiary.ui.search.adapter.SearchDescriptionAdapter;
import com.welvetia.fooddiary.util.ColorUtil;

import io.realm.Realm;
import io.realm.Sort;

import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import timber.log.Timber;

public class SearchDescriptionActivity extends BaseActivity {

    /**
     * Keys for the nested bundle that carries Params in the launch intent; getIntent writes them
     * and getIntentParams reads them back.
     */
    private static final String DESCRIPTION_PARAMS = "com.welvetia.fooddiary.ui.search.SearchDescriptionActivity.DESCRIPTION_PARAMS";
    private static final String DESCRIPTION_BUNDLE = "com.welvetia.fooddiary.ui.search.SearchDescriptionActivity.DESCRIPTION_BUNDLE";
    public static final int REQUEST_CODE = 101;


    private ActivitySearchDescriptionBinding binding;

    private Params params = new Params();

    private SearchDescriptionAdapter searchDescriptionAdapter;
    private SearchView searchView;
    private Realm realm;

    private boolean isTopViewInsetConfigured = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchDescriptionBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());
        handleEdgeToEdgeInsets();

        setToolbar();
        // Must run before the query below, because the query reads the category from params.
        getIntentParams();
        realm = Realm.getDefaultInstance();
        // Rows are records of the chosen category whose description is neither null nor empty.
        // They are de-duplicated on description and sorted A to Z, so each description appears
        // once. The query runs asynchronously, and the adapter also receives the Realm.
        searchDescriptionAdapter = new SearchDescriptionAdapter(this,realm, realm.where(Record.class)
                .equalTo("category.type", params.getCategoryType().toString())
                .isNotEmpty("description")
                .isNotNull("description")
                .distinct("description")
                .findAllAsync()
                .sort("description", Sort.ASCENDING));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(searchDescriptionAdapter);

        setCategoryQueryText(params.getCategoryType().type);
        setCategoryInAdapter(params.getCategoryType());

        binding.categoryQuery.setOnClickListener(this::onClickCategoryQueryButton);

    }

    public void handleEdgeToEdgeInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.topView, (v, windowInsets) -> {
            // Status bar and display cutout insets are combined, so the spacer covers the taller
            // of the two at the top edge.
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());

            // The spacer is sized and coloured only on the first inset pass; later passes leave
            // the height as first set.
            if (!isTopViewInsetConfigured) {
                isTopViewInsetConfigured = true;
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = insets.top;
                v.setLayoutParams(layoutParams);
                v.setBackgroundColor(ColorUtil.getColorBaseOnTheme(this,R.attr.layoutBackgroundColor));
            }

            // Consuming the insets stops them from being dispatched further to other views.
            return WindowInsetsCompat.CONSUMED;
        });
    }

    private void setToolbar() {
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_interface_arrows_button_left_18);

        // mutate() gives the toolbar its own drawable state, so the tint does not change other
        // users of the same icon resource.
        Drawable upArrow = Objects.requireNonNull(binding.toolbar.getNavigationIcon()).mutate();
        if (upArrow != null) {
            DrawableCompat.setTint(upArrow, ColorUtil.getColorBaseOnTheme(this, R.attr.iconToolbarColor));
        }
    }

    private void getIntentParams() {
        Bundle args = getIntent().getBundleExtra(DESCRIPTION_BUNDLE);
        if (args != null) {
            // Without the bundle extra, params keeps its default instance.
            params = args.getParcelable(DESCRIPTION_PARAMS);
        }
    }

    private void setCategoryQueryText(String type) {
        binding.categoryQuery.setText(type);
    }

    private void setCategoryInAdapter(CategoryType type) {
        searchDescriptionAdapter.setCategoryType(type);
    }

    /**
     * Each of the four menu IDs maps to a category. Any other ID leaves the label unchanged but
     * still passes null to the adapter.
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

        if (categoryType != null) {
            setCategoryQueryText(categoryType.type);
        }
        setCategoryInAdapter(categoryType);
    }

    /**
     * Static launch helper. It shares its name with Activity.getIntent(), but because it takes
     * arguments it is an overload and does not replace it.
     */
    public static Intent getIntent(Context context, Params params) {
        Bundle args = new Bundle();
        args.putParcelable(DESCRIPTION_PARAMS, params);
        Intent intent = new Intent(context, SearchDescriptionActivity.class);
        intent.putExtra(DESCRIPTION_BUNDLE, args);
        return intent;
    }

    /**
     * Returns the description with RESULT_OK, nested in a bundle under keys named for
     * ManageActivity, then finishes. The search field loses focus before the activity closes.
     */
    public void selectDescription(String description) {
        searchView.clearFocus();
        Bundle bundle = new Bundle();
        bundle.putString("com.welvetia.fooddiary.ui.manage.ManageActivity.MANAGE_DESCRIPTION_EXTRA", description);

        Intent intent = new Intent();
        intent.putExtra("com.welvetia.fooddiary.ui.manage.ManageActivity.MANAGE_DESCRIPTION_BUNDLE", bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void onClickCategoryQueryButton(View v) {
        PopupMenu popupMenu = new PopupMenu(this, v);

        MenuInflater menuInflater = popupMenu.getMenuInflater();
        menuInflater.inflate(R.menu.menu_popup_main_category, popupMenu.getMenu());

        popupMenu.setOnMenuItemClickListener(item -> {
            onSelectPopupMenu(item);
            return true;
        });
        popupMenu.show();
    }

    /**
     * Looks up SearchView's internal icon views by their framework ID names. Any failure in the
     * lookup or tinting is caught and logged, leaving the default icons in place.
     */
    private void changeSearchViewIcon() {
        try {
            int searchIconId = getResources().getIdentifier("android:id/search_button", null, null);
            ImageView searchIcon = searchView.findViewById(searchIconId);
            Drawable d = Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.search_streamline_unicons)).mutate();
            DrawableCompat.setTint(d, ColorUtil.getColorBaseOnTheme(this, R.attr.iconToolbarColor));
            searchIcon.setImageDrawable(d);

            int closeIconId = getResources().getIdentifier("android:id/search_close_btn", null, null);
            ImageView closeIcon = searchView.findViewById(closeIconId);
            // The close icon keeps its own drawable and is only tinted, whereas the search icon is
            // replaced.
            d = closeIcon.getDrawable().mutate();
            DrawableCompat.setTint(d, ColorUtil.getColorBaseOnTheme(this, R.attr.iconToolbarColor));
            closeIcon.setImageDrawable(d);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void setSearchViewQueryHintColor() {
        try {
            int searchTextViewId = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
            TextView searchTextView = searchView.findViewById(searchTextViewId);
            searchTextView.setTextColor(ColorUtil.getColorBaseOnTheme(this, R.attr.activityMainTextColor));
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        // searchView is assigned only here. onPause, onBackPressed, onOptionsItemSelected and
        // selectDescription all use it, so they rely on the menu having been created.
        searchView = (SearchView) searchItem.getActionView();

        changeSearchViewIcon();
        searchView.setQueryHint(getString(R.string.str_search));
        setSearchViewQueryHintColor();

        // The category button is hidden while the search field is expanded and shown again on
        // close. Returning false lets SearchView carry out its normal collapse.
        searchView.setOnCloseListener(() -> {
            binding.categoryQuery.setVisibility(View.VISIBLE);
            return false;
        });

        searchView.setOnSearchClickListener(v -> binding.categoryQuery.setVisibility(View.GONE));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every text change re-filters the adapter with trimmed text, so surrounding
                // spaces do not affect the results; for example, " tea " filters as "tea".
                searchDescriptionAdapter.getFilter().filter(newText.trim());
                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            searchView.clearFocus();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        searchView.clearFocus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        searchView.clearFocus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened in onCreate. The adapter's results depend on that Realm, so it
        // has to stay open until now.
        realm.close();
    }

    /**
     * Lombok supplies the accessors, the builder and the no-argument and all-argument
     * constructors. The Parcel constructor and CREATOR below make the class Parcelable.
     */
    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Params implements Parcelable {

        private CategoryType categoryType;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The category is written as its enum ordinal, with -1 for null, so writer and reader
            // must share the same CategoryType order.
            dest.writeInt(this.categoryType == null ? -1 : this.categoryType.ordinal());
        }

        protected Params(Parcel in) {
            int tmpCategoryType = in.readInt();
            // Reverses writeToParcel: -1 becomes null, and any other value indexes
            // CategoryType.values().
            this.categoryType = tmpCategoryType == -1 ? null : CategoryType.values()[tmpCategoryType];
        }

        /**
         * Required by Parcelable so that Bundle.getParcelable can rebuild a Params.
         */
        public static final Parcelable.Creator<Params> CREATOR = new Parcelable.Creator<Params>() {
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
