/*
 * Wraps the layout in LayoutIds.itemCreativeHeaderProfile and exposes only its ConstraintLayout
 * root, because bind looks up no child views. inflate builds the tree and passes its root to bind,
 * which null-checks the root and casts it.
 */
package com.prisanex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBinding;

import app.resources.styleable.LayoutIds;

public final class ItemCreativeHeaderProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemCreativeHeaderProfileBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreativeHeaderProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreativeHeaderProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is attached only through the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.itemCreativeHeaderProfile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreativeHeaderProfileBinding bind(@NonNull View rootView) {
    // With no children to find, this null check is the only validation. A root of another type
    // fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemCreativeHeaderProfileBinding((ConstraintLayout) rootView);
  }
}
