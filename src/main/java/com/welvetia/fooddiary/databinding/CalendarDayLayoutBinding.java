/*
 * Binds the calendar day cell layout: a frame root holding a day layout view and a day text view.
 * Both inflate overloads deliver the root to bind. bind looks up both children by id and builds
 * the holder only if both are found; otherwise it throws with the name of the missing id.
 */
package com.welvetia.fooddiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvetia.fooddiary.R;

public final class CalendarDayLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View calendarDayLayout;

  @NonNull
  public final TextView calendarDayText;

  /**
   * Private, so instances come only from bind after both lookups have succeeded.
   */
  private CalendarDayLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull View calendarDayLayout, @NonNull TextView calendarDayText) {
    this.rootView = rootView;
    this.calendarDayLayout = calendarDayLayout;
    this.calendarDayText = calendarDayText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated root, not the parent, reaches bind; a true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.calendar_day_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayLayoutBinding bind(@NonNull View rootView) {
    int id;
    // calendarDayLayout is checked first, so if both children are absent the error names
    // calendarDayLayout and never calendarDayText.
    missingId: {
      id = R.id.calendarDayLayout;
      View calendarDayLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayLayout == null) {
        break missingId;
      }

      id = R.id.calendarDayText;
      TextView calendarDayText = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new CalendarDayLayoutBinding((FrameLayout) rootView, calendarDayLayout,
          calendarDayText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
