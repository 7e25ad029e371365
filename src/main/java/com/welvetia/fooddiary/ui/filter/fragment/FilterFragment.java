/*
 * Shows food, drink and other category buttons that the user toggles to build a category filter,
 * then hands the combined selection to the host activity. The arguments from newInstance give the
 * pre-selected categories and the sections to hide. onViewCreated hides those sections and starts
 * three repository loads. Each load's main-thread callback inflates its buttons and marks the
 * pre-selected ones. A tap toggles the category in one of three per-section lists and recolors the
 * button. clearFilter empties the lists and grays the buttons, while applyFilter merges the lists
 * for the listener. binding exists only between onCreateView and onDestroyView.
 */
package com.welvetia.fooddiary.ui.filter.fragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvetia.fooddiary.R;
import com.welvetia.fooddiary.data.enums.CategoryType;
import com.welvetia.fooddiary.data.enums.FilterType;
import com.welvetia.fooddiary.data.model.vm.CategoryViewModel;
import com.welvetia.fooddiary.data.repository.CategoryRepository;
import com.welvetia.fooddiary.databinding.FragmentFilterBinding;
import com.welvetia.fooddiary.ui.base.BaseFragment;
import com.welvetia.fooddiary.util.DrawableUtil;
import com.welvetia.fooddiary.util.PropertiesUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.inject.Inject;

import org.apache.commons.lang3.ArrayUtils;

import timber.log.Timber;

public class FilterFragment extends BaseFragment {

    /**
     * Appended to a category's icon name to form the drawable resource name, so an icon named
     * "ic_tea" loads "ic_tea_24dp".
     */
    private static final String DRAWABLE_SIZE_SUFFIX = "_24dp";
    /**
     * Bundle keys under which newInstance stores the arguments that onCreate reads back.
     */
    private static final String CATEGORIES_EXTRA = "com.welvetia.fooddiary.ui.filter.fragment.FilterFragment.CATEGORIES_EXTRA";
    private static final String FILTER_TYPES_TO_HIDE = "com.welvetia.fooddiary.ui.filter.fragment.FilterFragment.FILTER_TYPES_TO_HIDE";
    /**
     * Holds the three repository subscriptions so onDestroyView can cancel any that are still
     * pending before binding is nulled.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private FragmentFilterBinding binding;
    /**
     * Host activity, set in onAttach and nulled in onDetach; applyFilter needs it to be non-null.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Set by FilterFragment_MembersInjector, which assigns this package-private field directly.
     */
    @Inject
    CategoryRepository categoryRepository;

    /**
     * Categories to mark as selected once the buttons exist; onCreate replaces this list with the
     * one from the arguments, and matching uses CategoryViewModel equality through contains.
     */
    private List<CategoryViewModel> preSelectedCategories = new ArrayList<>();
    /**
     * Per-section selections, filled by button taps and by prepopulateSelectedItem, then merged in
     * section order by applyFilter.
     */
    private final List<CategoryViewModel> selectedFoodCategories = new ArrayList<>();
    private final List<CategoryViewModel> selectedDrinkCategories = new ArrayList<>();
    private final List<CategoryViewModel> selectedOthersCategories = new ArrayList<>();
    /**
     * Section names to hide, compared against FilterType string forms; null or empty hides
     * nothing.
     */
    private String[] filterTypesToHide;

    public FilterFragment() {
    }

    /**
     * categories must really be an ArrayList, because it is cast to one before being stored; a
     * null filterTypesToHide is stored as is and later treated as hiding nothing.
     */
    public static FilterFragment newInstance(List<CategoryViewModel> categories, String[] filterTypesToHide) {
        FilterFragment fragment = new FilterFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(CATEGORIES_EXTRA, (ArrayList<? extends Parcelable>) categories);
        args.putStringArray(FILTER_TYPES_TO_HIDE, filterTypesToHide);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are restored when the fragment is recreated, so reading them here brings back
        // the same pre-selection and hidden sections.
        if (getArguments() != null) {
            preSelectedCategories = getArguments().getParcelableArrayList(CATEGORIES_EXTRA);
            filterTypesToHide = getArguments().getStringArray(FILTER_TYPES_TO_HIDE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        binding = FragmentFilterBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sections are hidden before loading starts; the three loads then run independently and
        // can finish in any order, each touching only its own layout and list.
        determineItemToHideInFilter();
        getFoodCategories();
        getDrinkCategories();
        getOthersCategories();
    }

    private void determineItemToHideInFilter() {
        // ArrayUtils.isEmpty is true for both null and zero-length arrays, which leaves every
        // section with the visibility set in the layout.
        if (ArrayUtils.isEmpty(filterTypesToHide)) return;

        List<String> filterTypes = new ArrayList<>(Arrays.asList(filterTypesToHide));

        // ALL hides every section, so {"DRINK"} hides only the drink section while {"ALL"} hides
        // all three; sections that are not hidden are set to VISIBLE explicitly.
        boolean isHideFood = filterTypes.contains(FilterType.ALL.toString()) || filterTypes.contains(FilterType.FOOD.toString());
        binding.linearlayoutFilterFood.setVisibility(isHideFood ? View.GONE : View.VISIBLE);

        boolean isHideDrink = filterTypes.contains(FilterType.ALL.toString()) || filterTypes.contains(FilterType.DRINK.toString());
        binding.linearlayoutFilterDrink.setVisibility(isHideDrink ? View.GONE : View.VISIBLE);

        boolean isHideOthers = filterTypes.contains(FilterType.ALL.toString()) || filterTypes.contains(FilterType.OTHER.toString());
        binding.linearlayoutFilterOther.setVisibility(isHideOthers ? View.GONE : View.VISIBLE);
    }

    private void getFoodCategories() {
        // The load is subscribed on a new thread and observed on the main thread, because
        // inflating and adding views must happen on the UI thread.
        Disposable disposable =
                categoryRepository.getFoodCategories()
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(categories -> {
                            inflateFoodCategories(categories);
                            // Prepopulation must follow inflation, because it finds categories
                            // through the tags of the buttons just added.
                            prepopulateSelectedItem(binding.foodLayout, preSelectedCategories, selectedFoodCategories);
                        }, Timber::e);
        compositeDisposable.add(disposable);
    }

    private void setFloatingActionButtonIcon(FloatingActionButton fab, CategoryViewModel category) {
        // DrawableUtil resolves the drawable by resource name in the current context;
        // DRAWABLE_SIZE_SUFFIX shows how that name is built.
        fab.setImageDrawable(DrawableUtil.getDrawableByName(category.getIcon() + DRAWABLE_SIZE_SUFFIX, getContext()));
    }

    /**
     * A non-null category gives the selected color from configuration, and null gives the
     * unselected light gray.
     */
    private void updateActionButtonBackgroundColor(FloatingActionButton fab, CategoryViewModel category) {
        if (category != null) {
            String icon = category.getIcon();
            // getType() must equal a CategoryType constant name, or valueOf throws
            // IllegalArgumentException; the color for that type is then looked up by the icon
            // name.
            Properties property = PropertiesUtil.loadColorConfigPropertiesByCategory(CategoryType.valueOf(category.getType()),
                    getContext());
            String colorValue = property.getProperty(icon);

            // Color.parseColor accepts strings such as "#RRGGBB" and throws
            // IllegalArgumentException on anything it cannot parse.
            fab.setBackgroundTintList(
                    ColorStateList.valueOf(Color.parseColor(colorValue))
            );
        } else {
            fab.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorLightGray)));
        }
    }

    /**
     * Adds one item view per category to foodLayout; each button's tag holds its
     * CategoryViewModel, which both the click handler and prepopulateSelectedItem read back.
     */
    private void inflateFoodCategories(List<CategoryViewModel> categories) {
        for (int i = 0; i < categories.size(); i++) {
            // With attachToRoot false the item gets layout params from foodLayout, while the
            // actual add is left to addView below.
            View myView = LayoutInflater.from(getContext()).inflate(R.layout.item_category, binding.foodLayout, false);
            FloatingActionButton fab = myView.findViewById(R.id.floatingactionbutton_item_categoryicon);
            TextView textView = myView.findViewById(R.id.textview_item_categoryname);

            fab.setTag(categories.get(i));
            setFloatingActionButtonIcon(fab, categories.get(i));
            textView.setText(categories.get(i).getName());

            // Toggles the tapped category: both the empty-list branch and the not-contained branch
            // add and color it, while a contained one is removed and grayed, so tapping A, B, then
            // A leaves [B].
            fab.setOnClickListener(view -> {
                CategoryViewModel category = (CategoryViewModel) view.getTag();
                if (selectedFoodCategories.isEmpty()) {
                    selectedFoodCategories.add(category);
                    updateActionButtonBackgroundColor((FloatingActionButton) view, category);
                } else {
                    // contains and remove rely on CategoryViewModel equality, and remove(Object)
                    // drops only the first match.
                    if (selectedFoodCategories.contains(category)) {
                        selectedFoodCategories.remove(category);
                        updateActionButtonBackgroundColor((FloatingActionButton) view, null);
                    } else {
                        selectedFoodCategories.add(category);
                        updateActionButtonBackgroundColor((FloatingActionButton) view, category);
                    }
                }
            });
            // Appending in loop order keeps the buttons in the order the repository returned the
            // categories.
            binding.foodLayout.addView(myView);
        }
    }

    private void getDrinkCategories() {
        Disposable disposable =
                categoryRepository.getDrinkCategories()
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(categories -> {
                            inflateDrinkCategories(categories);
                            prepopulateSelectedItem(binding.drinkLayout, preSelectedCategories, selectedDrinkCategories);
                        }, Timber::e);
        compositeDisposable.add(disposable);
    }

    /**
     * Works like inflateFoodCategories for drinkLayout and selectedDrinkCategories, except that an
     * exception while building the items is logged and stops the remaining items from being added.
     */
    private void inflateDrinkCategories(List<CategoryViewModel> categories) {
        try {
            for (int i = 0; i < categories.size(); i++) {
                View myView = LayoutInflater.from(getContext()).inflate(R.layout.item_category, binding.drinkLayout, false);
                FloatingActionButton fab = myView.findViewById(R.id.floatingactionbutton_item_categoryicon);
                TextView textView = myView.findViewById(R.id.textview_item_categoryname);

                fab.setTag(categories.get(i));
                setFloatingActionButtonIcon(fab, categories.get(i));

                textView.setText(categories.get(i).getName());

                fab.setOnClickListener(view -> {
                    CategoryViewModel category = (CategoryViewModel) view.getTag();
                    if (selectedDrinkCategories.isEmpty()) {
                        selectedDrinkCategories.add(category);
                        updateActionButtonBackgroundColor((FloatingActionButton) view, category);
                    } else {
                        if (selectedDrinkCategories.contains(category)) {
                            selectedDrinkCategories.remove(category);
                            updateActionButtonBackgroundColor((FloatingActionButton) view, null);
                        } else {
                            selectedDrinkCategories.add(category);
                            updateActionButtonBackgroundColor((FloatingActionButton) view, category);
                        }
                    }
                });

                binding.drinkLayout.addView(myView);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void getOthersCategories() {
        Disposable disposable =
                categoryRepository.getOthersCategories()
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(categories -> {
                            inflateOthersCategories(categories);
                            prepopulateSelectedItem(binding.othersLayout, preSelectedCategories, selectedOthersCategories);
                        }, Timber::e);
        compositeDisposable.add(disposable);
    }

    /**
     * Works like inflateDrinkCategories, using othersLayout and selectedOthersCategories.
     */
    private void inflateOthersCategories(List<CategoryViewModel> categories) {
        try {
            for (int i = 0; i < categories.size(); i++) {
                View myView = LayoutInflater.from(getContext()).inflate(R.layout.item_category, binding.othersLayout, false);
                FloatingActionButton fab = myView.findViewById(R.id.floatingactionbutton_item_categoryicon);
                TextView textView = myView.findViewById(R.id.textview_item_categoryname);

                fab.setTag(categories.get(i));
                setFloatingActionButtonIcon(fab, categories.get(i));

                textView.setText(categories.get(i).getName());

                fab.setOnClickListener(view -> {
                    CategoryViewModel category = (CategoryViewModel) view.getTag();
                    if (selectedOthersCategories.isEmpty()) {
                        selectedOthersCategories.add(category);
                        updateActionButtonBackgroundColor((FloatingActionButton) view, category);
                    } else {
                        if (selectedOthersCategories.contains(category)) {
                            selectedOthersCategories.remove(category);
                            updateActionButtonBackgroundColor((FloatingActionButton) view, null);
                        } else {
                            selectedOthersCategories.add(category);
                            updateActionButtonBackgroundColor((FloatingActionButton) view, category);
                        }
                    }
                });

                binding.othersLayout.addView(myView);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Walks the direct children of parent and, for each child that is a LinearLayout, its direct
     * children; every FloatingActionButton found whose tagged category appears in
     * preSelectedCategories is added to selectedCategories and colored, while buttons nested
     * deeper are not reached.
     */
    private void prepopulateSelectedItem(FlexboxLayout parent, List<CategoryViewModel> preSelectedCategories,
                                         List<CategoryViewModel> selectedCategories) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof LinearLayout) {
                LinearLayout linearLayout = (LinearLayout) child;
                for (int j = 0; j < linearLayout.getChildCount(); j++) {
                    View nestedChild = linearLayout.getChildAt(j);
                    if (nestedChild instanceof FloatingActionButton) {
                        FloatingActionButton fab = (FloatingActionButton) nestedChild;
                        CategoryViewModel category = (CategoryViewModel) fab.getTag();
                        // Only buttons in this section's layout are checked, so a pre-selected
                        // drink category never lands in the food list.
                        if (preSelectedCategories.contains(category)) {
                            selectedCategories.add(category);
                            updateActionButtonBackgroundColor(fab, category);
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the same two-level traversal as prepopulateSelectedItem but grays every button found,
     * whether it was selected or not.
     */
    private void clearLayoutFilter(FlexboxLayout parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof LinearLayout) {
                LinearLayout linearLayout = (LinearLayout) child;
                for (int j = 0; j < linearLayout.getChildCount(); j++) {
                    View nestedChild = linearLayout.getChildAt(j);
                    if (nestedChild instanceof FloatingActionButton) {
                        FloatingActionButton fab = (FloatingActionButton) nestedChild;
                        updateActionButtonBackgroundColor(fab, null);
                    }
                }
            }
        }
    }

    /**
     * Empties the selections before graying the buttons, so the lists and the views agree; it
     * needs binding, so call it only while the view exists, and it does not notify the listener.
     */
    public void clearFilter() {
        selectedFoodCategories.clear();
        selectedDrinkCategories.clear();
        selectedOthersCategories.clear();

        clearLayoutFilter(binding.foodLayout);
        clearLayoutFilter(binding.drinkLayout);
        clearLayoutFilter(binding.othersLayout);
    }

    /**
     * Concatenates food, then drink, then others, each in tap or prepopulation order, into a new
     * list that the listener can keep.
     */
    public void applyFilter() {
        List<CategoryViewModel> allCategories = new ArrayList<>();
        allCategories.addAll(selectedFoodCategories);
        allCategories.addAll(selectedDrinkCategories);
        allCategories.addAll(selectedOthersCategories);
        mListener.onClickApply(allCategories);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Fails at attach time if the host activity cannot receive onClickApply.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference after detach stops the fragment from holding on to the activity.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear cancels pending loads but leaves the container usable, so a recreated view can add
        // new subscriptions; it runs before binding is nulled, so no later callback reaches a null
        // binding.
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.clear();
        }
        binding = null;
    }

    /**
     * Implemented by the host activity to receive the merged selection when applyFilter is called.
     */
    public interface OnFragmentInteractionListener {
        void onClickApply(List<CategoryViewModel> categories);
    }
}
