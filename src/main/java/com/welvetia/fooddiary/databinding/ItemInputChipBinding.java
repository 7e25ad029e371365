/*
 * Wraps the item_input_chip layout, whose root is a single Chip, with inflate and bind entry
 * points; the binding holds only that root.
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

public final class ItemInputChipBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private ItemInputChipBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInputChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInputChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand afterwards, so bind always receives the chip itself; a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_input_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInputChipBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass through the cast and produce a binding whose root
    // is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemInputChipBinding((Chip) rootView);
  }
}
