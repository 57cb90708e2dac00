/*
 * Holds the detail image view of an inflated item layout whose root is a CardView. inflate creates
 * the layout and passes its root to bind. bind needs only one child, the detail image, and throws
 * a NullPointerException naming that view's resource id when the lookup yields null.
 */
package com.prisanex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import app.resources.styleable.LayoutIds;
import app.resources.styleable.NavigationActionIds;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class WpItemImageDetailBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageView;

  private WpItemImageDetailBinding(@NonNull CardView rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WpItemImageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WpItemImageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView still attaches the view. It also means this
    // method returns the layout's own root rather than the parent. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.wpItemImageDetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WpItemImageDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view when it is missing.
    int id;
    missingId: {
      id = NavigationActionIds.detailImageView;
      ImageView imageView = (ImageView) ViewBindings.a(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root must itself be the CardView; any other root type fails this cast.
      return new WpItemImageDetailBinding((CardView) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
