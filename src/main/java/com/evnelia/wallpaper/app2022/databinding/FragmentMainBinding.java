/*
 * View binding for the fragment_main layout, with no data-binding machinery. inflate builds the
 * views and bind looks up fourteen required children by id, throwing a NullPointerException that
 * names the first one absent. A binding is constructed only after every lookup succeeds, so each
 * public field refers to a real view. getRoot returns the LinearLayout at the layout's root.
 */
package com.evnelia.wallpaper.app2022.databinding;

import res.ViewIds;
import res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView shareButton;

  @NonNull
  public final AppCompatImageView menuButton;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final AppCompatImageView imageRingtonesBg;

  @NonNull
  public final AppCompatImageView imageCallScreenBg;

  @NonNull
  public final AppCompatImageView toolbarPremium;

  /**
   * Private, so instances come only from bind, which has already checked each argument against the
   * view tree.
   */
  private FragmentMainBinding(@NonNull LinearLayout rootView, @NonNull Guideline topGuideline,
      @NonNull Guideline bottomGuideline, @NonNull AppCompatImageView backButton,
      @NonNull AppCompatImageView shareButton, @NonNull AppCompatImageView menuButton,
      @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView itemList, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull LottieAnimationView loadingAnimation,
      @NonNull AppCompatImageView imageRingtonesBg,
      @NonNull AppCompatImageView imageCallScreenBg,
      @NonNull AppCompatImageView toolbarPremium) {
    this.rootView = rootView;
    this.topGuideline = topGuideline;
    this.bottomGuideline = bottomGuideline;
    this.backButton = backButton;
    this.shareButton = shareButton;
    this.menuButton = menuButton;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.itemList = itemList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.loadingAnimation = loadingAnimation;
    this.imageRingtonesBg = imageRingtonesBg;
    this.imageCallScreenBg = imageCallScreenBg;
    this.toolbarPremium = toolbarPremium;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root has no container layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only provides layout params; the view is added
    // explicitly below when asked. If attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(LayoutIds.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it identifies the missing view.
    int id;
    // Each lookup breaks out of this labeled block on null. Completing all lookups returns from
    // inside the block, so the code after it runs only when a view is missing.
    missingId: {
      id = ViewIds.top_guideline;
      // findChildViewById searches the root's descendants. If the view with this id has another
      // class, the cast throws ClassCastException rather than the missing-view error.
      Guideline topGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = ViewIds.bottom_guideline;
      Guideline bottomGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = ViewIds.back_button;
      AppCompatImageView backButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.share_button;
      AppCompatImageView shareButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = ViewIds.menu_button;
      AppCompatImageView menuButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = ViewIds.header_layout;
      ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ViewIds.content_layout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.item_list;
      RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = ViewIds.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.loading_animation;
      LottieAnimationView loadingAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = ViewIds.image_ringtones_bg;
      // The generic return type is inferred from the variable here, so the cast to
      // AppCompatImageView happens on assignment instead of being written out.
      AppCompatImageView imageRingtonesBg = ViewBindings.findChildViewById(rootView, id);
      if (imageRingtonesBg == null) {
        break missingId;
      }

      id = ViewIds.image_call_screen_bg;
      AppCompatImageView imageCallScreenBg = ViewBindings.findChildViewById(rootView, id);
      if (imageCallScreenBg == null) {
        break missingId;
      }

      id = ViewIds.toolbar_premium;
      AppCompatImageView toolbarPremium = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPremium == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all fourteen children were found; a root of
      // another class throws ClassCastException at this point.
      return new FragmentMainBinding((LinearLayout) rootView, topGuideline, bottomGuideline,
          backButton, shareButton, menuButton, headerLayout, contentLayout, itemList, titleText,
          subtitleText, loadingAnimation, imageRingtonesBg, imageCallScreenBg, toolbarPremium);
    }
    // Reached only through a break. getResourceName turns the saved numeric id into its full
    // package:type/entry name, so a missing back_button produces a message ending in that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
