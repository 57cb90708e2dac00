/*
 * Binds a country row under a ConstraintLayout root with three images and two texts. bind looks
 * each one up by id in order and throws naming the first missing one. Three of these views also
 * get alias fields that refer to the same objects, so callers may use either name.
 */
package com.calteto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calteto.MenuItemIds;
import com.calteto.LayoutIds;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class RadioRowCountryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  /** The row's image, name and station count, under the names the browse adapters use. */
  @NonNull
  public final ImageView imageRightTop;

  /**
   * Same object as textView1, found by countryText1.
   */
  @NonNull
  public final TextView textName;

  /**
   * Same object as textView2, found by countryText2.
   */
  @NonNull
  public final TextView textStationCount;

  /**
   * Reached only from bind with all five views found. imageView2 and imageView3 get no alias.
   */
  private RadioRowCountryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull TextView textView1,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.textView1 = textView1;
    this.textView2 = textView2;
    // These are reference copies: for example, setting text on textName shows in textView1,
    // because both name one view.
    this.imageRightTop = imageView1;
    this.textName = textView1;
    this.textStationCount = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioRowCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioRowCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.radioRowCountry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioRowCountryBinding bind(@NonNull View rootView) {
    int id;
    // Any break skips the return and lands on the exception, with id still holding the failed
    // lookup.
    missingId: {
      // imageView1, later also exposed as imageRightTop, comes from countryImage1. A view of a
      // different type under this id fails the cast with ClassCastException.
      id = MenuItemIds.countryImage1;
      ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = MenuItemIds.countryImage2;
      ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = MenuItemIds.countryImage3;
      ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = MenuItemIds.countryText1;
      TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = MenuItemIds.countryText2;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds.
      return new RadioRowCountryBinding((ConstraintLayout) rootView, imageView1, imageView2,
          imageView3, textView1, textView2);
    }
    // getResourceName gives the missing id's resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
