/*
 * Wraps the item_suggestion_chip layout, whose root is a single Chip, and exposes only that chip
 * through getRoot.
 */
package com.welvetia.fooddiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.welvetia.fooddiary.R;

public final class ItemSuggestionChipBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private ItemSuggestionChipBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggestionChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestionChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null. The view is added after inflation so
    // that bind gets the chip, not the parent.
    View root = inflater.inflate(R.layout.item_suggestion_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestionChipBinding bind(@NonNull View rootView) {
    // Guards against a null root, which the cast below would let through unchanged.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a Chip.
    return new ItemSuggestionChipBinding((Chip) rootView);
  }
}
