/*
 * View binding for the fragment_premium_subscriber layout. inflate creates the views and bind
 * resolves nine required children by id, one after another, constructing the binding only after
 * every lookup returns a view. The first absent id ends the search and is reported by resource
 * name in a NullPointerException, so a constructed binding never holds a null field. getRoot
 * returns the ConstraintLayout at the layout's root.
 */
package com.evnelia.wallpaper.app2022.databinding;

import res.ViewIds;
import res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPremiumSubscriberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final ImageView crownIcon;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView featureText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView ivUserPhoto;

  /**
   * Private, so the only path to an instance is bind, which has already verified each view.
   */
  private FragmentPremiumSubscriberBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView closeButton, @NonNull ImageView crownIcon,
      @NonNull ImageView badgeIcon, @NonNull TextView titleText, @NonNull TextView priceText,
      @NonNull TextView descriptionText, @NonNull TextView featureText,
      @NonNull TextView footerText, @NonNull ImageView ivUserPhoto) {
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
    this.crownIcon = crownIcon;
    this.badgeIcon = badgeIcon;
    this.titleText = titleText;
    this.priceText = priceText;
    this.descriptionText = descriptionText;
    this.featureText = featureText;
    this.footerText = footerText;
    this.ivUserPhoto = ivUserPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentPremiumSubscriberBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremiumSubscriberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because the view is added to parent below.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.fragment_premium_subscriber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremiumSubscriberBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the code after the block can name whichever view was missing.
    int id;
    // Any failed lookup breaks out of this block and success returns from inside it, so the code
    // after the block runs only on failure.
    missingId: {
      id = ViewIds.close_button;
      AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.crown_icon;
      ImageView crownIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (crownIcon == null) {
        break missingId;
      }

      id = ViewIds.badge_icon;
      ImageView badgeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      // The titleText field is filled from the view with id premium_title_text.
      id = ViewIds.premium_title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.price_text;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.description_text;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.feature_text;
      TextView featureText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (featureText == null) {
        break missingId;
      }

      id = ViewIds.footer_text;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ViewIds.iv_user_photo;
      ImageView ivUserPhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUserPhoto == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException. That check
      // happens only after all nine children were found.
      return new FragmentPremiumSubscriberBinding((ConstraintLayout) rootView, closeButton,
          crownIcon, badgeIcon, titleText, priceText, descriptionText, featureText, footerText,
          ivUserPhoto);
    }
    // Converts the numeric id saved in id to its resource name for the message. For example, if
    // badge_icon were absent, the message would end with the badge_icon resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
