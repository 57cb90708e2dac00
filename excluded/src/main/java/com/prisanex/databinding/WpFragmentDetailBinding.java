/*
 * Gives typed access to the views of the layout in LayoutIds.wpFragmentDetail: image actions, a
 * scroll view, a progress area, a quality label and a VideoView. inflate builds the tree and
 * passes its root to bind. bind looks up each required child in order and stops at the first null,
 * reporting that id by resource name. Some fields do not come from lookups: progressLayout is the
 * root itself, and rvWallpaper comes from an id with a different name.
 */
package com.prisanex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import app.resources.styleable.NavigationActionIds;
import app.resources.styleable.LayoutIds;

public final class WpFragmentDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llWallpaper;

  /**
   * Holds a DiscreteScrollView; bind fills it from the dsvWallpaper id.
   */
  @NonNull
  public final DiscreteScrollView rvWallpaper;

  @NonNull
  public final ImageView imgSingleImage;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView imgFavorite;

  /**
   * Same object as rootView: bind casts the root instead of looking up a child id.
   */
  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final ProgressBar pbWallpaper;

  @NonNull
  public final TextView loadQualityText;

  @NonNull
  public final VideoView videoView;

  /**
   * Called only from bind once every lookup has succeeded, so every public field is non-null.
   */
  private WpFragmentDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llWallpaper, @NonNull DiscreteScrollView rvWallpaper,
      @NonNull ImageView imgSingleImage, @NonNull ImageView imgShare,
      @NonNull ImageView imgFavorite, @NonNull RelativeLayout progressLayout,
      @NonNull ProgressBar pbWallpaper, @NonNull TextView loadQualityText,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.llWallpaper = llWallpaper;
    this.rvWallpaper = rvWallpaper;
    this.imgSingleImage = imgSingleImage;
    this.imgShare = imgShare;
    this.imgFavorite = imgFavorite;
    this.progressLayout = progressLayout;
    this.pbWallpaper = pbWallpaper;
    this.loadQualityText = loadQualityText;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WpFragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WpFragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root parent's layout params while
    // keeping root as the layout's own root. addView attaches it only on request, and then parent
    // must be non-null.
    View root = inflater.inflate(LayoutIds.wpFragmentDetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WpFragmentDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before each lookup, so after a break it names the view that failed.
      id = NavigationActionIds.llWallpaper;
      LinearLayout llWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (llWallpaper == null) {
        break missingId;
      }

      // The field is named rvWallpaper but is looked up under dsvWallpaper; renaming either side
      // without the other makes bind fail here.
      id = NavigationActionIds.dsvWallpaper;
      DiscreteScrollView rvWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (rvWallpaper == null) {
        break missingId;
      }

      id = NavigationActionIds.imgSingleImage;
      ImageView imgSingleImage = ViewBindings.findChildViewById(rootView, id);
      if (imgSingleImage == null) {
        break missingId;
      }

      id = NavigationActionIds.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = NavigationActionIds.imgFavorite;
      ImageView imgFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imgFavorite == null) {
        break missingId;
      }

      // The root cast sits between lookups. A non-RelativeLayout root therefore throws
      // ClassCastException only after the first five views are found, and a missing earlier view
      // is reported first.
      RelativeLayout progressLayout = (RelativeLayout) rootView;

      // pbWallpaper is looked up under the progressBar id, not an id named after the field.
      id = NavigationActionIds.progressBar;
      ProgressBar pbWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (pbWallpaper == null) {
        break missingId;
      }

      id = NavigationActionIds.loadQualityText;
      TextView loadQualityText = ViewBindings.findChildViewById(rootView, id);
      if (loadQualityText == null) {
        break missingId;
      }

      // videoView is checked last, so if it and an earlier view are both missing, the message
      // names the earlier one.
      id = NavigationActionIds.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root is passed twice: as rootView and as the public progressLayout field.
      return new WpFragmentDetailBinding(progressLayout, llWallpaper, rvWallpaper,
          imgSingleImage, imgShare, imgFavorite, progressLayout, pbWallpaper, loadQualityText,
          videoView);
    }
    // The message carries the package:type/entry name from getResourceName; that call throws
    // Resources.NotFoundException instead if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
