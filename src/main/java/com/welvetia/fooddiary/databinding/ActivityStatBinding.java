/*
 * Binds activity_stat by resolving five ids under the layout root in a fixed order: a
 * MaterialButton, tabs, a toolbar, a spacer and a custom pager. inflate creates the layout and
 * passes its root to bind. bind throws on the first absent id, then builds the instance through
 * the private constructor. The pager field uses the custom NonSwipeableViewPager type, so callers
 * get that class without casting.
 */
package com.welvetia.fooddiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.welvetia.fooddiary.R;
import com.welvetia.fooddiary.ui.config.NonSwipeableViewPager;

/**
 * Binding for activity_stat. The pager is a NonSwipeableViewPager, so pages change by tab only.
 */
public final class ActivityStatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a MaterialButton at stats_variation, or bind throws ClassCastException.
   */
  @NonNull
  public final MaterialButton statsVariation;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View topView;

  /**
   * Typed as NonSwipeableViewPager; a plain ViewPager under this id would fail the lookup with
   * ClassCastException.
   */
  @NonNull
  public final NonSwipeableViewPager viewpager;

  /**
   * Stores references that bind has already checked against null.
   */
  private ActivityStatBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton statsVariation, @NonNull TabLayout tablayout,
      @NonNull Toolbar toolbar, @NonNull View topView, @NonNull NonSwipeableViewPager viewpager) {
    this.rootView = rootView;
    this.statsVariation = statsVariation;
    this.tablayout = tablayout;
    this.toolbar = toolbar;
    this.topView = topView;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachToRoot stays false so the returned view is
    // this layout's root.
    View root = inflater.inflate(R.layout.activity_stat, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the exception can name it.
    int id;
    // Order is stats_variation, tablayout, toolbar, topView, viewpager; the first null breaks out
    // and the rest go unchecked.
    missingId: {
      id = R.id.stats_variation;
      MaterialButton statsVariation = ViewBindings.findChildViewById(rootView, id);
      if (statsVariation == null) {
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

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // The assignment casts to NonSwipeableViewPager, so the layout must declare that class here.
      NonSwipeableViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached after all five lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException.
      return new ActivityStatBinding((LinearLayout) rootView, statsVariation, tablayout, toolbar,
          topView, viewpager);
    }
    // Turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
