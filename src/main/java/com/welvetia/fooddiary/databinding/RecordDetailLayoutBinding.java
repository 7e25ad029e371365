/*
 * Inflates or wraps the record detail layout and exposes its card root and seven descendant views
 * as final fields. Both inflate overloads end in bind, which looks up each view by resource id in
 * a fixed order. It builds the binding through the private constructor only when every view is
 * found, and otherwise throws naming the first id it could not find. The binding holds nothing but
 * references into the view tree it was built from.
 */
package com.welvetia.fooddiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvetia.fooddiary.R;

public final class RecordDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout contentLayoutHolder;

  @NonNull
  public final FloatingActionButton floatingactionbuttonRecordIcon;

  @NonNull
  public final LinearLayout linearlayoutDetailTimelayout;

  @NonNull
  public final TextView recordDescription;

  @NonNull
  public final TextView recordTitle;

  @NonNull
  public final ImageView starred;

  @NonNull
  public final TextView time;

  private RecordDetailLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout contentLayoutHolder,
      @NonNull FloatingActionButton floatingactionbuttonRecordIcon,
      @NonNull LinearLayout linearlayoutDetailTimelayout, @NonNull TextView recordDescription,
      @NonNull TextView recordTitle, @NonNull ImageView starred, @NonNull TextView time) {
    this.rootView = rootView;
    this.contentLayoutHolder = contentLayoutHolder;
    this.floatingactionbuttonRecordIcon = floatingactionbuttonRecordIcon;
    this.linearlayoutDetailTimelayout = linearlayoutDetailTimelayout;
    this.recordDescription = recordDescription;
    this.recordTitle = recordTitle;
    this.starred = starred;
    this.time = time;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is never
    // attached; the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attachToRoot stays false, so the inflater can build the root's
    // layout params from the parent. Attaching happens only in the addView below, so bind always
    // receives this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.record_detail_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null here despite
      // the Nullable parameter.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordDetailLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so on a break id already holds the missing one. If
    // record_title and time are both absent, the search stops at record_title and time is never
    // looked up.
    missingId: {
      id = R.id.contentLayoutHolder;
      LinearLayout contentLayoutHolder = ViewBindings.findChildViewById(rootView, id);
      if (contentLayoutHolder == null) {
        break missingId;
      }

      id = R.id.floatingactionbutton_record_icon;
      FloatingActionButton floatingactionbuttonRecordIcon = ViewBindings.findChildViewById(rootView, id);
      if (floatingactionbuttonRecordIcon == null) {
        break missingId;
      }

      id = R.id.linearlayout_detail_timelayout;
      LinearLayout linearlayoutDetailTimelayout = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutDetailTimelayout == null) {
        break missingId;
      }

      id = R.id.record_description;
      TextView recordDescription = ViewBindings.findChildViewById(rootView, id);
      if (recordDescription == null) {
        break missingId;
      }

      id = R.id.record_title;
      TextView recordTitle = ViewBindings.findChildViewById(rootView, id);
      if (recordTitle == null) {
        break missingId;
      }

      id = R.id.starred;
      ImageView starred = ViewBindings.findChildViewById(rootView, id);
      if (starred == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast requires the layout root to be a MaterialCardView; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new RecordDetailLayoutBinding((MaterialCardView) rootView, contentLayoutHolder,
          floatingactionbuttonRecordIcon, linearlayoutDetailTimelayout, recordDescription,
          recordTitle, starred, time);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
