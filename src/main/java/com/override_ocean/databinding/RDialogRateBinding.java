/*
 * Binds the rating dialog layout r_dialog_rate to typed references for its prompt, rating bar and
 * two buttons. inflate builds the views and hands them to bind, which finds each child by id in a
 * fixed order. bind either returns the binding or throws with the name of the first id not found.
 */
package com.override_ocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnelia.wallpaper.app2022.R;
import com.willy.ratingbar.BaseRatingBar;

public final class RDialogRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView laterButton;

  @NonNull
  public final TextView promptText;

  @NonNull
  public final TextView rateButton;

  @NonNull
  public final BaseRatingBar ratingBar;

  private RDialogRateBinding(@NonNull LinearLayout rootView, @NonNull TextView laterButton,
      @NonNull TextView promptText, @NonNull TextView rateButton,
      @NonNull BaseRatingBar ratingBar) {
    this.rootView = rootView;
    this.laterButton = laterButton;
    this.promptText = promptText;
    this.rateButton = rateButton;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RDialogRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RDialogRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand, so bind works on the root either way.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.r_dialog_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RDialogRateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.later_button;
      TextView laterButton = ViewBindings.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }

      id = R.id.prompt_text;
      TextView promptText = ViewBindings.findChildViewById(rootView, id);
      if (promptText == null) {
        break missingId;
      }

      id = R.id.rate_button;
      TextView rateButton = ViewBindings.findChildViewById(rootView, id);
      if (rateButton == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      // This lookup is typed as BaseRatingBar, so the view with id rating_bar has to be a
      // BaseRatingBar or a subclass of it.
      BaseRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // All four children were found. The root itself must be a LinearLayout, as it is cast here
      // without a lookup.
      return new RDialogRateBinding((LinearLayout) rootView, laterButton, promptText, rateButton,
          ratingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
