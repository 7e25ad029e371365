/*
 * Provides typed access to the layout_dialoginput layout: a LinearLayout root holding an EditText
 * for input and a text view for a unit. inflate builds the tree and always routes through bind.
 * bind checks the edit text first and the unit text second, and throws for whichever is missing
 * first. The two fields are final and set once in the private constructor, so an instance always
 * refers to the tree it was bound to.
 */
package com.welvetia.fooddiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvetia.fooddiary.R;

public final class LayoutDialoginputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edittextDialogInput;

  @NonNull
  public final TextView textviewDialogUnit;

  private LayoutDialoginputBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edittextDialogInput, @NonNull TextView textviewDialogUnit) {
    this.rootView = rootView;
    this.edittextDialogInput = edittextDialogInput;
    this.textviewDialogUnit = textviewDialogUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialoginputBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned detached and carries no params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialoginputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent without
    // adding the view. The addView below is the only place where attachment happens.
    View root = inflater.inflate(R.layout.layout_dialoginput, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialoginputBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    // If the EditText is absent, the unit view is never looked up. The report names
    // edittext_dialog_input even when both views are missing.
    missingId: {
      id = R.id.edittext_dialog_input;
      EditText edittextDialogInput = ViewBindings.findChildViewById(rootView, id);
      if (edittextDialogInput == null) {
        break missingId;
      }

      id = R.id.textview_dialog_unit;
      TextView textviewDialogUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewDialogUnit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children were found.
      return new LayoutDialoginputBinding((LinearLayout) rootView, edittextDialogInput,
          textviewDialogUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
