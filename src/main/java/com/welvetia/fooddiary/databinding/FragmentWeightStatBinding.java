/*
 * Gives typed access to the views of the fragment_weight_stat layout, whose root is a
 * LinearLayout: two charts, navigation and menu icons, summary containers, a history button, two
 * text views and an included tab layout. inflate builds the view tree and passes its root to bind.
 * bind looks up each view by id in a fixed order and constructs the binding only when all of them
 * are present. The included tab layout is not stored as a bare view but wrapped in its own
 * TabWeekMonthYearLayoutBinding, so callers reach it through that nested object.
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

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;
import com.welvetia.fooddiary.R;

public final class FragmentWeightStatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarChart barchart;

  @NonNull
  public final ImageView imageviewStatMoreicon;

  @NonNull
  public final ImageView imageviewStatNext;

  @NonNull
  public final ImageView imageviewStatPrevious;

  @NonNull
  public final LinearLayout linearlayoutStatWeightsummary;

  @NonNull
  public final LinearLayout linearlayoutStatWeightyeargeneralsummary;

  @NonNull
  public final LinearLayout linearlayoutStatWeightyeargeneralsummaryitem;

  @NonNull
  public final LineChart linechart;

  @NonNull
  public final MaterialButton materialbuttonStatViewhistory;

  /**
   * Nested binding for the included layout. bind builds it from the view found under
   * R.id.tabWeekMonthYearLayout rather than from a separate inflate.
   */
  @NonNull
  public final TabWeekMonthYearLayoutBinding tabWeekMonthYearLayout;

  @NonNull
  public final TextView textviewStatCurrentweight;

  @NonNull
  public final TextView textviewStatDate;

  /**
   * Private; every argument comes from a successful lookup in bind.
   */
  private FragmentWeightStatBinding(@NonNull LinearLayout rootView, @NonNull BarChart barchart,
      @NonNull ImageView imageviewStatMoreicon, @NonNull ImageView imageviewStatNext,
      @NonNull ImageView imageviewStatPrevious,
      @NonNull LinearLayout linearlayoutStatWeightsummary,
      @NonNull LinearLayout linearlayoutStatWeightyeargeneralsummary,
      @NonNull LinearLayout linearlayoutStatWeightyeargeneralsummaryitem,
      @NonNull LineChart linechart, @NonNull MaterialButton materialbuttonStatViewhistory,
      @NonNull TabWeekMonthYearLayoutBinding tabWeekMonthYearLayout,
      @NonNull TextView textviewStatCurrentweight, @NonNull TextView textviewStatDate) {
    this.rootView = rootView;
    this.barchart = barchart;
    this.imageviewStatMoreicon = imageviewStatMoreicon;
    this.imageviewStatNext = imageviewStatNext;
    this.imageviewStatPrevious = imageviewStatPrevious;
    this.linearlayoutStatWeightsummary = linearlayoutStatWeightsummary;
    this.linearlayoutStatWeightyeargeneralsummary = linearlayoutStatWeightyeargeneralsummary;
    this.linearlayoutStatWeightyeargeneralsummaryitem = linearlayoutStatWeightyeargeneralsummaryitem;
    this.linechart = linechart;
    this.materialbuttonStatViewhistory = materialbuttonStatViewhistory;
    this.tabWeekMonthYearLayout = tabWeekMonthYearLayout;
    this.textviewStatCurrentweight = textviewStatCurrentweight;
    this.textviewStatDate = textviewStatDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeightStatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller must add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeightStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params for that
    // parent. The manual addView then keeps bind working on the returned root. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_weight_stat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeightStatBinding bind(@NonNull View rootView) {
    // Each required view's id is kept so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.barchart;
      // Each lookup returns null when no descendant has the id, which sends control to the throw
      // with id naming this view.
      BarChart barchart = ViewBindings.findChildViewById(rootView, id);
      if (barchart == null) {
        break missingId;
      }

      id = R.id.imageview_stat_moreicon;
      ImageView imageviewStatMoreicon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewStatMoreicon == null) {
        break missingId;
      }

      id = R.id.imageview_stat_next;
      ImageView imageviewStatNext = ViewBindings.findChildViewById(rootView, id);
      if (imageviewStatNext == null) {
        break missingId;
      }

      id = R.id.imageview_stat_previous;
      ImageView imageviewStatPrevious = ViewBindings.findChildViewById(rootView, id);
      if (imageviewStatPrevious == null) {
        break missingId;
      }

      id = R.id.linearlayout_stat_weightsummary;
      LinearLayout linearlayoutStatWeightsummary = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutStatWeightsummary == null) {
        break missingId;
      }

      id = R.id.linearlayout_stat_weightyeargeneralsummary;
      LinearLayout linearlayoutStatWeightyeargeneralsummary = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutStatWeightyeargeneralsummary == null) {
        break missingId;
      }

      id = R.id.linearlayout_stat_weightyeargeneralsummaryitem;
      LinearLayout linearlayoutStatWeightyeargeneralsummaryitem = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutStatWeightyeargeneralsummaryitem == null) {
        break missingId;
      }

      id = R.id.linechart;
      LineChart linechart = ViewBindings.findChildViewById(rootView, id);
      if (linechart == null) {
        break missingId;
      }

      id = R.id.materialbutton_stat_viewhistory;
      MaterialButton materialbuttonStatViewhistory = ViewBindings.findChildViewById(rootView, id);
      if (materialbuttonStatViewhistory == null) {
        break missingId;
      }

      id = R.id.tabWeekMonthYearLayout;
      // Typed as View because only its presence is checked here; the whole view is handed to the
      // nested binding.
      View tabWeekMonthYearLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabWeekMonthYearLayout == null) {
        break missingId;
      }
      // Bound as soon as the include is found and before the remaining text views are checked, so
      // any exception from this call surfaces ahead of a missing-text-view error.
      TabWeekMonthYearLayoutBinding binding_tabWeekMonthYearLayout = TabWeekMonthYearLayoutBinding.bind(tabWeekMonthYearLayout);

      id = R.id.textview_stat_currentweight;
      TextView textviewStatCurrentweight = ViewBindings.findChildViewById(rootView, id);
      if (textviewStatCurrentweight == null) {
        break missingId;
      }

      id = R.id.textview_stat_date;
      TextView textviewStatDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewStatDate == null) {
        // Last lookup; if this is the only absent view, the reported name ends in
        // textview_stat_date.
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new FragmentWeightStatBinding((LinearLayout) rootView, barchart, imageviewStatMoreicon,
          imageviewStatNext, imageviewStatPrevious, linearlayoutStatWeightsummary,
          linearlayoutStatWeightyeargeneralsummary, linearlayoutStatWeightyeargeneralsummaryitem,
          linechart, materialbuttonStatViewhistory, binding_tabWeekMonthYearLayout,
          textviewStatCurrentweight, textviewStatDate);
    }
    // id holds the first id whose lookup came back null, in the order checked above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
