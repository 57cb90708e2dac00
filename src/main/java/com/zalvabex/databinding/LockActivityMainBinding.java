/*
 * Holds typed references to the layout's root, its toolbar and its top and bottom LinearLayout
 * containers, each looked up once by id. Both inflate overloads end in bind, which checks every
 * required id and throws with the missing resource name if a view is absent, so any binding that
 * exists has all fields non-null.
 */
package com.zalvabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvabex.R;

/** View binding of res/layout/lock_activity_main.xml. */
public final class LockActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomNativeContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout topNativeContainer;

  private LockActivityMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomNativeContainer, @NonNull Toolbar toolbar, @NonNull LinearLayout topNativeContainer) {
    this.rootView = rootView;
    this.bottomNativeContainer = bottomNativeContainer;
    this.toolbar = toolbar;
    this.topNativeContainer = topNativeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view by hand means bind always receives
    // the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.lock_activity_main, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // This labelled block lets each failed lookup break out while id still holds the id that was
    // not found.
    missingId: {
      id = R.id.lock_bottom_native_container;
      LinearLayout bottomNativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomNativeContainer == null) {
        break missingId;
      }

      id = R.id.lock_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.lock_top_native_container;
      LinearLayout topNativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (topNativeContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view whose root is another type throws
      // ClassCastException.
      return new LockActivityMainBinding((LinearLayout) rootView, bottomNativeContainer, toolbar, topNativeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
