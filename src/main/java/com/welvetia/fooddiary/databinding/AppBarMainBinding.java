/*
 * Binds the main app bar layout, whose coordinator root doubles as the content layout. It exposes
 * an ad container, a floating action button, a fragment container, tabs, the toolbar with its
 * title text and a top view. The inflate overloads inflate the layout, optionally attach it, and
 * pass the root to bind. bind checks each required child by id and builds the holder only once all
 * of them are present. The root therefore appears twice: as the private rootView returned by
 * getRoot and as the public contentLayout.
 */
package com.welvetia.fooddiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.welvetia.fooddiary.R;

public final class AppBarMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout adsContainer;

  /**
   * Always the same object as rootView, since bind fills both from the single root view passed to
   * it.
   */
  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final View topView;

  private AppBarMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout adsContainer, @NonNull CoordinatorLayout contentLayout,
      @NonNull FloatingActionButton fab, @NonNull FrameLayout fragmentContainer,
      @NonNull TabLayout tablayout, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull View topView) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.contentLayout = contentLayout;
    this.fab = fab;
    this.fragmentContainer = fragmentContainer;
    this.tablayout = tablayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.topView = topView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attach is false so that the value handed to
    // bind is the inflated root and not the parent.
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    // A true flag with a null parent throws at addView, so callers that attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this block with id holding the id just tried,
    // which the code after the block turns into the error message.
    missingId: {
      id = R.id.ads_container;
      FrameLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      // The content layout is the root view itself
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      // Because the root was cast just above, a root that is not a CoordinatorLayout fails with
      // ClassCastException before any lookup from here on runs. contentLayout itself gets no id
      // check, so it can never be the id named in the error.
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // Reached only when all six looked-up children exist; rootView and contentLayout are passed
      // as the same reference.
      return new AppBarMainBinding((CoordinatorLayout) rootView, adsContainer, contentLayout, fab,
          fragmentContainer, tablayout, toolbar, toolbarTitle, topView);
    }
    // getResourceName gives a readable "package:id/name" form of the failing id for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
