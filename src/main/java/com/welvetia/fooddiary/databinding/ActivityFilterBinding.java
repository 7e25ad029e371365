/*
 * Binds the activity_filter layout: a CoordinatorLayout root with an apply button, a fragment
 * container, a toolbar and a spacer view. inflate creates the tree and passes its root to bind,
 * which resolves the four children in that order and constructs the binding only when each is
 * found. A missing id stops binding with a NullPointerException naming it.
 */
package com.welvetia.fooddiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.welvetia.fooddiary.R;

/**
 * Binding for activity_filter. fragmentContainer hosts the filter fragment.
 */
public final class ActivityFilterBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton extendedfloatingactionbuttonFilterApplyfilter;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View topView;

  private ActivityFilterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExtendedFloatingActionButton extendedfloatingactionbuttonFilterApplyfilter,
      @NonNull FrameLayout fragmentContainer, @NonNull Toolbar toolbar, @NonNull View topView) {
    this.rootView = rootView;
    this.extendedfloatingactionbuttonFilterApplyfilter = extendedfloatingactionbuttonFilterApplyfilter;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
    this.topView = topView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so the inflater returns the inflated root for bind; attaching is then
   * done with addView, which needs a non-null parent.
   */
  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup skips construction and lands on the error path, with id still set to
    // the failed lookup.
    missingId: {
      id = R.id.extendedfloatingactionbutton_filter_applyfilter;
      ExtendedFloatingActionButton extendedfloatingactionbuttonFilterApplyfilter = ViewBindings.findChildViewById(rootView, id);
      if (extendedfloatingactionbuttonFilterApplyfilter == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The plain id toolbar is also used by activity_gen_search; the search covers only this
      // root's children, so the two do not clash.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The root cast happens only after all lookups pass; a root of another class throws
      // ClassCastException.
      return new ActivityFilterBinding((CoordinatorLayout) rootView,
          extendedfloatingactionbuttonFilterApplyfilter, fragmentContainer, toolbar, topView);
    }
    // Converts the id to its resource name so the message says which view is missing, not just a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
