/*
 * Binds a category list row: a linear-layout root with an icon button, a name container, a name
 * text, and two image views named remove and reorder. The inflate overloads produce the root and
 * pass it to bind. bind checks the five children by id in a fixed order and builds the holder only
 * when all of them are found. A missing child raises a NullPointerException carrying the resource
 * name of the first id that failed.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvetia.fooddiary.R;

public final class CategoryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton categoryIcon;

  @NonNull
  public final LinearLayout categoryNameLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final ImageView reorder;

  /**
   * Private so that a row binding exists only after bind has found all five children; each field
   * is final.
   */
  private CategoryListBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton categoryIcon,
      @NonNull LinearLayout categoryNameLayout, @NonNull TextView name, @NonNull ImageView remove,
      @NonNull ImageView reorder) {
    this.rootView = rootView;
    this.categoryIcon = categoryIcon;
    this.categoryNameLayout = categoryNameLayout;
    this.name = name;
    this.remove = remove;
    this.reorder = reorder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; attach is false so the inflated root, not
    // the parent, is what bind searches.
    View root = inflater.inflate(R.layout.category_list, parent, false);
    // Callers passing true must also pass a parent, since addView on null throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryListBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block with id still set to the id just tried. For
    // example, if the icon and name container exist but name is missing, the error names R.id.name
    // and remove and reorder are never checked.
    missingId: {
      id = R.id.category_icon;
      FloatingActionButton categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.category_name_layout;
      LinearLayout categoryNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryNameLayout == null) {
        break missingId;
      }

      // The lookup starts from rootView, not from categoryNameLayout, so the name text is searched
      // for under the whole row.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.reorder;
      ImageView reorder = ViewBindings.findChildViewById(rootView, id);
      if (reorder == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view; the cast throws ClassCastException if
      // the row's root is not a LinearLayout.
      return new CategoryListBinding((LinearLayout) rootView, categoryIcon, categoryNameLayout,
          name, remove, reorder);
    }
    // The failing id is converted to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
