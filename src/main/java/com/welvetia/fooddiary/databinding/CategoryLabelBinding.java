/*
 * Binds a layout made of a single material button, exposed both as the root and as categoryLabel.
 * The inflate overloads inflate the layout, optionally attach it, and pass the root to bind. bind
 * casts the root instead of searching for a child.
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

public final class CategoryLabelBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton categoryLabel;

  private CategoryLabelBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton categoryLabel) {
    this.rootView = rootView;
    this.categoryLabel = categoryLabel;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind receives the button itself; with a true flag the parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.category_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryLabelBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" instead of failing later inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // categoryLabel and rootView are the same button, so text or click handling set on either
    // applies to the root.
    MaterialButton categoryLabel = (MaterialButton) rootView;
    return new CategoryLabelBinding((MaterialButton) rootView, categoryLabel);
  }
}
