/*
 * Wraps a layout whose root is a VideoView that is also its only bound view, so getRoot and
 * videoView return the same object. Unlike the other item bindings, bind does no id lookup: it
 * only checks for null and casts the root.
 */
package com.prisanex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import viewbinding.ViewBinding;

import app.resources.styleable.LayoutIds;

public final class WpItemVideoDetailBinding implements ViewBinding {
  @NonNull
  private final VideoView rootView;

  @NonNull
  public final VideoView videoView;

  private WpItemVideoDetailBinding(@NonNull VideoView rootView, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public VideoView getRoot() {
    return rootView;
  }

  @NonNull
  public static WpItemVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WpItemVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.wpItemVideoDetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WpItemVideoDetailBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup, because the root itself is the video view. A root of any other
    // type throws ClassCastException here.
    VideoView videoView = (VideoView) rootView;

    return new WpItemVideoDetailBinding((VideoView) rootView, videoView);
  }
}
