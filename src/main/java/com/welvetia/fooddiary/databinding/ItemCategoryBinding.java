/*
 * Binds the item_category row: a LinearLayout root with a floating action button and a text view.
 * inflate inflates the row and calls bind, which finds both children by id. bind constructs the
 * binding only when both exist and otherwise throws, naming the absent one.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvetia.fooddiary.R;

public final class ItemCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton floatingactionbuttonItemCategoryicon;

  @NonNull
  public final TextView textviewItemCategoryname;

  /**
   * Private, so only bind creates instances and every field is non-null.
   */
  private ItemCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton floatingactionbuttonItemCategoryicon,
      @NonNull TextView textviewItemCategoryname) {
    this.rootView = rootView;
    this.floatingactionbuttonItemCategoryicon = floatingactionbuttonItemCategoryicon;
    this.textviewItemCategoryname = textviewItemCategoryname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so that the inflated root, not the parent, is what
    // gets bound; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    // Each required view's id is kept so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.floatingactionbutton_item_categoryicon;
      FloatingActionButton floatingactionbuttonItemCategoryicon = ViewBindings.findChildViewById(rootView, id);
      if (floatingactionbuttonItemCategoryicon == null) {
        // If the button is missing, the text view is never looked up and the error names the
        // button's id.
        break missingId;
      }

      id = R.id.textview_item_categoryname;
      TextView textviewItemCategoryname = ViewBindings.findChildViewById(rootView, id);
      if (textviewItemCategoryname == null) {
        break missingId;
      }

      // The cast fails if the row's root is not a LinearLayout.
      return new ItemCategoryBinding((LinearLayout) rootView, floatingactionbuttonItemCategoryicon,
          textviewItemCategoryname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
