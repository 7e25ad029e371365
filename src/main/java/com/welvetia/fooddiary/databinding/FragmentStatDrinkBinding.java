/*
 * Hands fragment_stat_drink's views to callers through one object: inflate builds the layout and
 * bind resolves twelve children by id, in field order, throwing on the first one absent. They
 * cover period navigation (previous, next, month_year and the periodic from/to range), filter and
 * sort chip groups, a PieChart, and the statsList and recordContent layouts.
 */
package com.welvetia.fooddiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.chip.ChipGroup;
import com.welvetia.fooddiary.R;

/**
 * Binding for fragment_stat_drink, laid out like fragment_stat_other.
 */
public final class FragmentStatDrinkBinding implements ViewBinding {
  /**
   * Typed as android.widget.ScrollView, unlike the NestedScrollView roots of the other screens
   * here; the cast in bind depends on this.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final ChipGroup filterChipGroup;

  @NonNull
  public final TextView monthYear;

  @NonNull
  public final ImageView next;

  @NonNull
  public final TextView periodicFrom;

  @NonNull
  public final LinearLayout periodicLayout;

  @NonNull
  public final TextView periodicTo;

  /**
   * Chart view from the com.github.mikephil.charting package.
   */
  @NonNull
  public final PieChart piechart;

  @NonNull
  public final ImageView previous;

  @NonNull
  public final LinearLayout recordContent;

  /**
   * A second ChipGroup besides filterChipGroup; bind tells the two apart only by their ids.
   */
  @NonNull
  public final ChipGroup sortChipGroup;

  @NonNull
  public final LinearLayout statsList;

  private FragmentStatDrinkBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout dateLayout, @NonNull ChipGroup filterChipGroup,
      @NonNull TextView monthYear, @NonNull ImageView next, @NonNull TextView periodicFrom,
      @NonNull LinearLayout periodicLayout, @NonNull TextView periodicTo,
      @NonNull PieChart piechart, @NonNull ImageView previous, @NonNull LinearLayout recordContent,
      @NonNull ChipGroup sortChipGroup, @NonNull LinearLayout statsList) {
    this.rootView = rootView;
    this.dateLayout = dateLayout;
    this.filterChipGroup = filterChipGroup;
    this.monthYear = monthYear;
    this.next = next;
    this.periodicFrom = periodicFrom;
    this.periodicLayout = periodicLayout;
    this.periodicTo = periodicTo;
    this.piechart = piechart;
    this.previous = previous;
    this.recordContent = recordContent;
    this.sortChipGroup = sortChipGroup;
    this.statsList = statsList;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatDrinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatDrinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the ScrollView root instead of parent; attaching
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_stat_drink, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatDrinkBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups stop at the first miss; for example, with piechart absent, the seven before
    // it succeed, id is R.id.piechart at the break, and previous through statsList are never
    // searched.
    missingId: {
      id = R.id.date_layout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.filterChipGroup;
      ChipGroup filterChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (filterChipGroup == null) {
        break missingId;
      }

      id = R.id.month_year;
      TextView monthYear = ViewBindings.findChildViewById(rootView, id);
      if (monthYear == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.periodic_from;
      TextView periodicFrom = ViewBindings.findChildViewById(rootView, id);
      if (periodicFrom == null) {
        break missingId;
      }

      id = R.id.periodic_layout;
      LinearLayout periodicLayout = ViewBindings.findChildViewById(rootView, id);
      if (periodicLayout == null) {
        break missingId;
      }

      id = R.id.periodic_to;
      TextView periodicTo = ViewBindings.findChildViewById(rootView, id);
      if (periodicTo == null) {
        break missingId;
      }

      id = R.id.piechart;
      PieChart piechart = ViewBindings.findChildViewById(rootView, id);
      if (piechart == null) {
        break missingId;
      }

      id = R.id.previous;
      ImageView previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      id = R.id.record_content;
      LinearLayout recordContent = ViewBindings.findChildViewById(rootView, id);
      if (recordContent == null) {
        break missingId;
      }

      id = R.id.sortChipGroup;
      ChipGroup sortChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (sortChipGroup == null) {
        break missingId;
      }

      id = R.id.stats_list;
      LinearLayout statsList = ViewBindings.findChildViewById(rootView, id);
      if (statsList == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after all twelve lookups succeed; a root of another
      // type throws ClassCastException here.
      return new FragmentStatDrinkBinding((ScrollView) rootView, dateLayout, filterChipGroup,
          monthYear, next, periodicFrom, periodicLayout, periodicTo, piechart, previous,
          recordContent, sortChipGroup, statsList);
    }
    // Reached only through a break, so id is the first missing view; getResourceName turns it into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
