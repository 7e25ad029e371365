/*
 * Holds the fragment_weight_history layout's FrameLayout root and its single RecyclerView. inflate
 * builds the views and delegates to bind, which throws with the missing id's name if the
 * RecyclerView is absent.
 */
package com.welvetia.fooddiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvetia.fooddiary.R;

public final class FragmentWeightHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewHistoryWeight;

  private FragmentWeightHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerviewHistoryWeight) {
    this.rootView = rootView;
    this.recyclerviewHistoryWeight = recyclerviewHistoryWeight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeightHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not turned into layout params, and the
    // view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeightHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null. The view is added only after inflation
    // and is then bound.
    View root = inflater.inflate(R.layout.fragment_weight_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeightHistoryBinding bind(@NonNull View rootView) {
    // Each required view's id is kept so a missing one can be reported by name.

    int id;
    missingId: {
      id = R.id.recyclerview_history_weight;
      RecyclerView recyclerviewHistoryWeight = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewHistoryWeight == null) {
        // Jumps past the return to the throw, where id still holds the RecyclerView's id.
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout.
      return new FragmentWeightHistoryBinding((FrameLayout) rootView, recyclerviewHistoryWeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
