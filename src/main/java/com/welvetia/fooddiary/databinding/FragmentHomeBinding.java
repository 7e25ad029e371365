/*
 * Gives the fragment_home views to callers in one object: inflate builds the layout, and bind
 * finds fifteen children by id, in field order, stopping at the first one not found. Fourteen are
 * stored as plain views; the titlesContainer child is wrapped by
 * CalendarDayTitlesContainerBinding.bind and stored as that nested binding. Date navigation
 * (previous, next, month_year), the periodic from/to range, the calendar header texts and
 * CalendarView, the export icon, the filter chips and the record list are all reached through this
 * one binding.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.kizitonwose.calendar.view.CalendarView;
import com.welvetia.fooddiary.R;

/**
 * Binding for fragment_home: date navigation, filter chips, the month calendar (shown in
 * calendar mode only) and the record list.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout calendarLayout;

  @NonNull
  public final TextView calendarMonthTextView;

  @NonNull
  public final TextView calendarYearTextView;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final ImageView exportCalendar;

  @NonNull
  public final ChipGroup filterChipGroup;

  /**
   * CalendarView here is com.kizitonwose.calendar.view.CalendarView, not the platform widget of
   * that name.
   */
  @NonNull
  public final CalendarView monthCalendarView;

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

  @NonNull
  public final ImageView previous;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding rather than a view, built in bind from the child found under
   * R.id.titlesContainer.
   */
  @NonNull
  public final CalendarDayTitlesContainerBinding titlesContainer;

  private FragmentHomeBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout calendarLayout, @NonNull TextView calendarMonthTextView,
      @NonNull TextView calendarYearTextView, @NonNull LinearLayout dateLayout,
      @NonNull ImageView exportCalendar, @NonNull ChipGroup filterChipGroup,
      @NonNull CalendarView monthCalendarView, @NonNull TextView monthYear, @NonNull ImageView next,
      @NonNull TextView periodicFrom, @NonNull LinearLayout periodicLayout,
      @NonNull TextView periodicTo, @NonNull ImageView previous, @NonNull RecyclerView recyclerView,
      @NonNull CalendarDayTitlesContainerBinding titlesContainer) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.calendarMonthTextView = calendarMonthTextView;
    this.calendarYearTextView = calendarYearTextView;
    this.dateLayout = dateLayout;
    this.exportCalendar = exportCalendar;
    this.filterChipGroup = filterChipGroup;
    this.monthCalendarView = monthCalendarView;
    this.monthYear = monthYear;
    this.next = next;
    this.periodicFrom = periodicFrom;
    this.periodicLayout = periodicLayout;
    this.periodicTo = periodicTo;
    this.previous = previous;
    this.recyclerView = recyclerView;
    this.titlesContainer = titlesContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout root; with true, inflate would return
    // parent instead and bind would cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // The fifteen lookups run in field order and stop at the first miss; if next is absent, id is
    // R.id.next when the block exits, so the exception names next and none of the later views are
    // looked for.
    missingId: {
      id = R.id.calendar_layout;
      LinearLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarMonthTextView;
      TextView calendarMonthTextView = ViewBindings.findChildViewById(rootView, id);
      if (calendarMonthTextView == null) {
        break missingId;
      }

      id = R.id.calendarYearTextView;
      TextView calendarYearTextView = ViewBindings.findChildViewById(rootView, id);
      if (calendarYearTextView == null) {
        break missingId;
      }

      id = R.id.date_layout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.export_calendar;
      ImageView exportCalendar = ViewBindings.findChildViewById(rootView, id);
      if (exportCalendar == null) {
        break missingId;
      }

      id = R.id.filterChipGroup;
      ChipGroup filterChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (filterChipGroup == null) {
        break missingId;
      }

      id = R.id.monthCalendarView;
      CalendarView monthCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (monthCalendarView == null) {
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

      id = R.id.previous;
      ImageView previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titlesContainer;
      // Kept as a plain View; its concrete type matters only to the nested bind call below.
      View titlesContainer = ViewBindings.findChildViewById(rootView, id);
      if (titlesContainer == null) {
        break missingId;
      }
      // Runs only after the null check above, so it always receives the found child, and anything
      // it throws passes out of this method unchanged.
      CalendarDayTitlesContainerBinding binding_titlesContainer = CalendarDayTitlesContainerBinding.bind(titlesContainer);

      // The root is cast to NestedScrollView only after every lookup succeeds, so a root of
      // another type fails here with ClassCastException.
      return new FragmentHomeBinding((NestedScrollView) rootView, calendarLayout,
          calendarMonthTextView, calendarYearTextView, dateLayout, exportCalendar, filterChipGroup,
          monthCalendarView, monthYear, next, periodicFrom, periodicLayout, periodicTo, previous,
          recyclerView, binding_titlesContainer);
    }
    // Reached only by a break, so id holds the first missing view; getResourceName turns it into
    // the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
