/*
 * Binds activity_starred by resolving four ids under the layout root in a fixed order: a category
 * button, a fragment container, a toolbar and a spacer view. inflate creates the layout and hands
 * the root to bind. bind throws on the first id it cannot find. Otherwise it builds the instance
 * through the private constructor.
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

import com.google.android.material.button.MaterialButton;
import com.welvetia.fooddiary.R;

/**
 * Binding for activity_starred. fragmentContainer hosts the starred list fragment.
 */
public final class ActivityStarredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a MaterialButton at category_query; another view class there throws ClassCastException
   * in bind.
   */
  @NonNull
  public final MaterialButton categoryQuery;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View topView;

  /**
   * Private so every instance comes from bind with all references present.
   */
  private ActivityStarredBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton categoryQuery, @NonNull FrameLayout fragmentContainer,
      @NonNull Toolbar toolbar, @NonNull View topView) {
    this.rootView = rootView;
    this.categoryQuery = categoryQuery;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStarredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStarredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters; the view is attached by hand below when
    // requested.
    View root = inflater.inflate(R.layout.activity_starred, parent, false);
    // Attaching needs a non-null parent; the one-argument overload passes false and never reaches
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStarredBinding bind(@NonNull View rootView) {
    // Outlives the labeled block so the failure path can read the id of the failed lookup.
    int id;
    // Stops at the first null: with both fragment_container and topView absent, the exception
    // names fragment_container only.
    missingId: {
      id = R.id.category_query;
      MaterialButton categoryQuery = ViewBindings.findChildViewById(rootView, id);
      if (categoryQuery == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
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

      // Only reached when all four views were found; the root must be a LinearLayout or the cast
      // throws.
      return new ActivityStarredBinding((LinearLayout) rootView, categoryQuery, fragmentContainer,
          toolbar, topView);
    }
    // The message carries the resource name, for example one ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
