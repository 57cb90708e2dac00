/*
 * Binds the main activity layout. inflate builds the tree under a RelativeLayout root, and bind
 * resolves each required child by id, in a fixed order, into final fields. The first id that finds
 * no view ends the lookups and is named in the thrown exception, so a built binding always holds
 * every view. Several views are exposed twice, under a generic field and an alias field that refer
 * to the same object, so changes made through either name affect one view.
 */
package com.calteto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.calteto.MenuItemIds;
import com.calteto.LayoutIds;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityRadioMainBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout topLinearLayout;

  @NonNull
  public final RelativeLayout mainRelativeLayout;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout linearLayout3;

  /** The mini player bar and its views, under the names the activity uses. */
  @NonNull
  public final ConstraintLayout playerLayout;

  /**
   * Same view as imageView1, which bind finds by playerImage2.
   */
  @NonNull
  public final ImageView imageFav;

  /**
   * Same view as imageView5, found by mainImage.
   */
  @NonNull
  public final ImageView imageRadio;

  /**
   * Same view as textView1, found by mainText.
   */
  @NonNull
  public final TextView textNowPlaying;

  /**
   * Takes only the views bind located. The alias fields at the end are filled from these same
   * arguments, not from separate lookups.
   */
  private ActivityRadioMainBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout topLinearLayout,
      @NonNull RelativeLayout mainRelativeLayout, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull ImageView imageView5, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout linearLayout2, @NonNull FragmentContainerView fragmentContainer,
      @NonNull ConstraintLayout constraintLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull Toolbar toolbar,
      @NonNull LinearLayout linearLayout3) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.topLinearLayout = topLinearLayout;
    this.mainRelativeLayout = mainRelativeLayout;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.fragmentContainer = fragmentContainer;
    this.constraintLayout = constraintLayout;
    this.progressBar = progressBar;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.toolbar = toolbar;
    this.linearLayout3 = linearLayout3;
    // Each alias line copies a reference, so playerLayout == constraintLayout holds after
    // construction, and likewise for the three lines below.
    this.playerLayout = constraintLayout;
    this.imageFav = imageView1;
    this.imageRadio = imageView5;
    this.textNowPlaying = textView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRadioMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRadioMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. When attachToParent is true the view is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activityRadioMain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRadioMainBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a failed lookup the break leaves it set to
    // that id, so the message after the block names the missing view.
    int id;
    // Labelled block: any break skips the construction at its end and falls through to the
    // exception below. Only a full run of successful lookups reaches the return.
    missingId: {
      id = MenuItemIds.appBarLayout;
      // A view found under this id but of another type fails this cast with ClassCastException,
      // not with the missing-view exception.
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = MenuItemIds.topLinearLayout;
      LinearLayout topLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLinearLayout == null) {
        break missingId;
      }

      // Not a lookup: the root itself serves as mainRelativeLayout. A root that is not a
      // RelativeLayout therefore fails here with ClassCastException.
      RelativeLayout mainRelativeLayout = (RelativeLayout) rootView;

      // Field names are offset from the ids: imageView1 comes from playerImage2, imageView2 from
      // playerImage3, and so on up to imageView4 from playerImage5.
      id = MenuItemIds.playerImage2;
      ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = MenuItemIds.playerImage3;
      ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = MenuItemIds.playerImage4;
      ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = MenuItemIds.playerImage5;
      ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      // mainImage fills imageView5, which the constructor also exposes as imageRadio.
      id = MenuItemIds.mainImage;
      ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = MenuItemIds.mainLinearLayout1;
      LinearLayout linearLayout1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = MenuItemIds.mainLinearLayout2;
      LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = MenuItemIds.fragmentContainer;
      FragmentContainerView fragmentContainer =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = MenuItemIds.mainConstraintLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = MenuItemIds.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // textView1 is later aliased as textNowPlaying. textView2 below uses the playerText2 id,
      // which RadioFragmentPlayerBinding also resolves within its own tree.
      id = MenuItemIds.mainText;
      TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = MenuItemIds.playerText2;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = MenuItemIds.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = MenuItemIds.mainLinearLayout3;
      LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as mainRelativeLayout, so both fields hold the
      // same object.
      return new ActivityRadioMainBinding((RelativeLayout) rootView, appBarLayout, topLinearLayout,
          mainRelativeLayout, imageView1, imageView2, imageView3, imageView4, imageView5,
          linearLayout1, linearLayout2, fragmentContainer, constraintLayout, progressBar, textView1,
          textView2, toolbar, linearLayout3);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message; for example, a failed toolbar lookup reports the toolbar id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
