/*
 * Holds the two views of fragment_starred that callers use, a chip group and a list. inflate
 * builds the layout, and bind looks up the chip group and then the list inside the root, returning
 * a binding only when both are found and throwing otherwise.
 */
package com.welvetia.fooddiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.welvetia.fooddiary.R;

/**
 * Binding for fragment_starred: filter chips above the starred record list.
 */
public final class FragmentStarredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipGroup filterChipGroup;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentStarredBinding(@NonNull LinearLayout rootView,
      @NonNull ChipGroup filterChipGroup, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.filterChipGroup = filterChipGroup;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStarredBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStarredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself, which bind casts; attaching,
    // if requested, is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_starred, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStarredBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first miss; with recyclerView absent, the chip group has already
    // been found, but id is R.id.recyclerView when the block exits, so the error names the list.
    missingId: {
      id = R.id.filterChipGroup;
      ChipGroup filterChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (filterChipGroup == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout root is not a LinearLayout.
      return new FragmentStarredBinding((LinearLayout) rootView, filterChipGroup, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by its resource name as a NullPointerException rather than by
    // returning null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
