/*
 * Shows the drink categories from CategoryRepository as a row of icon buttons inside the flexbox
 * and reports taps to the host. When the view is created, the fragment tells the host, loads the
 * list off the main thread and then inflates one item per category on the main thread, tagging
 * each button with its view model. A tap passes that view model to the host's onSelectCategory. A
 * CategorySelectedEvent received through EventBus recolors the buttons so that only the matching
 * one keeps its configured color. The host must implement OnFragmentInteractionListener, and
 * setCategoryLabel must be called before a load for a category to be highlighted by name.
 */
package com.welvetia.fooddiary.ui.manage.fragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvetia.fooddiary.R;
import com.welvetia.fooddiary.data.enums.CategoryType;
import com.welvetia.fooddiary.data.model.vm.CategoryViewModel;
import com.welvetia.fooddiary.data.repository.CategoryRepository;
import com.welvetia.fooddiary.databinding.FragmentDrinkBinding;
import com.welvetia.fooddiary.event.CategorySelectedEvent;
import com.welvetia.fooddiary.ui.base.BaseFragment;
import com.welvetia.fooddiary.util.DrawableUtil;
import com.welvetia.fooddiary.util.PropertiesUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class DrinkFragment extends BaseFragment {
    /**
     * Appended to a category's icon name to build the drawable resource name, so an icon "tea" is
     * looked up as "tea_24dp".
     */
    private static final String DRAWABLE_SIZE_SUFFIX = "_24dp";
    /**
     * Holds every repository subscription started by getDrinkCategories. Clearing it in
     * onDestroyView disposes them, so a late result is never delivered into a released binding.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    @Inject
    CategoryRepository categoryRepository;
    /**
     * Buttons in the same order as the last category list. inflateCategories rebuilds this list
     * and the event handler walks it to recolor.
     */
    private final List<FloatingActionButton> floatingActionButtons = new ArrayList<>();
    private FragmentDrinkBinding binding;
    /**
     * The hosting context, set in onAttach and nulled in onDetach; onViewCreated and the button
     * click lambdas call through it.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Name of the category to pre-highlight when the buttons are next built. A null or empty value
     * highlights nothing.
     */
    private String categoryLabel;

    /**
     * Returns a fragment with an empty argument Bundle; nothing is passed through arguments.
     */
    public static DrinkFragment newInstance() {
        final DrinkFragment fragment = new DrinkFragment();
        final Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for CategorySelectedEvent once for the whole fragment lifetime, not per view;
        // onDestroy balances it with unregister.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because inflateCategories reaches the flexbox through it after the
        // asynchronous load.
        binding = FragmentDrinkBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before the load starts, and the result is posted to the main thread later, so
        // anything the host does synchronously here, such as setCategoryLabel, is in place before
        // the buttons are built.
        mListener.onViewCreated();
        getDrinkCategories();
    }

    /**
     * Each call adds a new subscription. Errors are only logged through Timber, and the buttons
     * already shown stay as they are.
     */
    private void getDrinkCategories() {
        final Disposable d = categoryRepository.getDrinkCategories()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::inflateCategories,
                        Timber::e);

        compositeDisposable.add(d);
    }

    /**
     * Starts from an empty container and button list, so a reload replaces the old items instead
     * of adding to them; three categories give three items and three list entries, in the same
     * order.
     */
    private void inflateCategories(@NonNull List<CategoryViewModel> categories) {
        binding.flexbox.removeAllViews();
        floatingActionButtons.clear();

        for (CategoryViewModel category : categories) {
            final View categoryItem = LayoutInflater.from(getContext()).inflate(R.layout.item_category, binding.flexbox, false);
            final FloatingActionButton floatingActionButton = categoryItem.findViewById(R.id.floatingactionbutton_item_categoryicon);
            final TextView textView = categoryItem.findViewById(R.id.textview_item_categoryname);
            // The tag is the only link from a button back to its category; both the click listener
            // and the event handler read it.
            floatingActionButton.setTag(category);

            setFloatingActionButtonIcon(floatingActionButton, category);
            textView.setText(category.getName());

            // Only the category whose name equals categoryLabel gets its configured tint here; the
            // other buttons keep the default tint from the item layout.
            if (!TextUtils.isEmpty(categoryLabel) && categoryLabel.equals(category.getName())) setFloatingActionButtonBackgroundColor(floatingActionButton, category);

            // Reads the view model from the tag at click time and leaves it to the host to decide
            // what a selection does.
            floatingActionButton.setOnClickListener(view -> mListener.onSelectCategory((CategoryViewModel) view.getTag()));
            binding.flexbox.addView(categoryItem);
            floatingActionButtons.add(floatingActionButton);
        }
    }

    /**
     * Recolors every current button. The one whose tag equals the given view model gets its
     * configured color and all others get colorLightGray. Matching depends on
     * CategoryViewModel.equals.
     */
    private void updateActionButtonBackgroundColorOnClick(CategoryViewModel categoryViewModel) {
        for (FloatingActionButton floatingActionButton : this.floatingActionButtons) {
            if (floatingActionButton.getTag().equals(categoryViewModel)) {
                final String icon = categoryViewModel.getIcon();
                // The category type string selects a color Properties set through
                // CategoryType.valueOf, the icon name is the key, and Color.parseColor turns the
                // value into an int; for example "#FF0000" gives opaque red.
                final int backgroundColor = Color.parseColor(PropertiesUtil.loadColorConfigPropertiesByCategory(CategoryType.valueOf(categoryViewModel.getType()), getContext()).getProperty(icon));
                final ColorStateList colorStateList = ColorStateList.valueOf(backgroundColor);
                floatingActionButton.setBackgroundTintList(colorStateList);
            } else {
                final ColorStateList colorStateList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorLightGray));
                floatingActionButton.setBackgroundTintList(colorStateList);
            }
        }
    }

    private void setFloatingActionButtonIcon(FloatingActionButton floatingActionButton, CategoryViewModel category) {
        // Resolves the drawable by resource name, e.g. icon "juice" becomes "juice_24dp".
        Drawable icon = DrawableUtil.getDrawableByName(category.getIcon() + DRAWABLE_SIZE_SUFFIX, getContext());
        floatingActionButton.setImageDrawable(icon);
    }

    private void setFloatingActionButtonBackgroundColor(FloatingActionButton floatingActionButton, CategoryViewModel category) {
        final String icon = category.getIcon();
        // Uses the same type-and-icon color lookup as the click recoloring, applied to one button
        // while the list is built.
        final int backgroundColor = Color.parseColor(PropertiesUtil.loadColorConfigPropertiesByCategory(CategoryType.valueOf(category.getType()), getContext()).getProperty(icon));
        final ColorStateList colorStateList = ColorStateList.valueOf(backgroundColor);
        floatingActionButton.setBackgroundTintList(colorStateList);
    }

    /**
     * Only read by inflateCategories, so a new label shows on the next load or
     * notifyUpdateCategories, not on the buttons already shown.
     */
    public void setCategoryLabel(String label) {
        this.categoryLabel = label;
    }

    /**
     * Reloads from the repository and rebuilds all buttons, applying the current categoryLabel
     * again.
     */
    public void notifyUpdateCategories() {
        getDrinkCategories();
    }

    /**
     * EventBus calls this on the main thread whatever thread posted the event, so button tints are
     * always changed on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeCategorySelectedEvent(CategorySelectedEvent event) {
        updateActionButtonBackgroundColorOnClick(event.getCategoryViewModel());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The host activity has to implement the listener; any other context fails fast when
        // attached.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Drops the host reference so the fragment stops holding the activity after it is
        // detached.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // clear instead of dispose so the container still accepts subscriptions when the view is recreated
        if (!compositeDisposable.isDisposed()) compositeDisposable.clear();

        // The view hierarchy is gone, so the binding is released here and created again in
        // onCreateView.
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so events stop reaching this instance once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Callbacks the host implements: onViewCreated is called each time the view is created, and
     * onSelectCategory receives the tapped button's view model.
     */
    public interface OnFragmentInteractionListener {
        void onViewCreated();

        void onSelectCategory(CategoryViewModel categoryViewModel);
    }
}
