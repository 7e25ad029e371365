/*
 * Binds the reminder item preference layout: a RelativeLayout root holding two ImageViews, a
 * CircleView, a FrameLayout and a TextView. inflate builds the tree and bind resolves the five
 * descendants by id in declaration order, returning a binding only when all five are found. An
 * absent view stops the search and raises a NullPointerException naming its resource. A root that
 * is not a RelativeLayout raises ClassCastException when the binding is constructed.
 */
package com.welvetia.fooddiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvetia.fooddiary.R;
import com.mikhaellopez.circleview.CircleView;

public final class ReminderItemPreferenceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkImageView;

  /**
   * A library view type, looked up and checked the same way as the platform views.
   */
  @NonNull
  public final CircleView circleView;

  @NonNull
  public final ImageView deleteReminderImageView;

  @NonNull
  public final FrameLayout reminderCheckableLayout;

  @NonNull
  public final TextView reminderTextView;

  private ReminderItemPreferenceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView checkImageView, @NonNull CircleView circleView,
      @NonNull ImageView deleteReminderImageView, @NonNull FrameLayout reminderCheckableLayout,
      @NonNull TextView reminderTextView) {
    this.rootView = rootView;
    this.checkImageView = checkImageView;
    this.circleView = circleView;
    this.deleteReminderImageView = deleteReminderImageView;
    this.reminderCheckableLayout = reminderCheckableLayout;
    this.reminderTextView = reminderTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderItemPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderItemPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here; whether the root joins the parent
    // is decided by attachToParent below.
    View root = inflater.inflate(R.layout.reminder_item_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderItemPreferenceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order is checkImageView, circleView, deleteReminderImageView,
    // reminderCheckableLayout, reminderTextView. If circleView and reminderTextView are both
    // missing, the message names circleView.
    missingId: {
      id = R.id.checkImageView;
      ImageView checkImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkImageView == null) {
        break missingId;
      }

      id = R.id.circleView;
      // findChildViewById returns a generic type, so a view with this id that is not a CircleView
      // throws ClassCastException here rather than reaching the missing-view branch.
      CircleView circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.deleteReminderImageView;
      ImageView deleteReminderImageView = ViewBindings.findChildViewById(rootView, id);
      if (deleteReminderImageView == null) {
        break missingId;
      }

      id = R.id.reminderCheckableLayout;
      FrameLayout reminderCheckableLayout = ViewBindings.findChildViewById(rootView, id);
      if (reminderCheckableLayout == null) {
        break missingId;
      }

      id = R.id.reminderTextView;
      TextView reminderTextView = ViewBindings.findChildViewById(rootView, id);
      if (reminderTextView == null) {
        break missingId;
      }

      return new ReminderItemPreferenceBinding((RelativeLayout) rootView, checkImageView,
          circleView, deleteReminderImageView, reminderCheckableLayout, reminderTextView);
    }
    // Reached only through a break, so id is the value of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
