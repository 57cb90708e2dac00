/*
 * Holds typed references to the card and image views of an inflated item layout whose root is a
 * ConstraintLayout. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up each required child by id and throws when one is absent, so a binding that gets built
 * always has all three views set.
 */
package com.prisanex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.styleable.LayoutIds;
import app.resources.styleable.NavigationActionIds;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class WpItemContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageView;

  private WpItemContentBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WpItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WpItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the parent only supplies layout parameters. Attaching
    // is done separately below, and parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.wpItemContent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WpItemContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = NavigationActionIds.cardView;
      CardView cardView = (CardView) ViewBindings.a(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = NavigationActionIds.imageView;
      ImageView imageView = (ImageView) ViewBindings.a(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null, card first, then image. The cast
      // requires the root passed in to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new WpItemContentBinding((ConstraintLayout) rootView, cardView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
