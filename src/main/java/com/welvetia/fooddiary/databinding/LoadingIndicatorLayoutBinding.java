/*
 * Binds the loading_indicator_layout layout, whose root view is itself the ProgressBar. bind
 * performs no child lookup: it checks the root for null, casts it, and stores the same object as
 * both the root and the loading field.
 */
package com.welvetia.fooddiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvetia.fooddiary.R;

public final class LoadingIndicatorLayoutBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  @NonNull
  public final ProgressBar loading;

  private LoadingIndicatorLayoutBinding(@NonNull ProgressBar rootView,
      @NonNull ProgressBar loading) {
    this.rootView = rootView;
    this.loading = loading;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other overload, the view is attached only through addView below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.loading_indicator_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingIndicatorLayoutBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null argument at run time. This check turns a null into a
    // NullPointerException with the message rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ProgressBar progressBar = (ProgressBar) rootView;
    // Both fields reference one object, so changes made through loading and through getRoot act on
    // the same ProgressBar.
    return new LoadingIndicatorLayoutBinding(progressBar, progressBar);
  }
}
