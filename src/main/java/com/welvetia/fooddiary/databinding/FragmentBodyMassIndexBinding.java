/*
 * Binds fragment_body_mass_index by resolving three TextView ids under the layout's LinearLayout
 * root. inflate creates the layout and passes its root to bind. bind checks the lookups in order
 * and throws on the first absent id. Otherwise it builds the instance through the private
 * constructor.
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

/**
 * Binding for fragment_body_mass_index: BMI score and class, or a placeholder when there is none.
 */
public final class FragmentBodyMassIndexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every TextView field here is non-null after bind, whichever of them the caller shows or hides.
   */
  @NonNull
  public final TextView textViewBMIScoreResult;

  @NonNull
  public final TextView textViewBMIVariationResult;

  @NonNull
  public final TextView textViewEmptyBMIScorePlaceholder;

  /**
   * Only bind calls this, after all three views were found.
   */
  private FragmentBodyMassIndexBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewBMIScoreResult, @NonNull TextView textViewBMIVariationResult,
      @NonNull TextView textViewEmptyBMIScorePlaceholder) {
    this.rootView = rootView;
    this.textViewBMIScoreResult = textViewBMIScoreResult;
    this.textViewBMIVariationResult = textViewBMIVariationResult;
    this.textViewEmptyBMIScorePlaceholder = textViewEmptyBMIScorePlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBodyMassIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBodyMassIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters; attachToRoot is false so the new root is returned
    // and bound.
    View root = inflater.inflate(R.layout.fragment_body_mass_index, parent, false);
    // A true flag with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBodyMassIndexBinding bind(@NonNull View rootView) {
    // Declared outside the block so its last value names the failed lookup.
    int id;
    // Order is score, class, placeholder; with the last two both absent, only
    // textViewBMIVariationResult is reported.
    missingId: {
      id = R.id.textViewBMIScoreResult;
      TextView textViewBMIScoreResult = ViewBindings.findChildViewById(rootView, id);
      if (textViewBMIScoreResult == null) {
        break missingId;
      }

      id = R.id.textViewBMIVariationResult;
      TextView textViewBMIVariationResult = ViewBindings.findChildViewById(rootView, id);
      if (textViewBMIVariationResult == null) {
        break missingId;
      }

      id = R.id.textViewEmptyBMIScorePlaceholder;
      TextView textViewEmptyBMIScorePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmptyBMIScorePlaceholder == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, or the cast throws ClassCastException after all
      // lookups succeeded.
      return new FragmentBodyMassIndexBinding((LinearLayout) rootView, textViewBMIScoreResult,
          textViewBMIVariationResult, textViewEmptyBMIScorePlaceholder);
    }
    // Converts the failed id to its resource name, such as one ending in
    // id/textViewBMIScoreResult.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
