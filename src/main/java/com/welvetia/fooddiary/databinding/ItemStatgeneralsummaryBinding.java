/*
 * Binds the item_statgeneralsummary row, a LinearLayout with a description text view and a value
 * text view, for callers that fill summary entries. inflate creates the row and hands it to bind.
 * bind looks up both text views and throws with the first missing one's name if either is absent.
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

public final class ItemStatgeneralsummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textviewItemDescription;

  @NonNull
  public final TextView textviewItemValue;

  private ItemStatgeneralsummaryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textviewItemDescription, @NonNull TextView textviewItemValue) {
    this.rootView = rootView;
    this.textviewItemDescription = textviewItemDescription;
    this.textviewItemValue = textviewItemValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatgeneralsummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the row is returned unattached, with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatgeneralsummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The manual addView after inflation keeps the returned root as the row itself; attachToParent
    // true requires a parent.
    View root = inflater.inflate(R.layout.item_statgeneralsummary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatgeneralsummaryBinding bind(@NonNull View rootView) {
    // Each required view's id is kept so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.textview_item_description;
      TextView textviewItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewItemDescription == null) {
        // A missing description stops the lookup before the value view is checked.
        break missingId;
      }

      id = R.id.textview_item_value;
      TextView textviewItemValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewItemValue == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ItemStatgeneralsummaryBinding((LinearLayout) rootView, textviewItemDescription,
          textviewItemValue);
    }
    // id still holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
