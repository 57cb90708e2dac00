/*
 * Gives typed access to the layout in LayoutIds.wpBottomSheetLayout: an icon and four
 * MaterialTextViews under a LinearLayout root. inflate builds the tree and passes its root to
 * bind. bind uses androidx ViewBindings.findChildViewById, which searches the root's descendants
 * and returns null when none has the id. The first null ends the search and is reported by
 * resource name in a NullPointerException. layRootSheet is not looked up; it is the root itself.
 */
package com.prisanex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.styleable.NavigationActionIds;
import app.resources.styleable.LayoutIds;

public final class WpBottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView sheetIcon;

  /**
   * Same object as rootView: bind casts the root instead of searching for a child.
   */
  @NonNull
  public final LinearLayout layRootSheet;

  @NonNull
  public final MaterialTextView sheetTitleText;

  @NonNull
  public final MaterialTextView sheetSubtitleText;

  @NonNull
  public final MaterialTextView sheetOptionsText;

  @NonNull
  public final MaterialTextView cancelText;

  /**
   * Only bind calls this, after every lookup has succeeded, so no public field is null.
   */
  private WpBottomSheetLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView sheetIcon,
      @NonNull LinearLayout layRootSheet, @NonNull MaterialTextView sheetTitleText,
      @NonNull MaterialTextView sheetSubtitleText, @NonNull MaterialTextView sheetOptionsText,
      @NonNull MaterialTextView cancelText) {
    this.rootView = rootView;
    this.sheetIcon = sheetIcon;
    this.layRootSheet = layRootSheet;
    this.sheetTitleText = sheetTitleText;
    this.sheetSubtitleText = sheetSubtitleText;
    this.sheetOptionsText = sheetOptionsText;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WpBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WpBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params but the root is not attached here. Attaching is done by
    // addView only when requested, and then parent must be non-null.
    View root = inflater.inflate(LayoutIds.wpBottomSheetLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WpBottomSheetLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it holds the id that was not found.
      id = NavigationActionIds.sheetIcon;
      ImageView sheetIcon = ViewBindings.findChildViewById(rootView, id);
      if (sheetIcon == null) {
        break missingId;
      }

      // This cast runs after the sheetIcon lookup. If the icon is missing, that is reported first;
      // otherwise a non-LinearLayout root throws ClassCastException here.
      LinearLayout layRootSheet = (LinearLayout) rootView;

      id = NavigationActionIds.sheetTitleText;
      MaterialTextView sheetTitleText = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitleText == null) {
        break missingId;
      }

      id = NavigationActionIds.sheetSubtitleText;
      MaterialTextView sheetSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (sheetSubtitleText == null) {
        break missingId;
      }

      id = NavigationActionIds.sheetOptionsText;
      MaterialTextView sheetOptionsText = ViewBindings.findChildViewById(rootView, id);
      if (sheetOptionsText == null) {
        break missingId;
      }

      // cancelText is checked last, so if it and sheetTitleText are both missing, the message
      // names sheetTitleText.
      id = NavigationActionIds.cancelText;
      MaterialTextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // The root is passed twice: as rootView and as the public layRootSheet field.
      return new WpBottomSheetLayoutBinding(layRootSheet, sheetIcon, layRootSheet,
          sheetTitleText, sheetSubtitleText, sheetOptionsText, cancelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
