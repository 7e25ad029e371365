/*
 * Holds typed references to the views of the item_weight layout: a card root containing a circle
 * view, the frame around it, a details row, and text views for date and weight. A caller either
 * inflates the layout through one of the two inflate methods, which both end in bind, or passes an
 * already inflated tree to bind directly. bind resolves each of the five children by id once and
 * throws if any is absent. As a result, every public field of a constructed instance is non-null,
 * and the fields never change afterwards.
 */
package com.welvetia.fooddiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.welvetia.fooddiary.R;
import com.mikhaellopez.circleview.CircleView;

public final class ItemWeightBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final CircleView circleView;

  @NonNull
  public final FrameLayout circleViewLayout;

  @NonNull
  public final LinearLayout linearlayoutWeightDetails;

  @NonNull
  public final TextView textviewItemDate;

  @NonNull
  public final TextView textviewItemWeight;

  private ItemWeightBinding(@NonNull MaterialCardView rootView, @NonNull CircleView circleView,
      @NonNull FrameLayout circleViewLayout, @NonNull LinearLayout linearlayoutWeightDetails,
      @NonNull TextView textviewItemDate, @NonNull TextView textviewItemWeight) {
    this.rootView = rootView;
    this.circleView = circleView;
    this.circleViewLayout = circleViewLayout;
    this.linearlayoutWeightDetails = linearlayoutWeightDetails;
    this.textviewItemDate = textviewItemDate;
    this.textviewItemWeight = textviewItemWeight;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. No parent-specific layout params are generated for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is still passed so that the root's
    // layout attributes become params for that parent type. Attaching happens only in the branch
    // below, so parent must be non-null whenever attachToParent is true, or addView on null throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeightBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    // Each step sets id before its lookup and breaks out on null. The first missing view in this
    // order is the one reported, and the views after it are not searched.
    missingId: {
      id = R.id.circleView;
      CircleView circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.circleViewLayout;
      FrameLayout circleViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (circleViewLayout == null) {
        break missingId;
      }

      id = R.id.linearlayout_weight_details;
      LinearLayout linearlayoutWeightDetails = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutWeightDetails == null) {
        break missingId;
      }

      id = R.id.textview_item_date;
      TextView textviewItemDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewItemDate == null) {
        break missingId;
      }

      id = R.id.textview_item_weight;
      TextView textviewItemWeight = ViewBindings.findChildViewById(rootView, id);
      if (textviewItemWeight == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast to MaterialCardView happens after
      // the child checks, so a missing child is reported before a wrong root type would be.
      return new ItemWeightBinding((MaterialCardView) rootView, circleView, circleViewLayout,
          linearlayoutWeightDetails, textviewItemDate, textviewItemWeight);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
