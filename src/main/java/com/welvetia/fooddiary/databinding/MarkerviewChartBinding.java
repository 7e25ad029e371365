/*
 * Binds the markerview_chart layout, a LinearLayout root holding one marker text view. Inflation
 * through either overload hands the new tree to bind. bind requires textview_marker to be present
 * and throws NullPointerException naming it otherwise. On success, the binding keeps the root and
 * the text view and nothing else.
 */
package com.welvetia.fooddiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvetia.fooddiary.R;

public final class MarkerviewChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textviewMarker;

  private MarkerviewChartBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textviewMarker) {
    this.rootView = rootView;
    this.textviewMarker = textviewMarker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerviewChartBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it carries no params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerviewChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. When attachToParent is true, the parent must be
    // non-null because addView below does the attaching.
    View root = inflater.inflate(R.layout.markerview_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerviewChartBinding bind(@NonNull View rootView) {
    TextView textviewMarker = ViewBindings.findChildViewById(rootView, R.id.textview_marker);
    if (textviewMarker == null) {
      String missingId = rootView.getResources().getResourceName(R.id.textview_marker);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only after the marker view was found. The root cast to LinearLayout throws
    // ClassCastException for any other root type.
    return new MarkerviewChartBinding((LinearLayout) rootView, textviewMarker);
  }
}
