/*
 * Binds the second record detail layout, whose LinearLayout root also serves as the recordLayout
 * field. The inflate overloads create the view tree and pass its root to bind. bind searches for
 * six descendants by id in a fixed order and builds the binding only when all six are present;
 * otherwise it throws naming the first missing id. Callers reach the views through getRoot and the
 * public final fields.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvetia.fooddiary.R;

public final class RecordDetailLayoutV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  @NonNull
  public final FloatingActionButton floatingactionbuttonStatdetailIcon;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout linearlayoutDetailDatetimelayout;

  /**
   * Always the same object as rootView, so changing it changes the root of the whole layout.
   */
  @NonNull
  public final LinearLayout recordLayout;

  @NonNull
  public final TextView time;

  private RecordDetailLayoutV2Binding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull TextView description,
      @NonNull FloatingActionButton floatingactionbuttonStatdetailIcon, @NonNull TextView label,
      @NonNull LinearLayout linearlayoutDetailDatetimelayout, @NonNull LinearLayout recordLayout,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.date = date;
    this.description = description;
    this.floatingactionbuttonStatdetailIcon = floatingactionbuttonStatdetailIcon;
    this.label = label;
    this.linearlayoutDetailDatetimelayout = linearlayoutDetailDatetimelayout;
    this.recordLayout = recordLayout;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordDetailLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: the returned root is detached and carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordDetailLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.record_detail_layout_v2, parent, false);
    // Attaching here rather than through inflate keeps the value handed to bind as this layout's
    // root, never the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordDetailLayoutV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.floatingactionbutton_statdetail_icon;
      FloatingActionButton floatingactionbuttonStatdetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (floatingactionbuttonStatdetailIcon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.linearlayout_detail_datetimelayout;
      LinearLayout linearlayoutDetailDatetimelayout = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutDetailDatetimelayout == null) {
        break missingId;
      }

      // recordLayout is the root itself, so it gets no id lookup or null check and can never be
      // the reported missing view. The cast fails with ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout recordLayout = (LinearLayout) rootView;

      // Checked last: with only time absent, the five lookups above succeed and the error names
      // time.
      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new RecordDetailLayoutV2Binding((LinearLayout) rootView, date, description,
          floatingactionbuttonStatdetailIcon, label, linearlayoutDetailDatetimelayout, recordLayout,
          time);
    }
    // id still holds the value of the failed lookup, and getResourceName turns it into a readable
    // name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
