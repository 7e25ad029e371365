/*
 * Binds a layout whose root is itself the only view of interest, a single text view exposed both
 * as the root and as legendText1. The inflate overloads inflate the layout, optionally attach it,
 * and pass the root to bind. bind does no id lookup; it only casts the given root.
 */
package com.welvetia.fooddiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvetia.fooddiary.R;

public final class CalendarDayTitleTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView legendText1;

  private CalendarDayTitleTextBinding(@NonNull TextView rootView,
      @NonNull TextView legendText1) {
    this.rootView = rootView;
    this.legendText1 = legendText1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayTitleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDayTitleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_day_title_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayTitleTextBinding bind(@NonNull View rootView) {
    // This explicit check makes a null root fail with the message "rootView"; the only other
    // failure is a ClassCastException from the casts below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // legendText1 and rootView end up as the same object, so styling one changes what getRoot
    // returns.
    TextView legendText1 = (TextView) rootView;
    return new CalendarDayTitleTextBinding((TextView) rootView, legendText1);
  }
}
