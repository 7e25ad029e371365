/*
 * Binds the layout_dialogtitlewithoutsubtitle layout, a LinearLayout root carrying a single title
 * text view. Both inflate overloads end in bind. bind finds the title by id and throws
 * NullPointerException naming textview_dialog_title when it is missing; otherwise it casts the
 * root and builds the binding.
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

import com.welvetia.fooddiary.R;

public final class LayoutDialogtitlewithoutsubtitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textviewDialogTitle;

  private LayoutDialogtitlewithoutsubtitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textviewDialogTitle) {
    this.rootView = rootView;
    this.textviewDialogTitle = textviewDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogtitlewithoutsubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogtitlewithoutsubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation. With attachToParent true and a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_dialogtitlewithoutsubtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogtitlewithoutsubtitleBinding bind(@NonNull View rootView) {
    TextView textviewDialogTitle = ViewBindings.findChildViewById(rootView, R.id.textview_dialog_title);
    if (textviewDialogTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.textview_dialog_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast follows the lookup. A root that is not a LinearLayout therefore fails here with
    // ClassCastException, after the child check has already passed.
    return new LayoutDialogtitlewithoutsubtitleBinding((LinearLayout) rootView, textviewDialogTitle);
  }
}
