/*
 * Holds references to the views of the activity_manage layout so callers reach them as fields
 * instead of by repeated lookups. Either inflate overload creates the layout and hands its root to
 * bind. bind resolves eighteen ids under that root in a fixed order and builds the instance
 * through the private constructor. bind can also be called directly on a view tree that was
 * inflated elsewhere. All fields are final and set once, so a binding stays tied to the tree it
 * was built from and a replaced tree needs a fresh bind.
 */
package com.welvetia.fooddiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.welvetia.fooddiary.R;

/**
 * Binding for activity_manage: category pager on top, and below it the details panel (icon,
 * date, time, description) that appears once a category is chosen.
 */
public final class ActivityManageBinding implements ViewBinding {
  /**
   * The layout's top-level LinearLayout, kept private and exposed only through getRoot, whose
   * return type narrows View to LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is non-null once construction succeeds, because bind refuses to build
   * the object while any of them is absent.
   */
  @NonNull
  public final TextView categoryLabelBottom;

  @NonNull
  public final ImageView changeDate;

  @NonNull
  public final ImageView changeTime;

  @NonNull
  public final ImageView chooseDescription;

  @NonNull
  public final MaterialButton chooseEntry;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final EditText description;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final FloatingActionButton floatingactionbuttonManageIcon;

  @NonNull
  public final View lineBreakLayout;

  @NonNull
  public final LinearLayout linearlayoutManageTimelayout;

  @NonNull
  public final MaterialButton saveUpdateBtn;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final TextView time;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View topView;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private so the only way in is bind, which has already checked every argument against null; the
   * constructor only stores the references.
   */
  private ActivityManageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView categoryLabelBottom, @NonNull ImageView changeDate,
      @NonNull ImageView changeTime, @NonNull ImageView chooseDescription,
      @NonNull MaterialButton chooseEntry, @NonNull TextView date, @NonNull LinearLayout dateLayout,
      @NonNull EditText description, @NonNull LinearLayout detailsLayout,
      @NonNull FloatingActionButton floatingactionbuttonManageIcon, @NonNull View lineBreakLayout,
      @NonNull LinearLayout linearlayoutManageTimelayout, @NonNull MaterialButton saveUpdateBtn,
      @NonNull TabLayout tablayout, @NonNull TextView time, @NonNull Toolbar toolbar,
      @NonNull View topView, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.categoryLabelBottom = categoryLabelBottom;
    this.changeDate = changeDate;
    this.changeTime = changeTime;
    this.chooseDescription = chooseDescription;
    this.chooseEntry = chooseEntry;
    this.date = date;
    this.dateLayout = dateLayout;
    this.description = description;
    this.detailsLayout = detailsLayout;
    this.floatingactionbuttonManageIcon = floatingactionbuttonManageIcon;
    this.lineBreakLayout = lineBreakLayout;
    this.linearlayoutManageTimelayout = linearlayoutManageTimelayout;
    this.saveUpdateBtn = saveUpdateBtn;
    this.tablayout = tablayout;
    this.time = time;
    this.toolbar = toolbar;
    this.topView = topView;
    this.viewpager = viewpager;
  }

  /**
   * Returns the same root that bind received, not a copy, so changes made through it show on
   * screen.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root stays detached and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so it can build layout parameters that match it;
   * attachToRoot stays false and attaching is done by hand, so the returned root is the new view
   * rather than the parent.
   */
  @NonNull
  public static ActivityManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_manage, parent, false);
    // attachToParent true needs a non-null parent; the single-argument overload passes false, so
    // it never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id of the
    // lookup that failed.
    int id;
    // Each lookup stores its id first and breaks out on null, so only the first absent view in
    // this order is reported: with both change_time and toolbar absent, the message names
    // change_time.
    missingId: {
      id = R.id.category_label_bottom;
      // The generic result is cast to the declared type on assignment, so a view with this id but
      // of another class throws ClassCastException here instead of the error below.
      TextView categoryLabelBottom = ViewBindings.findChildViewById(rootView, id);
      if (categoryLabelBottom == null) {
        break missingId;
      }

      id = R.id.change_date;
      ImageView changeDate = ViewBindings.findChildViewById(rootView, id);
      if (changeDate == null) {
        break missingId;
      }

      id = R.id.change_time;
      ImageView changeTime = ViewBindings.findChildViewById(rootView, id);
      if (changeTime == null) {
        break missingId;
      }

      id = R.id.choose_description;
      ImageView chooseDescription = ViewBindings.findChildViewById(rootView, id);
      if (chooseDescription == null) {
        break missingId;
      }

      id = R.id.choose_entry;
      MaterialButton chooseEntry = ViewBindings.findChildViewById(rootView, id);
      if (chooseEntry == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.date_layout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.description;
      EditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.details_layout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.floatingactionbutton_manage_icon;
      FloatingActionButton floatingactionbuttonManageIcon = ViewBindings.findChildViewById(rootView, id);
      if (floatingactionbuttonManageIcon == null) {
        break missingId;
      }

      id = R.id.line_break_layout;
      View lineBreakLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineBreakLayout == null) {
        break missingId;
      }

      id = R.id.linearlayout_manage_timelayout;
      LinearLayout linearlayoutManageTimelayout = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutManageTimelayout == null) {
        break missingId;
      }

      id = R.id.save_update_btn;
      MaterialButton saveUpdateBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveUpdateBtn == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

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

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast of rootView to LinearLayout
      // fails with ClassCastException if the root is of another type.
      return new ActivityManageBinding((LinearLayout) rootView, categoryLabelBottom, changeDate,
          changeTime, chooseDescription, chooseEntry, date, dateLayout, description, detailsLayout,
          floatingactionbuttonManageIcon, lineBreakLayout, linearlayoutManageTimelayout,
          saveUpdateBtn, tablayout, time, toolbar, topView, viewpager);
    }
    // getResourceName turns the int id into its package:type/entry name, so a missing date_layout
    // yields a message ending in id/date_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull promise on bind and both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
