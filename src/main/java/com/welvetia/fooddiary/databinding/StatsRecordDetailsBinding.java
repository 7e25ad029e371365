/*
 * Binds the stats record details layout, whose LinearLayout root doubles as the detailsLayout
 * field. The inflate overloads build the view tree and pass the root to bind. bind looks up count,
 * the icon, name and percent by id in that order and constructs the binding only when all four are
 * found. The first missing id is reported through a NullPointerException.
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

public final class StatsRecordDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView count;

  /**
   * Same object as rootView, so changes here apply to the root of the whole layout.
   */
  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final FloatingActionButton floatingactionbuttonStatIcon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView percent;

  private StatsRecordDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView count,
      @NonNull LinearLayout detailsLayout,
      @NonNull FloatingActionButton floatingactionbuttonStatIcon, @NonNull TextView name,
      @NonNull TextView percent) {
    this.rootView = rootView;
    this.count = count;
    this.detailsLayout = detailsLayout;
    this.floatingactionbuttonStatIcon = floatingactionbuttonStatIcon;
    this.name = name;
    this.percent = percent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsRecordDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatsRecordDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attachment is left to the explicit addView so bind
    // gets this layout's root.
    View root = inflater.inflate(R.layout.stats_record_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsRecordDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      // Taken from the root between the count and icon lookups, with no id or null check, so it
      // can never be the reported missing view. The cast throws ClassCastException if the root is
      // not a LinearLayout.
      LinearLayout detailsLayout = (LinearLayout) rootView;

      // Lookups resume after the root assignment; with count present and both name and percent
      // missing, the error names name.
      id = R.id.floatingactionbutton_stat_icon;
      FloatingActionButton floatingactionbuttonStatIcon = ViewBindings.findChildViewById(rootView, id);
      if (floatingactionbuttonStatIcon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.percent;
      TextView percent = ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }

      return new StatsRecordDetailsBinding((LinearLayout) rootView, count, detailsLayout,
          floatingactionbuttonStatIcon, name, percent);
    }
    // id is the value of the lookup that came back null, resolved to a full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
