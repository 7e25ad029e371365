/*
 * Binds the activity_detail layout into eleven typed view references plus its CoordinatorLayout
 * root. inflate creates the tree, unattached, and delegates to bind. bind resolves each child in
 * declaration order, from the two floating action buttons through the date and time rows and text
 * views to the toolbar and spacer, and constructs the binding only when all are present. A missing
 * id ends the lookup at once and is reported by resource name in a NullPointerException. Instances
 * are immutable, so a rebuilt layout needs a new bind call.
 */
package com.welvetia.fooddiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvetia.fooddiary.R;

/**
 * Binding for activity_detail, the read-only view of one record or entry.
 */
public final class ActivityDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton floatingactionbuttonDetailEdit;

  @NonNull
  public final FloatingActionButton floatingactionbuttonDetailIcon;

  @NonNull
  public final LinearLayout linearlayoutDetailDate;

  @NonNull
  public final LinearLayout linearlayoutDetailTimelayout;

  @NonNull
  public final TextView textviewDetailCategoryname;

  @NonNull
  public final TextView textviewDetailCategorytype;

  @NonNull
  public final TextView textviewDetailDate;

  @NonNull
  public final TextView textviewDetailDescription;

  @NonNull
  public final TextView textviewDetailTime;

  @NonNull
  public final Toolbar toolbarDetail;

  @NonNull
  public final View topView;

  /**
   * Takes every view already resolved; private access keeps construction behind bind's checks.
   */
  private ActivityDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton floatingactionbuttonDetailEdit,
      @NonNull FloatingActionButton floatingactionbuttonDetailIcon,
      @NonNull LinearLayout linearlayoutDetailDate,
      @NonNull LinearLayout linearlayoutDetailTimelayout,
      @NonNull TextView textviewDetailCategoryname, @NonNull TextView textviewDetailCategorytype,
      @NonNull TextView textviewDetailDate, @NonNull TextView textviewDetailDescription,
      @NonNull TextView textviewDetailTime, @NonNull Toolbar toolbarDetail, @NonNull View topView) {
    this.rootView = rootView;
    this.floatingactionbuttonDetailEdit = floatingactionbuttonDetailEdit;
    this.floatingactionbuttonDetailIcon = floatingactionbuttonDetailIcon;
    this.linearlayoutDetailDate = linearlayoutDetailDate;
    this.linearlayoutDetailTimelayout = linearlayoutDetailTimelayout;
    this.textviewDetailCategoryname = textviewDetailCategoryname;
    this.textviewDetailCategorytype = textviewDetailCategorytype;
    this.textviewDetailDate = textviewDetailDate;
    this.textviewDetailDescription = textviewDetailDescription;
    this.textviewDetailTime = textviewDetailTime;
    this.toolbarDetail = toolbarDetail;
    this.topView = topView;
  }

  /**
   * Returns the root handed to bind, already cast to CoordinatorLayout; no lookup happens here.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent, so the root gets no layout params from a container
   * until it is attached elsewhere.
   */
  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here in every case: with true, the inflater would return parent rather
    // than the layout root, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_detail, parent, false);
    // Attaching by hand keeps root as the layout's own top view; parent must be non-null on this
    // path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailBinding bind(@NonNull View rootView) {
    // Declared outside the block so the error path can read whichever id was tried last.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first failure; with both the edit button
      // and the time text absent, only floatingactionbutton_detail_edit is reported.
      id = R.id.floatingactionbutton_detail_edit;
      FloatingActionButton floatingactionbuttonDetailEdit = ViewBindings.findChildViewById(rootView, id);
      if (floatingactionbuttonDetailEdit == null) {
        break missingId;
      }

      id = R.id.floatingactionbutton_detail_icon;
      FloatingActionButton floatingactionbuttonDetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (floatingactionbuttonDetailIcon == null) {
        break missingId;
      }

      // The date and time rows are bound as LinearLayout; if the layout declares another class for
      // these ids, the assignment fails with a ClassCastException.
      id = R.id.linearlayout_detail_date;
      LinearLayout linearlayoutDetailDate = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutDetailDate == null) {
        break missingId;
      }

      id = R.id.linearlayout_detail_timelayout;
      LinearLayout linearlayoutDetailTimelayout = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutDetailTimelayout == null) {
        break missingId;
      }

      id = R.id.textview_detail_categoryname;
      TextView textviewDetailCategoryname = ViewBindings.findChildViewById(rootView, id);
      if (textviewDetailCategoryname == null) {
        break missingId;
      }

      id = R.id.textview_detail_categorytype;
      TextView textviewDetailCategorytype = ViewBindings.findChildViewById(rootView, id);
      if (textviewDetailCategorytype == null) {
        break missingId;
      }

      id = R.id.textview_detail_date;
      TextView textviewDetailDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDetailDate == null) {
        break missingId;
      }

      id = R.id.textview_detail_description;
      TextView textviewDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewDetailDescription == null) {
        break missingId;
      }

      id = R.id.textview_detail_time;
      TextView textviewDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewDetailTime == null) {
        break missingId;
      }

      id = R.id.toolbar_detail;
      Toolbar toolbarDetail = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDetail == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The root is cast, not looked up, so a root
      // of another type throws ClassCastException here.
      return new ActivityDetailBinding((CoordinatorLayout) rootView, floatingactionbuttonDetailEdit,
          floatingactionbuttonDetailIcon, linearlayoutDetailDate, linearlayoutDetailTimelayout,
          textviewDetailCategoryname, textviewDetailCategorytype, textviewDetailDate,
          textviewDetailDescription, textviewDetailTime, toolbarDetail, topView);
    }
    // Formats the id as its full resource name for the exception message, so the log names the
    // layout id directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
