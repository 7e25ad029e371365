/*
 * Binds the stat-detail screen's layout to typed fields: a coordinator root holding a calendar, a
 * card, a list container, a toolbar and a top view. Callers either inflate the layout through one
 * of the two inflate overloads or pass an already inflated root straight to bind. Both routes end
 * in bind, which looks up all five required children by id and only then builds the holder. A
 * missing child aborts with a NullPointerException naming that id, so a caller never receives a
 * binding with an absent view.
 */
package com.welvetia.fooddiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.applandeo.materialcalendarview.CalendarView;
import com.google.android.material.card.MaterialCardView;
import com.welvetia.fooddiary.R;

public final class ActivityStatDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final MaterialCardView recordHolderCardView;

  @NonNull
  public final LinearLayout recordList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View topView;

  /**
   * Private, so the only way to get an instance is through bind, after every argument has been
   * found; the fields are final and set once here.
   */
  private ActivityStatDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CalendarView calendarView, @NonNull MaterialCardView recordHolderCardView,
      @NonNull LinearLayout recordList, @NonNull Toolbar toolbar, @NonNull View topView) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.recordHolderCardView = recordHolderCardView;
    this.recordList = recordList;
    this.toolbar = toolbar;
    this.topView = topView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from the
    // parent, while the flag below decides whether the view is actually added; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_stat_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is an early exit: each failed lookup breaks out with id still holding that
    // lookup's id, so the first absent view in this order is the one reported, e.g. calendar
    // present but recordHolderCardView absent reports recordHolderCardView.
    missingId: {
      id = R.id.calendar_view;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.recordHolderCardView;
      MaterialCardView recordHolderCardView = ViewBindings.findChildViewById(rootView, id);
      if (recordHolderCardView == null) {
        break missingId;
      }

      id = R.id.record_list;
      LinearLayout recordList = ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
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

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a CoordinatorLayout.
      return new ActivityStatDetailBinding((CoordinatorLayout) rootView, calendarView,
          recordHolderCardView, recordList, toolbar, topView);
    }
    // getResourceName turns the numeric id into a "package:id/name" string, so the message names
    // the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
