/*
 * Binds the item_icon layout, whose root view is itself the floating action button, so no child
 * lookup is needed and bind only casts the root.
 */
package com.welvetia.fooddiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvetia.fooddiary.R;

public final class ItemIconBinding implements ViewBinding {
  @NonNull
  private final FloatingActionButton rootView;

  /**
   * Refers to the same object as rootView, since the layout has no child to find.
   */
  @NonNull
  public final FloatingActionButton floatingactionbuttonAllIcon;

  private ItemIconBinding(@NonNull FloatingActionButton rootView,
      @NonNull FloatingActionButton floatingactionbuttonAllIcon) {
    this.rootView = rootView;
    this.floatingactionbuttonAllIcon = floatingactionbuttonAllIcon;
  }

  @Override
  @NonNull
  public FloatingActionButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIconBinding bind(@NonNull View rootView) {
    // Rejects a null root here, because casting null would not fail and would yield a binding with
    // null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a FloatingActionButton.
    FloatingActionButton floatingactionbuttonAllIcon = (FloatingActionButton) rootView;

    return new ItemIconBinding((FloatingActionButton) rootView, floatingactionbuttonAllIcon);
  }
}
