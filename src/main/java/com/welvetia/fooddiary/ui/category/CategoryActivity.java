/*
 * Hosts three pages of categories (food, drink, others) in a tabbed pager and routes all category
 * changes to the right page. Fragments report sort, delete and click actions through their
 * listener interfaces; deletes and sort updates go to the injected repository on a background
 * thread, with results handled on the main thread. Adds and edits made elsewhere arrive as
 * EventBus events and are forwarded to the fragment matching the category type. The activity
 * registers on the bus in onCreate and unregisters and disposes pending repository work in
 * onDestroy.
 */
package com.welvetia.fooddiary.ui.category;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.welvetia.fooddiary.R;
import com.welvetia.fooddiary.data.enums.CategoryType;
import com.welvetia.fooddiary.data.model.vm.CategoryViewModel;
import com.welvetia.fooddiary.data.pref.PreferenceHelper;
import com.welvetia.fooddiary.data.repository.CategoryRepository;
import com.welvetia.fooddiary.databinding.ActivityCategoryBinding;
import com.welvetia.fooddiary.event.NewCategoryEvent;
import com.welvetia.fooddiary.event.ReloadRecordEvent;
import com.welvetia.fooddiary.event.UpdateCategoryEvent;
import com.welvetia.fooddiary.navigator.Navigator;
import com.welvetia.fooddiary.ui.base.BaseActivity;
import com.welvetia.fooddiary.ui.category.adapter.CategoryViewPagerAdapter;
import com.welvetia.fooddiary.ui.category.fragment.CategoryDrinkFragment;
import com.welvetia.fooddiary.ui.category.fragment.CategoryFoodFragment;
import com.welvetia.fooddiary.ui.category.fragment.CategoryOtherFragment;
import com.welvetia.fooddiary.ui.categorycreator.CategoryCreatorActivity;
import com.welvetia.fooddiary.util.ColorUtil;
import com.welvetia.fooddiary.util.ThemeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class CategoryActivity extends BaseActivity implements
        CategoryFoodFragment.OnFragmentInteractionListener,
        CategoryDrinkFragment.OnFragmentInteractionListener,
        CategoryOtherFragment.OnFragmentInteractionListener {

    /**
     * Holds the three fragments in the order food, drink, others; getItem on the current pager
     * index is used to tell which tab is showing.
     */
    private CategoryViewPagerAdapter mPagerAdapter;
    private ActivityCategoryBinding binding;
    /**
     * Kept so that the notify methods can call the page for a category type directly.
     */
    private CategoryFoodFragment categoryFoodFragment;
    private CategoryDrinkFragment categoryDrinkFragment;
    private CategoryOtherFragment categoryOtherFragment;

    @Inject
    PreferenceHelper preferenceHelper;

    @Inject
    CategoryRepository categoryRepository;

    /**
     * Collects every repository subscription so onDestroy can cancel work still running when the
     * activity goes away.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Insets may be dispatched more than once; these flags make each inset adjustment apply only
     * the first time.
     */
    private boolean isTopViewInsetConfigured = false;
    private boolean isExtendedFabButtonInsetsConfigured = false;


    /**
     * Callers use this factory to build the launch intent instead of naming the class themselves.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, CategoryActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCategoryBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        // Registration must precede any add or update event so that the subscriber methods below
        // receive it; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        handleEdgeToEdgeInsets();
        setToolbar();
        initViewPagerAdapter();
        setupTabLayout();
        // The food page is shown first, so the button starts with the food label; tab changes
        // replace it later.
        setNewCategoryExtendedFloatingActionButtonText(R.string.str_add_new_food);

        binding.extendedfloatingactionbuttonCategoryNewcategory.setOnClickListener(v -> onClickNewCategoryButton());
    }

    // region Window Insets
    public void handleEdgeToEdgeInsets() {
        // The top view acts as a spacer under the status bar: its height becomes the top inset,
        // for example 24px, and it is painted with the theme background.
        ViewCompat.setOnApplyWindowInsetsListener(binding.topView, (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
            if (!isTopViewInsetConfigured) {
                isTopViewInsetConfigured = true;
                ViewGroup.LayoutParams param = v.getLayoutParams();
                param.height = insets.top;
                v.setLayoutParams(param);
                v.setBackgroundColor(ColorUtil.getColorBaseOnTheme(this, R.attr.layoutBackgroundColor));
            }
            // Returning CONSUMED stops the insets from being passed on to this view's children.
            return WindowInsetsCompat.CONSUMED;
        });
        ViewCompat.setOnApplyWindowInsetsListener(binding.extendedfloatingactionbuttonCategoryNewcategory, (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
            if (!isExtendedFabButtonInsetsConfigured) {
                isExtendedFabButtonInsetsConfigured = true;
                ViewGroup.MarginLayoutParams marginParam = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                // The inset is added to the existing margin, e.g. 16px plus a 48px navigation bar
                // gives 64px; without the flag a second dispatch would make it 112px.
                marginParam.bottomMargin = marginParam.bottomMargin + insets.bottom;
                v.setLayoutParams(marginParam);
            }
            return WindowInsetsCompat.CONSUMED;
        });
    }
    // endregion

    private void setToolbar() {
        // Set toolbar
        setSupportActionBar(binding.toolbarCategory);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // Set back button
        Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_interface_arrows_button_left_18);
        // Get the drawable
        final Drawable upArrow = Objects.requireNonNull(binding.toolbarCategory.getNavigationIcon()).mutate();
        if (upArrow != null) {
            // Tint the drawable
            DrawableCompat.setTint(upArrow, ColorUtil.getColorBaseOnTheme(this, R.attr.iconToolbarColor));
        }
    }

    private void initViewPagerAdapter() {
        mPagerAdapter = new CategoryViewPagerAdapter(getSupportFragmentManager());

        categoryFoodFragment = new CategoryFoodFragment();
        categoryDrinkFragment = new CategoryDrinkFragment();
        categoryOtherFragment = new CategoryOtherFragment();

        mPagerAdapter.addFragment(categoryFoodFragment, getString(R.string.str_food));
        mPagerAdapter.addFragment(categoryDrinkFragment, getString(R.string.str_drink));
        mPagerAdapter.addFragment(categoryOtherFragment, getString(R.string.str_others));

        binding.viewpagerCategory.setAdapter(mPagerAdapter);
        // With three pages, a limit of 3 keeps every fragment alive, so the notify methods can
        // update a page that is not visible.
        binding.viewpagerCategory.setOffscreenPageLimit(3);
        // Swiping the pager moves the selected tab to match.
        binding.viewpagerCategory.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tablayoutCategory));
    }

    private void setupTabLayout() {
        binding.tablayoutCategory.setupWithViewPager(binding.viewpagerCategory);
        binding.tablayoutCategory.setTabMode(TabLayout.MODE_FIXED);
        // Selecting a tab moves the pager and relabels the add button for that page's category
        // type.
        binding.tablayoutCategory.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.viewpagerCategory.setCurrentItem(tab.getPosition(), true);
                androidx.fragment.app.Fragment fragment = mPagerAdapter.getItem(binding.viewpagerCategory.getCurrentItem());
                // Stays 0 if the fragment matches none of the three types.
                int resId = 0;
                if (fragment instanceof CategoryFoodFragment) {
                    resId = R.string.str_add_new_food;
                }
                if (fragment instanceof CategoryDrinkFragment) {
                    resId = R.string.str_add_new_drink;
                }
                if (fragment instanceof CategoryOtherFragment) {
                    resId = R.string.str_add_new_others;
                }
                setNewCategoryExtendedFloatingActionButtonText(resId);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void setNewCategoryExtendedFloatingActionButtonText(int resId) {
        // Exceptions from setText, such as for a resource id of 0, are logged instead of crashing
        // the activity.
        try {
            binding.extendedfloatingactionbuttonCategoryNewcategory.setText(resId);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Each switch maps a category type to the fragment holding that type; a type not listed in a
     * switch is ignored.
     */
    private void notifyOnRemovedItem(CategoryType categoryType, CategoryViewModel categoryViewModel) {
        switch (categoryType) {
            case FOOD:
                categoryFoodFragment.notifyOnItemRemoved(categoryViewModel);
                break;
            case DRINK:
                categoryDrinkFragment.notifyOnItemRemoved(categoryViewModel);
                break;
            case OTHERS:
                categoryOtherFragment.notifyOnItemRemoved(categoryViewModel);
                break;
        }
    }

    private void notifyOnAddedItem(CategoryType categoryType, CategoryViewModel categoryViewModel) {
        switch (categoryType) {
            case FOOD:
                categoryFoodFragment.notifyOnItemAdded(categoryViewModel);
                break;
            case DRINK:
                categoryDrinkFragment.notifyOnItemAdded(categoryViewModel);
                break;
            case OTHERS:
                categoryOtherFragment.notifyOnItemAdded(categoryViewModel);
                break;
        }
    }

    private void notifyOnUpdatedItem(CategoryType categoryType, CategoryViewModel categoryViewModel) {
        switch (categoryType) {
            case FOOD:
                categoryFoodFragment.notifyOnItemUpdated(categoryViewModel);
                break;
            case DRINK:
                categoryDrinkFragment.notifyOnItemUpdated(categoryViewModel);
                break;
            case OTHERS:
                categoryOtherFragment.notifyOnItemUpdated(categoryViewModel);
                break;
        }
    }

    /**
     * Deletes on a new thread and delivers the removed model on the main thread, where the
     * matching page drops it.
     */
    private void deleteCategory(String id) {
        Disposable disposable = categoryRepository.deleteCategoryById(id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The page is picked from the deleted item's type string via valueOf, which
                    // throws if the string is not a CategoryType name.
                    notifyOnRemovedItem(CategoryType.valueOf(result.getType()), result);
                    // Records tied to the category are removed with it, so other screens are told
                    // to reload their records.
                    EventBus.getDefault().post(new ReloadRecordEvent());
                }, e -> {
                    Timber.e(e);
                    // The retry action repeats the same delete with the same id, adding a new
                    // subscription each time.
                    Snackbar.make(binding.coordinatorlayoutCategoryBackground, R.string.error_deleting_category, Snackbar.LENGTH_LONG)
                            .setAction(R.string.str_retry, v -> deleteCategory(id)).show();
                });
        compositeDisposable.add(disposable);
    }

    private void onClickNewCategoryButton() {
        // The category type for the new item comes from the page shown now; it stays null if the
        // fragment matches none of the three types.
        androidx.fragment.app.Fragment fragment = mPagerAdapter.getItem(binding.viewpagerCategory.getCurrentItem());
        CategoryType categoryType = null;
        if (fragment instanceof CategoryFoodFragment) {
            categoryType = CategoryType.FOOD;
        }
        if (fragment instanceof CategoryDrinkFragment) {
            categoryType = CategoryType.DRINK;
        }
        if (fragment instanceof CategoryOtherFragment) {
            categoryType = CategoryType.OTHERS;
        }
        // The first argument is true and no model is passed, unlike onClickItem, which passes
        // false and the clicked model.
        Navigator.navigateToCategoryCreatorActivity(this, new CategoryCreatorActivity.Params(true, categoryType, null));
    }

    //region FRAGMENT CALLBACK
    @Override
    public void onUpdateCategoriesSortIndex(List<CategoryViewModel> items) {
        // An empty list means nothing to reorder, so no repository call is made.
        if (items.size() == 0) {
            return;
        }
        Disposable disposable = categoryRepository.updateCategoriesSortIndex(items)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> { }, Timber::e);
        compositeDisposable.add(disposable);
    }

    @Override
    public void onRemoveCategory(CategoryViewModel categoryViewModel) {
        // Builds a message of the form "name - warning text" telling the user that records of this
        // category are deleted too.
        StringBuilder message = new StringBuilder();
        message.append(categoryViewModel.getName());
        message.append(" - ");
        message.append(getString(R.string.str_this_will_delete_all_records_associated_to_this_category));
        new MaterialAlertDialogBuilder(this, ThemeUtil.getAlertDialogTheme(this, preferenceHelper))
                .setTitle(R.string.str_warning)
                .setMessage(message)
                .setPositiveButton(R.string.str_proceed, (dialog, which) -> {
                    // Deletion happens only after the user confirms; cancelling just closes the
                    // dialog.
                    deleteCategory(categoryViewModel.getId());
                })
                .setNegativeButton(R.string.str_cancel, (dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }

    @Override
    public void onClickItem(CategoryViewModel categoryViewModel) {
        // The category type string is turned back into the enum for the creator screen, which gets
        // the clicked model.
        Navigator.navigateToCategoryCreatorActivity(this, new CategoryCreatorActivity.Params(false, CategoryType.valueOf(categoryViewModel.getType()), categoryViewModel));
    }
    //endregion

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeNewCategoryEvent(NewCategoryEvent event) {
        notifyOnAddedItem(event.getCategoryType(), event.getCategoryViewModel());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeUpdateCategoryEvent(UpdateCategoryEvent event) {
        notifyOnUpdatedItem(event.getCategoryType(), event.getCategoryViewModel());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes this screen instead of navigating up the task.
        if (item.getItemId() == android.R.id.home) { // handle back button
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching the destroyed activity and lets the bus release
        // its reference.
        EventBus.getDefault().unregister(this);
        if (!compositeDisposable.isDisposed()) {
            // Disposing cancels pending deletes and sort updates so their callbacks do not touch
            // views after destruction.
            compositeDisposable.dispose();
        }
    }
}
