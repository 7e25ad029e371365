/*
 * Binds the sku details layout: a MaterialCardView root with a MaterialButton and a description
 * TextView. inflate produces the tree and bind checks buy_button, then description. The binding is
 * built only when both are found; otherwise a NullPointerException names the first missing id.
 */
package com.welvetia.fooddiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.welvetia.fooddiary.R;

public final class SkuDetailsLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton buyButton;

  @NonNull
  public final TextView description;

  private SkuDetailsLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton buyButton, @NonNull TextView description) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.description = description;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SkuDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkuDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params, since attachToRoot is false;
    // attachToParent alone decides the addView below.
    View root = inflater.inflate(R.layout.sku_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkuDetailsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // buy_button is checked first, so when both views are missing the error reports buy_button.
      id = R.id.buy_button;
      MaterialButton buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws ClassCastException.
      return new SkuDetailsLayoutBinding((MaterialCardView) rootView, buyButton, description);
    }
    // id holds the failed lookup's value, and getResourceName turns it into the resource's full
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
