/*
 * Gives typed access to the views of the layout in LayoutIds.activityWpMain, so callers avoid
 * repeated id lookups and casts. Both inflate overloads build the view tree and pass its root to
 * bind. bind finds each required child by id, in field order, and either builds the holder or
 * throws with the resource name of the first id it could not find. All fields are set once in the
 * private constructor, so a binding always describes the one tree it was bound to.
 */
package com.prisanex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentContainerView;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import app.resources.styleable.NavigationActionIds;
import app.resources.styleable.LayoutIds;

public final class ActivityWpMainBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind stores the same object here and in
   * mainLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final LinearLayout llHeader;

  /**
   * Same object as rootView: bind casts the root itself instead of searching for a child id.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ImageView menuImage;

  @NonNull
  public final FrameLayout overlayLayout;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout navContainer;

  @NonNull
  public final LinearLayout llToolbar;

  /**
   * Reached only from bind after every lookup has returned a view, so none of the eleven public
   * fields is ever null.
   */
  private ActivityWpMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomBar,
      @NonNull LinearLayout llHeader, @NonNull LinearLayout mainLayout,
      @NonNull ImageView logoImage, @NonNull SearchView searchView,
      @NonNull ImageView menuImage, @NonNull FrameLayout overlayLayout,
      @NonNull FragmentContainerView fragmentContainer, @NonNull TextView titleText,
      @NonNull LinearLayout navContainer, @NonNull LinearLayout llToolbar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.llHeader = llHeader;
    this.mainLayout = mainLayout;
    this.logoImage = logoImage;
    this.searchView = searchView;
    this.menuImage = menuImage;
    this.overlayLayout = overlayLayout;
    this.fragmentContainer = fragmentContainer;
    this.titleText = titleText;
    this.navContainer = navContainer;
    this.llToolbar = llToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityWpMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWpMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view, and it makes root the layout's own root rather than parent. The
    // addView below then attaches it only on request. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(LayoutIds.activityWpMain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWpMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the id that failed. If
      // several views are missing, only the first one in this order is reported.
      id = NavigationActionIds.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = NavigationActionIds.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a LinearLayout. Because it
      // sits between lookups, a missing bottomBar or llHeader is reported before the cast is
      // reached.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = NavigationActionIds.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = NavigationActionIds.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = NavigationActionIds.menuImage;
      ImageView menuImage = ViewBindings.findChildViewById(rootView, id);
      if (menuImage == null) {
        break missingId;
      }

      id = NavigationActionIds.overlayLayout;
      FrameLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = NavigationActionIds.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = NavigationActionIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = NavigationActionIds.navContainer;
      LinearLayout navContainer = ViewBindings.findChildViewById(rootView, id);
      if (navContainer == null) {
        break missingId;
      }

      id = NavigationActionIds.llToolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      // mainLayout is passed twice: once as the root and once as the public mainLayout field.
      return new ActivityWpMainBinding(mainLayout, bottomBar, llHeader, mainLayout, logoImage,
          searchView, menuImage, overlayLayout, fragmentContainer, titleText, navContainer,
          llToolbar);
    }
    // getResourceName turns the int id into its package:type/entry form for the message; it throws
    // Resources.NotFoundException instead if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
