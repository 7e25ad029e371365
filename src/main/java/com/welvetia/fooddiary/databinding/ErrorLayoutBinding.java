/*
 * Binds error_layout, whose only view is its TextView root. inflate creates it, and bind wraps any
 * view handed to it, including one found inside another layout's binding. bind casts the view to
 * TextView and performs no child lookups.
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

/**
 * Binding for error_layout. The root is itself the TextView, so getRoot() and errorTextview
 * return the same object.
 */
public final class ErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView errorTextview;

  /**
   * Both arguments are the same TextView; bind passes it twice.
   */
  private ErrorLayoutBinding(@NonNull TextView rootView,
      @NonNull TextView errorTextview) {
    this.rootView = rootView;
    this.errorTextview = errorTextview;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching, if requested, happens next.
    View root = inflater.inflate(R.layout.error_layout, parent, false);
    // Attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorLayoutBinding bind(@NonNull View rootView) {
    // Explicit because no lookup dereferences rootView first; without it, the cast below would let
    // null through and leave the @NonNull fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casts without checking the type, so a view that is not a TextView throws ClassCastException.
    TextView errorTextview = (TextView) rootView;
    return new ErrorLayoutBinding((TextView) rootView, errorTextview);
  }
}
