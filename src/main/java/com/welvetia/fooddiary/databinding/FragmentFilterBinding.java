/*
 * Collects the category sections of fragment_filter: for each of drink, food and other there is a
 * LinearLayout section and a FlexboxLayout that holds its buttons. inflate builds the layout and
 * bind resolves all six children by id, so callers get either a complete binding or an exception
 * naming the first id not found. The fields are public and final, so callers read the views
 * directly without further lookups.
 */
package com.welvetia.fooddiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.welvetia.fooddiary.R;

/**
 * Binding for fragment_filter: one titled section of category buttons per category type.
 */
public final class FragmentFilterBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FlexboxLayout drinkLayout;

  @NonNull
  public final FlexboxLayout foodLayout;

  /**
   * The three section fields are LinearLayouts and the three button containers are FlexboxLayouts;
   * each lookup in bind is assigned to that declared type, so a view of another type throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout linearlayoutFilterDrink;

  @NonNull
  public final LinearLayout linearlayoutFilterFood;

  @NonNull
  public final LinearLayout linearlayoutFilterOther;

  @NonNull
  public final FlexboxLayout othersLayout;

  private FragmentFilterBinding(@NonNull NestedScrollView rootView,
      @NonNull FlexboxLayout drinkLayout, @NonNull FlexboxLayout foodLayout,
      @NonNull LinearLayout linearlayoutFilterDrink, @NonNull LinearLayout linearlayoutFilterFood,
      @NonNull LinearLayout linearlayoutFilterOther, @NonNull FlexboxLayout othersLayout) {
    this.rootView = rootView;
    this.drinkLayout = drinkLayout;
    this.foodLayout = foodLayout;
    this.linearlayoutFilterDrink = linearlayoutFilterDrink;
    this.linearlayoutFilterFood = linearlayoutFilterFood;
    this.linearlayoutFilterOther = linearlayoutFilterOther;
    this.othersLayout = othersLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than parent; attaching, when
    // asked for, follows and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in the order drink_layout, food_layout, the three section ids, then
    // others_layout; with food_layout absent the block exits after two lookups and the message
    // names food_layout.
    missingId: {
      id = R.id.drink_layout;
      FlexboxLayout drinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (drinkLayout == null) {
        break missingId;
      }

      id = R.id.food_layout;
      FlexboxLayout foodLayout = ViewBindings.findChildViewById(rootView, id);
      if (foodLayout == null) {
        break missingId;
      }

      id = R.id.linearlayout_filter_drink;
      LinearLayout linearlayoutFilterDrink = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutFilterDrink == null) {
        break missingId;
      }

      id = R.id.linearlayout_filter_food;
      LinearLayout linearlayoutFilterFood = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutFilterFood == null) {
        break missingId;
      }

      id = R.id.linearlayout_filter_other;
      LinearLayout linearlayoutFilterOther = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutFilterOther == null) {
        break missingId;
      }

      id = R.id.others_layout;
      FlexboxLayout othersLayout = ViewBindings.findChildViewById(rootView, id);
      if (othersLayout == null) {
        break missingId;
      }

      // Casts the root to NestedScrollView and passes the found children in the constructor's
      // parameter order.
      return new FragmentFilterBinding((NestedScrollView) rootView, drinkLayout, foodLayout,
          linearlayoutFilterDrink, linearlayoutFilterFood, linearlayoutFilterOther, othersLayout);
    }
    // Only reachable through a break, so id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
