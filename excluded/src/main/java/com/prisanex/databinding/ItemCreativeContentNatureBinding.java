/*
 * Gives typed access to the layout in LayoutIds.itemCreativeContentNature: a LinearLayout root and
 * one required ImageView. inflate builds the tree and hands its root to bind. bind looks up
 * ivIndividual by id and either builds the holder or throws a NullPointerException naming that id.
 */
package com.prisanex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import app.resources.styleable.NavigationActionIds;
import app.resources.styleable.LayoutIds;

public final class ItemCreativeContentNatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIndividual;

  private ItemCreativeContentNatureBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIndividual) {
    this.rootView = rootView;
    this.ivIndividual = ivIndividual;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreativeContentNatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreativeContentNatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent. addView
    // attaches it only when asked, and then parent must be non-null.
    View root = inflater.inflate(LayoutIds.itemCreativeContentNature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreativeContentNatureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before the lookup so that the code after the block can name it if the lookup
      // returns null.
      id = NavigationActionIds.ivIndividual;
      ImageView ivIndividual = ViewBindings.findChildViewById(rootView, id);
      if (ivIndividual == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemCreativeContentNatureBinding((LinearLayout) rootView, ivIndividual);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
