/*
 * Gives typed access to the views of the activity_category_creator layout, whose root is a
 * LinearLayout. The inflate overloads produce the view tree and pass its root to bind, which
 * resolves five children by id in a fixed order and only then calls the private constructor. The
 * first id not found aborts binding with a NullPointerException naming that id.
 */
package com.welvetia.fooddiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvetia.fooddiary.R;

/**
 * Binding for activity_category_creator: name field, chosen icon and the icon grid.
 */
public final class ActivityCategoryCreatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edittextComposeInputname;

  @NonNull
  public final FlexboxLayout flexboxlayoutCompose;

  @NonNull
  public final FloatingActionButton floatingactionbuttonComposeIcon;

  @NonNull
  public final Toolbar toolbarCompose;

  @NonNull
  public final View topView;

  private ActivityCategoryCreatorBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edittextComposeInputname, @NonNull FlexboxLayout flexboxlayoutCompose,
      @NonNull FloatingActionButton floatingactionbuttonComposeIcon,
      @NonNull Toolbar toolbarCompose, @NonNull View topView) {
    this.rootView = rootView;
    this.edittextComposeInputname = edittextComposeInputname;
    this.flexboxlayoutCompose = flexboxlayoutCompose;
    this.floatingactionbuttonComposeIcon = floatingactionbuttonComposeIcon;
    this.toolbarCompose = toolbarCompose;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryCreatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates unattached and adds the view afterwards, because inflating with attachToRoot
   * true would return the parent, and bind would then cast the wrong view to LinearLayout. A null
   * parent with attachToParent true is not allowed.
   */
  @NonNull
  public static ActivityCategoryCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_category_creator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryCreatorBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a null lookup jumps past the constructor call to the error path below,
    // carrying the last id assigned.
    missingId: {
      // The order of these lookups decides which id is reported when several are missing; here the
      // name field is checked first.
      id = R.id.edittext_compose_inputname;
      EditText edittextComposeInputname = ViewBindings.findChildViewById(rootView, id);
      if (edittextComposeInputname == null) {
        break missingId;
      }

      id = R.id.flexboxlayout_compose;
      FlexboxLayout flexboxlayoutCompose = ViewBindings.findChildViewById(rootView, id);
      if (flexboxlayoutCompose == null) {
        break missingId;
      }

      id = R.id.floatingactionbutton_compose_icon;
      FloatingActionButton floatingactionbuttonComposeIcon = ViewBindings.findChildViewById(rootView, id);
      if (floatingactionbuttonComposeIcon == null) {
        break missingId;
      }

      id = R.id.toolbar_compose;
      Toolbar toolbarCompose = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCompose == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The root is cast rather than looked up; if the layout's root is not a LinearLayout, this
      // throws ClassCastException instead of the missing-id error.
      return new ActivityCategoryCreatorBinding((LinearLayout) rootView, edittextComposeInputname,
          flexboxlayoutCompose, floatingactionbuttonComposeIcon, toolbarCompose, topView);
    }
    // Builds the message from the resource name; for instance, it ends in id/topView if only the
    // spacer view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
