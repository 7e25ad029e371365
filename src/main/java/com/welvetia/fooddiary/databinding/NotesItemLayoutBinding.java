/*
 * Holds references to the views of the notes_item_layout layout: a card root containing an
 * ImageView and two text views for a description and its initial. Both inflate overloads end in
 * bind, which resolves the three children in order and builds the binding only when all are
 * present. A missing child ends binding with a NullPointerException naming its id, so the final
 * public fields are always non-null.
 */
package com.welvetia.fooddiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.welvetia.fooddiary.R;

public final class NotesItemLayoutBinding implements ViewBinding {
  /**
   * Typed MaterialCardView because bind casts the root to it. getRoot returns this type rather
   * than a plain View.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imageVIew;

  @NonNull
  public final TextView textviewDescription;

  @NonNull
  public final TextView textviewDescriptioninitial;

  private NotesItemLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView imageVIew, @NonNull TextView textviewDescription,
      @NonNull TextView textviewDescriptioninitial) {
    this.rootView = rootView;
    this.imageVIew = imageVIew;
    this.textviewDescription = textviewDescription;
    this.textviewDescriptioninitial = textviewDescriptioninitial;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotesItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the card is detached and gets no parent-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through addView below. parent must therefore be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.notes_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    // Lookup order is imageVIew, textview_description, textview_descriptioninitial. If the image
    // is present but both text views are absent, the break at the second step reports
    // textview_description.
    missingId: {
      id = R.id.imageVIew;
      ImageView imageVIew = ViewBindings.findChildViewById(rootView, id);
      if (imageVIew == null) {
        break missingId;
      }

      id = R.id.textview_description;
      TextView textviewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewDescription == null) {
        break missingId;
      }

      id = R.id.textview_descriptioninitial;
      TextView textviewDescriptioninitial = ViewBindings.findChildViewById(rootView, id);
      if (textviewDescriptioninitial == null) {
        break missingId;
      }

      // Reached only when all three children were found. The MaterialCardView cast fails with
      // ClassCastException for any other root type.
      return new NotesItemLayoutBinding((MaterialCardView) rootView, imageVIew, textviewDescription,
          textviewDescriptioninitial);
    }
    // id holds the value set just before the failing lookup, and getResourceName turns it into the
    // readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
