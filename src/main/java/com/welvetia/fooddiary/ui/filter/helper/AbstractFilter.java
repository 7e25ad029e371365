package com.welvetia.fooddiary.ui.filter.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.google.android.material.chip.Chip;
import com.welvetia.fooddiary.R;
import com.welvetia.fooddiary.ui.filter.callback.FilterCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * AbstractFilter is the the main class that will help us in handling different filter types
 * but this is abstract because the logic for different filter will be handled in their different classes.
 */
public abstract class AbstractFilter<T> {

    /**
     * The filterLists is a list container where we adding our list that will be filtered.
     */
    private final List<T> filterLists = new ArrayList<>();

    private FilterCallback filterCallback;

    /**
     * Copies the given items into the internal list, so later changes to the caller's list do not
     * change the chips; the previous contents are dropped first.
     */
    public void setFilterLists(List<T> filterLists) {
        this.filterLists.clear();
        this.filterLists.addAll(filterLists);
    }

    /**
     * Returns the live internal list, not a copy; changes made through it affect the next
     * inflation and the click removal.
     */
    public List<T> getFilterLists() {
        return this.filterLists;
    }

    public void clearFilterLists() {
        this.filterLists.clear();
    }

    public void setFilterCallback(FilterCallback filterCallback) {
        this.filterCallback = filterCallback;
    }

    abstract String getDisplayText(T itemOfFilterLists);

    /**
     * @return: color of the chip for the given filter item
     */
    abstract int getColor(T item, Context context);

    /**
     * Inflate filter chips on it's view container
     */
    public void inflateFilterLists(Context context, ViewGroup viewGroupContainer) {

        // Chips are only appended; the container's existing children are kept, so an empty list
        // adds nothing.
        if (!filterLists.isEmpty()) {
            for (int i = 0; i < filterLists.size(); i++) {
                // attachToRoot is false because the chip is added explicitly below; the layout's
                // root must be a Chip or the cast fails.
                Chip chip = (Chip) LayoutInflater.from(context).inflate(R.layout.item_input_chip, viewGroupContainer, false);
                // The tag holds the item so the click handler can remove that exact item from the
                // list.
                chip.setTag(filterLists.get(i));
                chip.setText(getDisplayText(filterLists.get(i)));
                chip.setChipBackgroundColor(ColorStateList.valueOf(getColor(filterLists.get(i), context)));
                chip.setChipStrokeColor(ColorStateList.valueOf(getColor(filterLists.get(i), context)));
                chip.setOnClickListener(this::chipClickListener);
                viewGroupContainer.addView(chip);
            }
        }
    }

    /**
     * On click listener for inflated chips
     */
    private void chipClickListener(View view) {

        // Fades the chip from fully opaque to invisible over 250 ms before it is removed.
        Animation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(250); // set duration
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Removal waits for the fade to end; remove(Object) uses equals and drops only the
                // first match. filterCallback must be set before any chip is clicked.
                filterLists.remove(view.getTag());
                filterCallback.onClickToRemoveFilteredItem(view);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(anim);
    }
}
