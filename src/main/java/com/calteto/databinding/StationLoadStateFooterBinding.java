/*
 * Wraps an inflated footer layout whose root is a LinearLayout holding one required ProgressBar.
 * Both inflate overloads end in bind, which looks the bar up by id and builds the binding only if
 * that child is found.
 */
package com.calteto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteto.MenuItemIds;
import com.calteto.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StationLoadStateFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  private StationLoadStateFooterBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @NonNull
  public static StationLoadStateFooterBinding bind(@NonNull View view) {
    int id;
    id = MenuItemIds.progressBar;
    ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
    // A missing child fails at once, with the resource name of the expected id in the message.
    if (progressBar == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException(("Missing required view with ID: ".concat(missingId)));
    }

    // The cast assumes the root is a LinearLayout; any other view type throws ClassCastException
    // here.
    return new StationLoadStateFooterBinding((LinearLayout) view, progressBar);
  }

  @NonNull
  public static StationLoadStateFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StationLoadStateFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added below only when attachToParent is true, so
    // parent must be non-null in that case or addView throws.
    View root = inflater.inflate(LayoutIds.stationLoadStateFooter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
