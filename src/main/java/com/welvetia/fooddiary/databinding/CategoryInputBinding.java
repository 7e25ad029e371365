/*
 * Binds the category input layout: a linear-layout root containing one edit text. Both inflate
 * overloads end in bind. bind looks the edit text up by id and throws, naming the id, if it is
 * absent.
 */
package com.welvetia.fooddiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvetia.fooddiary.R;

public final class CategoryInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText categoryInput;

  private CategoryInputBinding(@NonNull LinearLayout rootView,
      @NonNull EditText categoryInput) {
    this.rootView = rootView;
    this.categoryInput = categoryInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind receives the inflated root; the parent, if any, only supplies
    // layout params until the flag below adds the view.
    View root = inflater.inflate(R.layout.category_input, parent, false);
    // A true attachToParent with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryInputBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the break can only fire for category_input, so that is the only id the
    // error message can ever name.
    missingId: {
      id = R.id.category_input;
      EditText categoryInput = ViewBindings.findChildViewById(rootView, id);
      if (categoryInput == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException, even when the edit
      // text was found.
      return new CategoryInputBinding((LinearLayout) rootView, categoryInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
