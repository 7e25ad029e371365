/*
 * Binds the week/month/year tab layout: a MaterialCardView root wrapping a single TabLayout. Both
 * inflate overloads end in bind, which returns a binding only when weekMonthYearTablayout is found
 * below the root. Otherwise it throws a NullPointerException naming that id.
 */
package com.welvetia.fooddiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.welvetia.fooddiary.R;

public final class TabWeekMonthYearLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The only descendant field; the card root stays private behind getRoot.
   */
  @NonNull
  public final TabLayout weekMonthYearTablayout;

  private TabWeekMonthYearLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull TabLayout weekMonthYearTablayout) {
    this.rootView = rootView;
    this.weekMonthYearTablayout = weekMonthYearTablayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabWeekMonthYearLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabWeekMonthYearLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the card itself; with attachToParent
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.tab_week_month_year_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabWeekMonthYearLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Being the only required view, this id is the one any missing-view error reports.
      id = R.id.weekMonthYearTablayout;
      TabLayout weekMonthYearTablayout = ViewBindings.findChildViewById(rootView, id);
      if (weekMonthYearTablayout == null) {
        break missingId;
      }

      return new TabWeekMonthYearLayoutBinding((MaterialCardView) rootView,
          weekMonthYearTablayout);
    }
    // Turns the stored id into its full resource name before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
