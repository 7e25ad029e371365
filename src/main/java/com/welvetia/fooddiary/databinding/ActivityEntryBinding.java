/*
 * Holds references to the five required child views of activity_entry and its CoordinatorLayout
 * root. inflate builds the tree without attaching and delegates to bind, which looks the children
 * up by id one at a time. It returns a binding only when none is null; otherwise it throws a
 * NullPointerException that names the first missing id. Fields are final and set once, so a
 * re-inflated layout needs a new binding.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.welvetia.fooddiary.R;

/**
 * Binding for activity_entry. fragmentContainer hosts the entry list fragment.
 */
public final class ActivityEntryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton extendedfloatingactionbuttonEntryNewentry;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final MaterialButton materialbuttonEntryQuerycategory;

  @NonNull
  public final Toolbar toolbarEntry;

  @NonNull
  public final View topView;

  private ActivityEntryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExtendedFloatingActionButton extendedfloatingactionbuttonEntryNewentry,
      @NonNull FrameLayout fragmentContainer,
      @NonNull MaterialButton materialbuttonEntryQuerycategory, @NonNull Toolbar toolbarEntry,
      @NonNull View topView) {
    this.rootView = rootView;
    this.extendedfloatingactionbuttonEntryNewentry = extendedfloatingactionbuttonEntryNewentry;
    this.fragmentContainer = fragmentContainer;
    this.materialbuttonEntryQuerycategory = materialbuttonEntryQuerycategory;
    this.toolbarEntry = toolbarEntry;
    this.topView = topView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; attaching through addView afterwards keeps root as the
   * layout's top view, which bind expects. When attachToParent is true, parent must not be null.
   */
  @NonNull
  public static ActivityEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEntryBinding bind(@NonNull View rootView) {
    int id;
    // Every break below leaves the block with id set to the lookup that failed.
    missingId: {
      id = R.id.extendedfloatingactionbutton_entry_newentry;
      ExtendedFloatingActionButton extendedfloatingactionbuttonEntryNewentry = ViewBindings.findChildViewById(rootView, id);
      if (extendedfloatingactionbuttonEntryNewentry == null) {
        break missingId;
      }

      // activity_filter uses the same fragment_container id name; because lookup is confined to
      // this root's children, each binding resolves its own container.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.materialbutton_entry_querycategory;
      MaterialButton materialbuttonEntryQuerycategory = ViewBindings.findChildViewById(rootView, id);
      if (materialbuttonEntryQuerycategory == null) {
        break missingId;
      }

      id = R.id.toolbar_entry;
      Toolbar toolbarEntry = ViewBindings.findChildViewById(rootView, id);
      if (toolbarEntry == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout rather than looked up; any other root class fails
      // with ClassCastException.
      return new ActivityEntryBinding((CoordinatorLayout) rootView,
          extendedfloatingactionbuttonEntryNewentry, fragmentContainer,
          materialbuttonEntryQuerycategory, toolbarEntry, topView);
    }
    // Turns the numeric id into its resource name for the message, for example one ending in
    // id/materialbutton_entry_querycategory.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
