/*
 * Drives a screen where the user names a category of a given type and picks its icon, either
 * creating a new category or editing an existing one. onCreate reads a Params object from the
 * launching intent, sets the title and up arrow, and fills the icon name, main button and (when
 * editing) the name field. It then inflates one tinted icon button per asset-listed icon name. A
 * click on an icon updates mainIconName and recolors the buttons. Save validates the name, then
 * calls CategoryRepository off the main thread; on success it posts an EventBus event and
 * finishes. All subscriptions sit in compositeDisposable, which onDestroy disposes.
 */
package com.welvetia.fooddiary.ui.categorycreator;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvetia.fooddiary.R;
import com.welvetia.fooddiary.data.enums.CategoryType;
import com.welvetia.fooddiary.data.exception.EntityExistException;
import com.welvetia.fooddiary.data.model.vm.CategoryViewModel;
import com.welvetia.fooddiary.data.repository.CategoryRepository;
import com.welvetia.fooddiary.databinding.ActivityCategoryCreatorBinding;
import com.welvetia.fooddiary.event.NewCategoryEvent;
import com.welvetia.fooddiary.event.UpdateCategoryEvent;
import com.welvetia.fooddiary.ui.base.BaseActivity;
import com.welvetia.fooddiary.util.AnimationUtil;
import com.welvetia.fooddiary.util.AssetUtil;
import com.welvetia.fooddiary.util.ColorUtil;
import com.welvetia.fooddiary.util.DrawableUtil;
import com.welvetia.fooddiary.util.PropertiesUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import javax.inject.Inject;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class CategoryCreatorActivity extends BaseActivity {

    /**
     * The Params parcelable is stored inside a Bundle under COMPOSE_CATEGORY_PARAMS, and that
     * Bundle goes into the intent under COMPOSE_CATEGORY_BUNDLE; getIntent(Context, Params) writes
     * and getIntentParams reads both keys, so the two must stay paired.
     */
    private static final String COMPOSE_CATEGORY_BUNDLE = "com.welvetia.fooddiary.ui.category.ComposeCategoryActivity.COMPOSE_CATEGORY_BUNDLE";
    private static final String COMPOSE_CATEGORY_PARAMS = "com.welvetia.fooddiary.ui.category.ComposeCategoryActivity.COMPOSE_CATEGORY_PARAMS";

    /**
     * Appended to bare icon names to form drawable resource names, e.g. "apple" becomes
     * "apple_24dp"; the bare name without the suffix stays the key for color properties and the
     * saved icon.
     */
    private static final String DRAWABLE_SIZE_SUFFIX = "_24dp";

    private ActivityCategoryCreatorBinding binding;

    @Inject
    CategoryRepository categoryRepository;

    /**
     * Holds defaults until getIntentParams replaces it with the parceled instance from the intent.
     */
    private Params params = new Params();
    /**
     * Bare name of the currently chosen icon, set during screen init and on every icon click, then
     * saved into the category and compared against list icons for highlighting.
     */
    private String mainIconName;

    /**
     * Every icon button added to the flexbox, so a click can recolor the whole set.
     */
    private final List<FloatingActionButton> floatingActionButtons = new ArrayList<>();

    /**
     * Collects every repository subscription so onDestroy can dispose them and stop results from
     * reaching a destroyed activity.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Makes the listener size the top view only on the first inset dispatch; later dispatches are
     * still consumed but change nothing.
     */
    private boolean isTopViewInsetConfigured = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the steps below, since title, initial icon and icon list all read
        // params.
        getIntentParams();

        binding = ActivityCategoryCreatorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        handleEdgeToEdgeInsets();

        setToolbar();
        setTitle();
        // Has to precede inflateIcons: setDefaultListIconBackground compares each list icon with
        // mainIconName, which is only set here.
        determineIfCreateOrUpdateCategory();

        inflateIcons(params.getCategoryType());
    }

    public void handleEdgeToEdgeInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(
                binding.topView,
                (v, windowInsetsCompat) -> {
                    // With the combined type mask the top value covers whichever of the status bar
                    // or display cutout reaches further down.
                    Insets systemBarsInsets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
                    if (!isTopViewInsetConfigured) {
                        isTopViewInsetConfigured = true;
                        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                        layoutParams.height = systemBarsInsets.top;
                        v.setLayoutParams(layoutParams);
                        v.setBackgroundColor(ColorUtil.getColorBaseOnTheme(this, R.attr.layoutBackgroundColor));
                    }
                    // Returning CONSUMED keeps these insets from being dispatched further to the
                    // children of topView.
                    return WindowInsetsCompat.CONSUMED;
                }
        );
    }

    private void setToolbar() {
        setSupportActionBar(binding.toolbarCompose);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_interface_arrows_button_left_18);

        // mutate() gives this toolbar its own drawable state, so the tint does not spill onto
        // other users of the same drawable resource.
        Drawable upArrow = Objects.requireNonNull(binding.toolbarCompose.getNavigationIcon()).mutate();
        if (upArrow != null) {
            DrawableCompat.setTint(upArrow, ColorUtil.getColorBaseOnTheme(this, R.attr.iconToolbarColor));
        }
    }

    private void setTitle() {
        String title = null;
        boolean isCreateCategory = params.isCreateCategory();
        // Title depends on type and mode, e.g. DRINK with isCreateCategory false gives
        // str_update_drink_category.
        switch (params.getCategoryType()) {
            case FOOD:
                title = getString(isCreateCategory ? R.string.str_add_food_category : R.string.str_update_food_category);
                break;

            case DRINK:
                title = getString(isCreateCategory ? R.string.str_add_drink_category : R.string.str_update_drink_category);
                break;

            case OTHERS:
                title = getString(isCreateCategory ? R.string.str_add_others_category : R.string.str_update_others_category);
                break;
        }
        setTitle(title);
    }

    private void determineIfCreateOrUpdateCategory() {
        if (params.isCreateCategory()) {
            initScreenOnCreateCategory();
        } else {
            initScreenOnUpdateCategory();
        }
    }

    private void initScreenOnCreateCategory() {
        // In create mode the first entry of the type's default-icon asset becomes the starting
        // selection.
        String defaultIconName = getDefaultMainIconName(params.getCategoryType());
        setMainIconName(defaultIconName);
        setMainFloatingActionButtonIconAndBackgroundColor(defaultIconName);
    }

    private void initScreenOnUpdateCategory() {
        // In edit mode the saved icon and name of the passed view model are restored.
        String iconName = params.getCategoryViewModel().getIcon();
        setMainIconName(iconName);
        setMainFloatingActionButtonIconAndBackgroundColor(iconName);
        setCategoryNameInputEditText(params.getCategoryViewModel().getName());
    }

    private void setCategoryNameInputEditText(String name) {
        binding.edittextComposeInputname.setText(name);
    }

    private void getIntentParams() {
        Bundle bundle = getIntent().getBundleExtra(COMPOSE_CATEGORY_BUNDLE);
        if (bundle != null) {
            this.params = bundle.getParcelable(COMPOSE_CATEGORY_PARAMS);
        }
    }

    private void setMainFloatingActionButtonIconAndBackgroundColor(String iconName) {
        // E.g. "apple" loads drawable "apple_24dp", while the color is looked up under "apple".
        String iconNameWithSizePrefix = iconName + DRAWABLE_SIZE_SUFFIX;
        Drawable icon = DrawableUtil.getDrawableByName(iconNameWithSizePrefix, this);
        Properties properties = PropertiesUtil.loadColorConfigPropertiesByCategory(params.getCategoryType(), this);
        // The icon name must have an entry in the type's color properties that Color.parseColor
        // accepts, or this throws.
        int color = Color.parseColor(properties.getProperty(iconName));
        binding.floatingactionbuttonComposeIcon.setBackgroundTintList(ColorStateList.valueOf(color));
        binding.floatingactionbuttonComposeIcon.setSupportImageTintList(ColorStateList.valueOf(Color.WHITE));
        binding.floatingactionbuttonComposeIcon.setImageDrawable(icon);
    }

    private void setMainIconName(String iconName) {
        this.mainIconName = iconName;
    }

    private String getDefaultMainIconName(CategoryType categoryType) {
        try {
            String defaultIconNameFile = null;
            switch (categoryType) {
                case FOOD:
                    defaultIconNameFile = "food-default-icon-name.txt";
                    break;
                case DRINK:
                    defaultIconNameFile = "drink-default-icon-name.txt";
                    break;
                case OTHERS:
                    defaultIconNameFile = "other-default-icon-name.txt";
                    break;
            }
            // Any exception here, including an empty list making get(0) throw, is logged and the
            // method returns null.
            List<String> defaultIconNames = AssetUtil.getIconNamesFromAsset(this, defaultIconNameFile);
            return defaultIconNames.get(0);
        } catch (Exception ex) {
            Timber.e(ex);
            return null;
        }
    }

    private void inflateIcons(CategoryType categoryType) {
        // Clears earlier buttons from the flexbox so a repeat call does not show them twice.
        binding.flexboxlayoutCompose.removeAllViews();

        String iconsFileName = getIconsFileName(categoryType);
        try {
            List<String> iconNames = AssetUtil.getIconNamesFromAsset(this, iconsFileName);
            //Sort icon names in alphabetical ordering
            Collections.sort(iconNames, String::compareTo);
            for (String iconName : iconNames) {
                View view = getLayoutInflater().inflate(R.layout.item_icon, binding.flexboxlayoutCompose, false);
                FloatingActionButton fabItem = view.findViewById(R.id.floatingactionbutton_all_icon);
                // The tag carries the bare icon name; the click handler and
                // updateListIconBackgroundOnClick read it back.
                fabItem.setTag(iconName);
                fabItem.setSupportImageTintList(ColorStateList.valueOf(Color.WHITE));
                setListIconDrawable(fabItem, iconName);
                setDefaultListIconBackground(fabItem, iconName);
                setOnClickListener(fabItem);
                binding.flexboxlayoutCompose.addView(view);
                floatingActionButtons.add(fabItem);
            }
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    /*
     * Set drawable (icon) for list of icon
     *
     * @param iconName icon name without the size suffix; the 24dp drawable is used,
     *                 falling back to a default icon when none is found
     * */
    private void setListIconDrawable(FloatingActionButton fabListIcon, String iconName) {
        String drawableNameWithSizePrefix = iconName + DRAWABLE_SIZE_SUFFIX;
        Drawable drawable = DrawableUtil.getDrawableByName(drawableNameWithSizePrefix, this);
        // Icons without a matching 24dp drawable still show a button, using the fork-and-knife
        // drawable.
        if (drawable == null) {
            drawable = ContextCompat.getDrawable(this, R.drawable.food_icon_restaurant_fork_knife_24dp);
        }
        fabListIcon.setImageDrawable(drawable);
    }

    private void setDefaultListIconBackground(FloatingActionButton fabListIcon, String iconName) {
        // Only the button matching the current selection gets its category color here; the rest
        // keep the layout's default background.
        if (TextUtils.equals(iconName, mainIconName)) {
            Properties properties = PropertiesUtil.loadColorConfigPropertiesByCategory(params.getCategoryType(), this);
            fabListIcon.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(properties.getProperty(iconName))));
        }
    }

    private void setOnClickListener(FloatingActionButton fabListIcon) {
        fabListIcon.setOnClickListener(v -> {
            // The tag was set in inflateIcons and is the bare icon name.
            String iconName = (String) v.getTag();
            setMainIconName(iconName);
            setMainFloatingActionButtonIconAndBackgroundColor(iconName);
            AnimationUtil.addBounceAnimation(this, binding.floatingactionbuttonComposeIcon);
            updateListIconBackgroundOnClick(v, iconName);
        });
    }

    private void updateListIconBackgroundOnClick(View v, String iconName) {
        for (FloatingActionButton fab : floatingActionButtons) {
            // Compares tags by reference: the clicked view is itself one of these buttons, so its
            // tag is the same String object and only it matches; every other button is reset to
            // light gray.
            if (fab.getTag() == v.getTag()) {
                Properties properties = PropertiesUtil.loadColorConfigPropertiesByCategory(params.getCategoryType(), this);
                fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(properties.getProperty(iconName))));
            } else {
                fab.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorLightGray)));
            }
        }
    }

    private String getIconsFileName(CategoryType categoryType) {
        switch (categoryType) {
            case FOOD:
                return "food-icon-names.txt";
            case DRINK:
                return "drink-icon-names.txt";
            case OTHERS:
                return "other-icon-names.txt";
        }
        // Reached only for a type outside the three cases above; the null name then goes to
        // AssetUtil, and the resulting exception is caught in inflateIcons.
        return null;
    }

    private boolean validateInput() {
        // Clears any earlier error so a now-valid name shows no stale message.
        binding.edittextComposeInputname.setError(null);

        // Only an empty field fails; a name of spaces passes and is saved as the trimmed empty
        // string.
        if (binding.edittextComposeInputname.length() == 0) {
            binding.edittextComposeInputname.setError(getString(R.string.str_required_field));
            binding.edittextComposeInputname.requestFocus();
            return false;
        }
        return true;
    }

    private void createOrUpdateCategory() {
        if (params.isCreateCategory()) {
            performSaveCategory(params.getCategoryType());
        } else {
            performUpdateCategory(params.getCategoryViewModel());
        }
    }

    private void performSaveCategory(CategoryType categoryType) {
        if (!validateInput()) {
            return;
        }

        // Two steps: the type's max sort index is read on a new thread, then on the main thread
        // the model is built with a random UUID id, the trimmed name, the current icon and the
        // enum's toString() as type, and the emitted value is used as sortIndex unchanged.
        Disposable disposable = categoryRepository.getMaxSortIndex(categoryType)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (sortIndex -> createCategory(
                                CategoryViewModel.builder()
                                        .id(UUID.randomUUID().toString())
                                        .name(binding.edittextComposeInputname.getText().toString().trim())
                                        .icon(mainIconName)
                                        .type(categoryType.toString())
                                        .sortIndex(sortIndex)
                                        .build()
                        )),
                        Timber::e
                );
        compositeDisposable.add(disposable);
    }

    private void performUpdateCategory(CategoryViewModel categoryViewModel) {
        if (!validateInput()) {
            return;
        }
        //Update category
        categoryViewModel.setName(binding.edittextComposeInputname.getText().toString().trim());
        categoryViewModel.setIcon(mainIconName);
        updateCategory(categoryViewModel);
    }

    private void createCategory(CategoryViewModel categoryViewModel) {
        Disposable disposable = categoryRepository.createCategory(categoryViewModel)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::callbackOnSuccessCreateCategory,
                        (throwable) -> {
                            Timber.e(throwable);
                            if (throwable instanceof EntityExistException) {
                                Toast.makeText(this, R.string.str_category_already_exist, Toast.LENGTH_SHORT).show();
                            }
                        }
                );

        compositeDisposable.add(disposable);
    }

    private void updateCategory(CategoryViewModel categoryViewModel) {
        Disposable disposable = categoryRepository.updateCategory(categoryViewModel)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::callbackOnSuccessUpdateCategory,
                        Timber::e

                );
        compositeDisposable.add(disposable);
    }

    private void callbackOnSuccessCreateCategory(CategoryViewModel categoryViewModel) {
        // The event carries the type from params and the model the repository emitted; finish()
        // follows only after posting.
        postNewCategoryEvent(params.getCategoryType(), categoryViewModel);
        finish();
    }

    private void callbackOnSuccessUpdateCategory(CategoryViewModel categoryViewModel) {
        postUpdateCategoryEvent(params.getCategoryType(), categoryViewModel);
        finish();
    }

    private void postNewCategoryEvent(CategoryType categoryType, CategoryViewModel categoryViewModel) {
        NewCategoryEvent newCategoryEvent = new NewCategoryEvent(categoryType, categoryViewModel);
        EventBus.getDefault().post(newCategoryEvent);
    }

    private void postUpdateCategoryEvent(CategoryType categoryType, CategoryViewModel categoryViewModel) {
        UpdateCategoryEvent updateCategoryEvent = new UpdateCategoryEvent(categoryType, categoryViewModel);
        EventBus.getDefault().post(updateCategoryEvent);
    }

    /**
     * Counterpart of getIntentParams: wraps params in a Bundle under the same keys it reads.
     */
    public static Intent getIntent(Context context, Params params) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(COMPOSE_CATEGORY_PARAMS, params);
        Intent intent = new Intent(context, CategoryCreatorActivity.class);
        intent.putExtra(COMPOSE_CATEGORY_BUNDLE, bundle);
        return intent;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_compose, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up navigation closes the screen without saving.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        // Save dispatches on params' mode; validation happens inside performSaveCategory or
        // performUpdateCategory.
        if (id == R.id.menu_save) {
            createOrUpdateCategory();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels pending repository calls so no callback reaches this finished
        // activity.
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    @NoArgsConstructor
    @AllArgsConstructor
    @ToString
    @EqualsAndHashCode
    @Builder
    @Setter
    @Getter
    public static class Params implements Parcelable {
        /**
         * Order of these fields on the parcel is byte, int, parcelable; writeToParcel and the
         * Parcel constructor must keep that same order.
         */
        private boolean isCreateCategory;
        private CategoryType categoryType;
        private CategoryViewModel categoryViewModel;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte(this.isCreateCategory ? (byte) 1 : (byte) 0);
            // A null type is written as -1; other values travel as ordinals and are mapped back
            // through CategoryType.values(), so both sides depend on the enum's declaration order.
            dest.writeInt(this.categoryType == null ? -1 : this.categoryType.ordinal());
            dest.writeParcelable(this.categoryViewModel, flags);
        }

        protected Params(Parcel in) {
            this.isCreateCategory = in.readByte() != 0;
            int tmpCategoryType = in.readInt();
            this.categoryType = tmpCategoryType == -1 ? null : CategoryType.values()[tmpCategoryType];
            this.categoryViewModel = in.readParcelable(CategoryViewModel.class.getClassLoader());
        }

        /**
         * Lets Bundle.getParcelable rebuild Params by calling the Parcel constructor.
         */
        public static final Parcelable.Creator<Params> CREATOR = new Parcelable.Creator<Params>() {
            public Params createFromParcel(Parcel source) {
                return new Params(source);
            }

            public Params[] newArray(int size) {
                return new Params[size];
            }
        };
    }
}
