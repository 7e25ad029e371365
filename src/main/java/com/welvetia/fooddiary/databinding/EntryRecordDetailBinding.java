/*
 * Binds entry_record_detail, whose root LinearLayout is also exposed as entryLayout. bind looks up
 * three ids under the root and takes entryLayout straight from the root without a lookup. It
 * throws on the first absent id, and otherwise builds the instance through the private
 * constructor. Each inflate produces a separate tree, so each row needs its own binding.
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

/**
 * Binding for entry_record_detail, one row of the entry list. entryLayout and getRoot() return
 * the same LinearLayout.
 */
public final class EntryRecordDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout entryLayout;

  /**
   * Must be a FloatingActionButton under floatingactionbutton_entry_icon, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final FloatingActionButton floatingactionbuttonEntryIcon;

  @NonNull
  public final TextView label;

  /**
   * Receives the same object as rootView and entryLayout; only bind calls it.
   */
  private EntryRecordDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull LinearLayout entryLayout,
      @NonNull FloatingActionButton floatingactionbuttonEntryIcon, @NonNull TextView label) {
    this.rootView = rootView;
    this.description = description;
    this.entryLayout = entryLayout;
    this.floatingactionbuttonEntryIcon = floatingactionbuttonEntryIcon;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, such as a list container, only lends layout parameters here; attaching is left
    // to the flag below.
    View root = inflater.inflate(R.layout.entry_record_detail, parent, false);
    // Needs a non-null parent when true; the one-argument overload never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryRecordDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the failure path can name it.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The root itself is this layout, so it is cast from rootView instead of searched among the
      // children; id is not updated because this step cannot fail with null.
      LinearLayout entryLayout = (LinearLayout) rootView;

      // A lookup after the root cast, so a missing icon is reported only after description was
      // found.
      id = R.id.floatingactionbutton_entry_icon;
      FloatingActionButton floatingactionbuttonEntryIcon = ViewBindings.findChildViewById(rootView, id);
      if (floatingactionbuttonEntryIcon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // A root that is not a LinearLayout would already have thrown ClassCastException at the
      // entryLayout cast above.
      return new EntryRecordDetailBinding((LinearLayout) rootView, description, entryLayout,
          floatingactionbuttonEntryIcon, label);
    }
    // Names the failed id, for example one ending in id/label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
