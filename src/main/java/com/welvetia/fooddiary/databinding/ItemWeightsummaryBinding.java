/*
 * Wraps the item_weightsummary layout: a LinearLayout root with four text views for date,
 * difference, heaviest and lightest values. Inflation through either overload ends in bind. bind
 * resolves the four views in a fixed order and either builds the binding with all of them or
 * throws for the first one missing. After construction the binding only hands out these
 * references; it keeps no other state and does not write to the views.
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

public final class ItemWeightsummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textviewItemDate;

  @NonNull
  public final TextView textviewItemDifference;

  @NonNull
  public final TextView textviewItemHeaviest;

  @NonNull
  public final TextView textviewItemLightest;

  private ItemWeightsummaryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textviewItemDate, @NonNull TextView textviewItemDifference,
      @NonNull TextView textviewItemHeaviest, @NonNull TextView textviewItemLightest) {
    this.rootView = rootView;
    this.textviewItemDate = textviewItemDate;
    this.textviewItemDifference = textviewItemDifference;
    this.textviewItemHeaviest = textviewItemHeaviest;
    this.textviewItemLightest = textviewItemLightest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeightsummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into params, and the caller gets
    // a detached view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeightsummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. The addView below is the sole place
    // where the view is attached.
    View root = inflater.inflate(R.layout.item_weightsummary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeightsummaryBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    // Lookups run in the order date, difference, heaviest, lightest. If both heaviest and lightest
    // were missing, the message names only textview_item_heaviest, because the break happens at
    // the first null.
    missingId: {
      id = R.id.textview_item_date;
      TextView textviewItemDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewItemDate == null) {
        break missingId;
      }

      id = R.id.textview_item_difference;
      TextView textviewItemDifference = ViewBindings.findChildViewById(rootView, id);
      if (textviewItemDifference == null) {
        break missingId;
      }

      id = R.id.textview_item_heaviest;
      TextView textviewItemHeaviest = ViewBindings.findChildViewById(rootView, id);
      if (textviewItemHeaviest == null) {
        break missingId;
      }

      id = R.id.textview_item_lightest;
      TextView textviewItemLightest = ViewBindings.findChildViewById(rootView, id);
      if (textviewItemLightest == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The root is cast to LinearLayout here, so a
      // different root type surfaces as ClassCastException rather than as the missing-view
      // message.
      return new ItemWeightsummaryBinding((LinearLayout) rootView, textviewItemDate,
          textviewItemDifference, textviewItemHeaviest, textviewItemLightest);
    }
    // id still holds the value assigned just before the failing lookup. That is why id is set
    // ahead of each findChildViewById call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
