/*
 * Holds typed references to the views of the activity_category layout. The inflate overloads
 * create the view tree and hand its root to bind, which looks up each required child by id and
 * builds the immutable binding. Lookup stops at the first id that cannot be found and throws a
 * NullPointerException naming that resource. A layout edit that drops or renames one of these ids
 * therefore fails at bind time rather than at first use.
 */
package com.welvetia.fooddiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.welvetia.fooddiary.R;

/**
 * Binding for activity_category. The root CoordinatorLayout is also
 * coordinatorlayoutCategoryBackground, the Snackbar parent.
 */
public final class ActivityCategoryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorlayoutCategoryBackground;

  @NonNull
  public final ExtendedFloatingActionButton extendedfloatingactionbuttonCategoryNewcategory;

  @NonNull
  public final TabLayout tablayoutCategory;

  @NonNull
  public final Toolbar toolbarCategory;

  @NonNull
  public final View topView;

  @NonNull
  public final ViewPager viewpagerCategory;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ActivityCategoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorlayoutCategoryBackground,
      @NonNull ExtendedFloatingActionButton extendedfloatingactionbuttonCategoryNewcategory,
      @NonNull TabLayout tablayoutCategory, @NonNull Toolbar toolbarCategory, @NonNull View topView,
      @NonNull ViewPager viewpagerCategory) {
    this.rootView = rootView;
    this.coordinatorlayoutCategoryBackground = coordinatorlayoutCategoryBackground;
    this.extendedfloatingactionbuttonCategoryNewcategory = extendedfloatingactionbuttonCategoryNewcategory;
    this.tablayoutCategory = tablayoutCategory;
    this.toolbarCategory = toolbarCategory;
    this.topView = topView;
    this.viewpagerCategory = viewpagerCategory;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, so the inflater returns the new layout
   * root instead of the parent; the parent is still passed so the root gets its layout params from
   * it. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried, so the
    // code after it reports exactly the first missing view in lookup order.
    missingId: {
      // Taken by cast rather than by lookup; a root of another class fails here with
      // ClassCastException before any child is searched.
      CoordinatorLayout coordinatorlayoutCategoryBackground = (CoordinatorLayout) rootView;

      id = R.id.extendedfloatingactionbutton_category_newcategory;
      ExtendedFloatingActionButton extendedfloatingactionbuttonCategoryNewcategory = ViewBindings.findChildViewById(rootView, id);
      if (extendedfloatingactionbuttonCategoryNewcategory == null) {
        break missingId;
      }

      id = R.id.tablayout_category;
      TabLayout tablayoutCategory = ViewBindings.findChildViewById(rootView, id);
      if (tablayoutCategory == null) {
        break missingId;
      }

      id = R.id.toolbar_category;
      Toolbar toolbarCategory = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCategory == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.viewpager_category;
      ViewPager viewpagerCategory = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerCategory == null) {
        break missingId;
      }

      return new ActivityCategoryBinding((CoordinatorLayout) rootView,
          coordinatorlayoutCategoryBackground, extendedfloatingactionbuttonCategoryNewcategory,
          tablayoutCategory, toolbarCategory, topView, viewpagerCategory);
    }
    // getResourceName turns the int id into its full package:id/name form; for example, a missing
    // tab layout is reported with a name ending in id/tablayout_category.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
