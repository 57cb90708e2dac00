/*
 * Gives typed access to the layout in LayoutIds.wpFragmentCategory: a RelativeLayout root, a
 * ProgressBar and a RecyclerView. inflate builds the tree and hands its root to bind. bind looks
 * up both children in order; the first one missing stops the search and is named in a
 * NullPointerException.
 */
package com.prisanex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import app.resources.styleable.NavigationActionIds;
import app.resources.styleable.LayoutIds;

public final class WpFragmentCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbWallpaper;

  @NonNull
  public final RecyclerView rvWallpaper;

  private WpFragmentCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pbWallpaper, @NonNull RecyclerView rvWallpaper) {
    this.rootView = rootView;
    this.pbWallpaper = pbWallpaper;
    this.rvWallpaper = rvWallpaper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WpFragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WpFragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens through addView, and only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.wpFragmentCategory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WpFragmentCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // pbWallpaper is found under the progressBar id rather than an id matching the field name,
      // so the layout must declare that id.
      id = NavigationActionIds.progressBar;
      ProgressBar pbWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (pbWallpaper == null) {
        break missingId;
      }

      // Checked second, so if both views are missing the message names the progressBar id, not
      // this one.
      id = NavigationActionIds.rvWallpaper;
      RecyclerView rvWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (rvWallpaper == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout; this runs
      // only after both lookups succeed.
      return new WpFragmentCategoryBinding((RelativeLayout) rootView, pbWallpaper, rvWallpaper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
