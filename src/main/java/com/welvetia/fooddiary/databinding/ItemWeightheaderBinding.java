/*
 * Binds the item_weightheader layout, whose root is a LinearLayout holding a single year-month
 * text view. Both inflate overloads funnel into bind. bind looks up that one view and throws
 * NullPointerException naming its id when it is absent, so textviewItemYearmonth is never null on
 * a constructed instance.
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

public final class ItemWeightheaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textviewItemYearmonth;

  private ItemWeightheaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textviewItemYearmonth) {
    this.rootView = rootView;
    this.textviewItemYearmonth = textviewItemYearmonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeightheaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeightheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_weightheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeightheaderBinding bind(@NonNull View rootView) {
    // The root is cast only after this check passes. A tree missing the text view is therefore
    // reported by id even if its root is also not a LinearLayout.
    TextView textviewItemYearmonth = ViewBindings.findChildViewById(rootView, R.id.textview_item_yearmonth);
    if (textviewItemYearmonth == null) {
      String missingId = rootView.getResources().getResourceName(R.id.textview_item_yearmonth);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemWeightheaderBinding((LinearLayout) rootView, textviewItemYearmonth);
  }
}
