/*
 * Binds the filter_rounded_button layout, whose root view is itself a MaterialButton, so getRoot
 * and label return the same button. Both inflate overloads inflate the layout without attaching
 * it, add it to the parent if asked, and then pass the view to bind, which casts it.
 */
package com.welvetia.fooddiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.welvetia.fooddiary.R;

public final class FilterRoundedButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton label;

  private FilterRoundedButtonBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterRoundedButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterRoundedButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here leaves the attach step to the check below, and attachToParent set to true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.filter_rounded_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterRoundedButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The label is the root itself, so a layout whose root is not a MaterialButton fails here with
    // ClassCastException.
    MaterialButton label = (MaterialButton) rootView;

    return new FilterRoundedButtonBinding((MaterialButton) rootView, label);
  }
}
