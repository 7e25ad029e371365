/*
 * Binds the item_bmiguideline row, a LinearLayout holding an image and two text views, so a caller
 * can fill it without lookups. inflate creates the row and passes it to bind, which requires all
 * three children and otherwise throws with the first missing id's name.
 */
package com.welvetia.fooddiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvetia.fooddiary.R;

public final class ItemBmiguidelineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageviewItemBox;

  @NonNull
  public final TextView textviewItemName;

  @NonNull
  public final TextView textviewItemValue;

  private ItemBmiguidelineBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageviewItemBox, @NonNull TextView textviewItemName,
      @NonNull TextView textviewItemValue) {
    this.rootView = rootView;
    this.imageviewItemBox = imageviewItemBox;
    this.textviewItemName = textviewItemName;
    this.textviewItemValue = textviewItemValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBmiguidelineBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the row gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBmiguidelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_bmiguideline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBmiguidelineBinding bind(@NonNull View rootView) {
    // Each required view's id is kept so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.imageview_item_box;
      ImageView imageviewItemBox = ViewBindings.findChildViewById(rootView, id);
      if (imageviewItemBox == null) {
        // Checked in the order box, name, value; the first null stops the search and is the one
        // reported.
        break missingId;
      }

      id = R.id.textview_item_name;
      TextView textviewItemName = ViewBindings.findChildViewById(rootView, id);
      if (textviewItemName == null) {
        break missingId;
      }

      id = R.id.textview_item_value;
      TextView textviewItemValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewItemValue == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout.
      return new ItemBmiguidelineBinding((LinearLayout) rootView, imageviewItemBox, textviewItemName,
          textviewItemValue);
    }
    // Builds the message from the resource name of the id being looked up at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
