/*
 * Exposes the views of the layout_dialogeditabledatetitle layout: an edit-date image plus text
 * views for date, title and year, all under a LinearLayout root. Callers get an instance from
 * inflate, which builds the view tree and delegates to bind, or from bind on a tree inflated
 * elsewhere. All four children are required. bind stops at the first one it cannot find and
 * reports it by resource name, so code using the fields needs no null checks.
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

public final class LayoutDialogeditabledatetitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageviewDialogEditdate;

  @NonNull
  public final TextView textviewDialogDate;

  @NonNull
  public final TextView textviewDialogTitle;

  @NonNull
  public final TextView textviewDialogYear;

  private LayoutDialogeditabledatetitleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageviewDialogEditdate, @NonNull TextView textviewDialogDate,
      @NonNull TextView textviewDialogTitle, @NonNull TextView textviewDialogYear) {
    this.rootView = rootView;
    this.imageviewDialogEditdate = imageviewDialogEditdate;
    this.textviewDialogDate = textviewDialogDate;
    this.textviewDialogTitle = textviewDialogTitle;
    this.textviewDialogYear = textviewDialogYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogeditabledatetitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent-derived layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogeditabledatetitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. When it is true, the parent must be
    // non-null for the addView call below.
    View root = inflater.inflate(R.layout.layout_dialogeditabledatetitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogeditabledatetitleBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    // Views are searched in the order image, date, title, year. For example, a tree lacking only
    // textview_dialog_year passes three checks, then breaks with id set to that year id.
    missingId: {
      id = R.id.imageview_dialog_editdate;
      ImageView imageviewDialogEditdate = ViewBindings.findChildViewById(rootView, id);
      if (imageviewDialogEditdate == null) {
        break missingId;
      }

      id = R.id.textview_dialog_date;
      TextView textviewDialogDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDialogDate == null) {
        break missingId;
      }

      id = R.id.textview_dialog_title;
      TextView textviewDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewDialogTitle == null) {
        break missingId;
      }

      id = R.id.textview_dialog_year;
      TextView textviewDialogYear = ViewBindings.findChildViewById(rootView, id);
      if (textviewDialogYear == null) {
        break missingId;
      }

      // This is the single point where a fully resolved binding is created. The constructor only
      // stores the four references together with the cast root.
      return new LayoutDialogeditabledatetitleBinding((LinearLayout) rootView,
          imageviewDialogEditdate, textviewDialogDate, textviewDialogTitle, textviewDialogYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is "Missing required view with ID: " followed by the resource name. For the
    // example above, it ends in id/textview_dialog_year.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
