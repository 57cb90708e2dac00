/*
 * Wraps an inflated popup layout whose root is a LinearLayout and exposes only that root. inflate
 * builds the view tree and passes it to bind, which rejects a null root and then casts it.
 */
package com.calteto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteto.LayoutIds;

import binding.LayoutBinding;

public final class RadioToolbarPopupBinding implements LayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  private RadioToolbarPopupBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioToolbarPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioToolbarPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attaching is done separately below.
    // That step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.radioToolbarPopup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioToolbarPopupBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RadioToolbarPopupBinding((LinearLayout) rootView);
  }
}
