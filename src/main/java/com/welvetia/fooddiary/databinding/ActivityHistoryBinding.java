/*
 * References the views of activity_history: a LinearLayout root holding the history container, its
 * toolbar and a spacer view. inflate builds the tree unattached and delegates to bind, which finds
 * the three children by id, in that order, and only then creates the binding. The first missing id
 * is reported by resource name in a NullPointerException.
 */
package com.welvetia.fooddiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvetia.fooddiary.R;

/**
 * Binding for activity_history. framelayoutHistoryContainer hosts the weight history fragment.
 */
public final class ActivityHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout framelayoutHistoryContainer;

  @NonNull
  public final Toolbar toolbarHistory;

  @NonNull
  public final View topView;

  private ActivityHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout framelayoutHistoryContainer, @NonNull Toolbar toolbarHistory,
      @NonNull View topView) {
    this.rootView = rootView;
    this.framelayoutHistoryContainer = framelayoutHistoryContainer;
    this.toolbarHistory = toolbarHistory;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so the returned view is the layout root that bind needs; attaching
   * afterwards requires a non-null parent.
   */
  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // framelayoutHistoryContainer is looked up first, so if it and the toolbar are both absent,
      // only the container is reported.
      id = R.id.framelayout_history_container;
      FrameLayout framelayoutHistoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (framelayoutHistoryContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_history;
      Toolbar toolbarHistory = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHistory == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The root is cast, not searched; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityHistoryBinding((LinearLayout) rootView, framelayoutHistoryContainer,
          toolbarHistory, topView);
    }
    // getResourceName yields the full name, for example one ending in id/toolbar_history.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
