/*
 * Gives the weight screen typed access to thirteen views: a create button, two frame containers,
 * height and weight-goal circle views each with its enclosing frame, two cards, two value text
 * views, a toolbar and a top view. inflate inflates the layout, attaches it to a parent only on
 * request, and then delegates to bind. bind can also be called on its own with a root that was
 * inflated elsewhere. It resolves every child by id in a fixed order and constructs the holder
 * only when all of them resolve; otherwise it throws, naming the first id that failed.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.welvetia.fooddiary.R;
import com.mikhaellopez.circleview.CircleView;

public final class ActivityWeightBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as CoordinatorLayout
   * rather than the plain View that the ViewBinding interface declares.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton floatingactionbuttonWeightCreate;

  @NonNull
  public final FrameLayout framelayoutWeightBmi;

  @NonNull
  public final FrameLayout framelayoutWeightWeightstat;

  @NonNull
  public final CircleView heightCircleView;

  @NonNull
  public final FrameLayout heightCircleViewLayout;

  @NonNull
  public final MaterialCardView materialcardviewHeight;

  @NonNull
  public final MaterialCardView materialcardviewWeightGoal;

  @NonNull
  public final TextView textviewHeightValue;

  @NonNull
  public final TextView textviewWeightGoalValue;

  @NonNull
  public final Toolbar toolbarWeight;

  @NonNull
  public final View topView;

  @NonNull
  public final CircleView weightGoalCircleView;

  @NonNull
  public final FrameLayout weightGoalCircleViewLayout;

  /**
   * Private so that instances exist only after bind has confirmed that each of the thirteen
   * children was found; every field is final and assigned exactly once here.
   */
  private ActivityWeightBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExtendedFloatingActionButton floatingactionbuttonWeightCreate,
      @NonNull FrameLayout framelayoutWeightBmi, @NonNull FrameLayout framelayoutWeightWeightstat,
      @NonNull CircleView heightCircleView, @NonNull FrameLayout heightCircleViewLayout,
      @NonNull MaterialCardView materialcardviewHeight,
      @NonNull MaterialCardView materialcardviewWeightGoal, @NonNull TextView textviewHeightValue,
      @NonNull TextView textviewWeightGoalValue, @NonNull Toolbar toolbarWeight,
      @NonNull View topView, @NonNull CircleView weightGoalCircleView,
      @NonNull FrameLayout weightGoalCircleViewLayout) {
    this.rootView = rootView;
    this.floatingactionbuttonWeightCreate = floatingactionbuttonWeightCreate;
    this.framelayoutWeightBmi = framelayoutWeightBmi;
    this.framelayoutWeightWeightstat = framelayoutWeightWeightstat;
    this.heightCircleView = heightCircleView;
    this.heightCircleViewLayout = heightCircleViewLayout;
    this.materialcardviewHeight = materialcardviewHeight;
    this.materialcardviewWeightGoal = materialcardviewWeightGoal;
    this.textviewHeightValue = textviewHeightValue;
    this.textviewWeightGoalValue = textviewWeightGoalValue;
    this.toolbarWeight = toolbarWeight;
    this.topView = topView;
    this.weightGoalCircleView = weightGoalCircleView;
    this.weightGoalCircleViewLayout = weightGoalCircleViewLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, so the root receives no parent-derived
    // layout params until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params from it; attach stays
    // false so that the returned view is always the inflated root itself.
    View root = inflater.inflate(R.layout.activity_weight, parent, false);
    // Adding here instead of passing true to the inflater matters because, with true,
    // LayoutInflater returns the parent rather than the inflated view, and bind would then search
    // the wrong root. A true flag with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeightBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup below breaks out of this block, leaving id set to the id that was just
    // tried, so the code after the block knows exactly which view was absent.
    missingId: {
      // Order decides the report: if the create button and both frames are found but
      // heightCircleView is missing, id equals R.id.heightCircleView when the break fires, and the
      // error names that id and no later one.
      id = R.id.floatingactionbutton_weight_create;
      ExtendedFloatingActionButton floatingactionbuttonWeightCreate = ViewBindings.findChildViewById(rootView, id);
      if (floatingactionbuttonWeightCreate == null) {
        break missingId;
      }

      id = R.id.framelayout_weight_bmi;
      FrameLayout framelayoutWeightBmi = ViewBindings.findChildViewById(rootView, id);
      if (framelayoutWeightBmi == null) {
        break missingId;
      }

      id = R.id.framelayout_weight_weightstat;
      FrameLayout framelayoutWeightWeightstat = ViewBindings.findChildViewById(rootView, id);
      if (framelayoutWeightWeightstat == null) {
        break missingId;
      }

      // Each circle view and its enclosing frame are checked as separate ids, so a layout that
      // keeps a frame but drops its circle still fails at the circle's lookup.
      id = R.id.heightCircleView;
      CircleView heightCircleView = ViewBindings.findChildViewById(rootView, id);
      if (heightCircleView == null) {
        break missingId;
      }

      id = R.id.heightCircleViewLayout;
      FrameLayout heightCircleViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (heightCircleViewLayout == null) {
        break missingId;
      }

      id = R.id.materialcardview_height;
      MaterialCardView materialcardviewHeight = ViewBindings.findChildViewById(rootView, id);
      if (materialcardviewHeight == null) {
        break missingId;
      }

      id = R.id.materialcardview_weight_goal;
      MaterialCardView materialcardviewWeightGoal = ViewBindings.findChildViewById(rootView, id);
      if (materialcardviewWeightGoal == null) {
        break missingId;
      }

      id = R.id.textviewHeightValue;
      TextView textviewHeightValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewHeightValue == null) {
        break missingId;
      }

      id = R.id.textviewWeightGoalValue;
      TextView textviewWeightGoalValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewWeightGoalValue == null) {
        break missingId;
      }

      id = R.id.toolbar_weight;
      Toolbar toolbarWeight = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWeight == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.weightGoalCircleView;
      CircleView weightGoalCircleView = ViewBindings.findChildViewById(rootView, id);
      if (weightGoalCircleView == null) {
        break missingId;
      }

      id = R.id.weightGoalCircleViewLayout;
      FrameLayout weightGoalCircleViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (weightGoalCircleViewLayout == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeeded; the cast throws ClassCastException if
      // the layout's root is not a CoordinatorLayout, even though every child was found.
      return new ActivityWeightBinding((CoordinatorLayout) rootView,
          floatingactionbuttonWeightCreate, framelayoutWeightBmi, framelayoutWeightWeightstat,
          heightCircleView, heightCircleViewLayout, materialcardviewHeight,
          materialcardviewWeightGoal, textviewHeightValue, textviewWeightGoalValue, toolbarWeight,
          topView, weightGoalCircleView, weightGoalCircleViewLayout);
    }
    // The id left by the break is turned into its full resource name, e.g. a missing toolbar gives
    // a message ending in id/toolbar_weight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
