/*
 * Gives typed access to the layout in LayoutIds.wpFragmentList: a RelativeLayout root, a
 * ProgressBar, a RecyclerView and a TextView for the empty case. inflate builds the tree and hands
 * its root to bind. bind looks up the three children in order and either builds the holder or
 * throws a NullPointerException naming the first id that was not found.
 */
package com.prisanex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import app.resources.styleable.NavigationActionIds;
import app.resources.styleable.LayoutIds;

public final class WpFragmentListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbWallpaper;

  @NonNull
  public final RecyclerView rvWallpaper;

  @NonNull
  public final TextView tvNoDataFound;

  private WpFragmentListBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pbWallpaper, @NonNull RecyclerView rvWallpaper,
      @NonNull TextView tvNoDataFound) {
    this.rootView = rootView;
    this.pbWallpaper = pbWallpaper;
    this.rvWallpaper = rvWallpaper;
    this.tvNoDataFound = tvNoDataFound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WpFragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WpFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The addView below attaches the root only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(LayoutIds.wpFragmentList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WpFragmentListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // pbWallpaper comes from the progressBar id, so the layout must use that id for its progress
      // bar.
      id = NavigationActionIds.progressBar;
      ProgressBar pbWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (pbWallpaper == null) {
        break missingId;
      }

      id = NavigationActionIds.rvWallpaper;
      RecyclerView rvWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (rvWallpaper == null) {
        break missingId;
      }

      // Checked last, so if both rvWallpaper and this view are missing, the message names
      // rvWallpaper.
      id = NavigationActionIds.tvNoDataFound;
      TextView tvNoDataFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataFound == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout; it runs
      // only after all three lookups succeed.
      return new WpFragmentListBinding((RelativeLayout) rootView, pbWallpaper, rvWallpaper,
          tvNoDataFound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
