/*
 * Holds the views of one item_premium layout: the ConstraintLayout root and three TextViews found
 * inside it. Both inflate methods end in bind. bind casts the root and looks up each child by id
 * in a fixed order. It returns a binding only when all three children are present. Unlike the data
 * binding classes here, it keeps no pending-bind state and takes no variables.
 */
package com.evnelia.wallpaper.app2022.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evnelia.wallpaper.app2022.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Same object as root, because bind passes rootView for both.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView textPeriod;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView tvDiscount;

  private ItemPremiumBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout container,
      @NonNull TextView textPeriod, @NonNull TextView textPrice, @NonNull TextView tvDiscount) {
    this.root = root;
    this.container = container;
    this.textPeriod = textPeriod;
    this.textPrice = textPrice;
    this.tvDiscount = tvDiscount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the parent only lends layout parameters, and then adds
    // the view itself. Passing attachToParent as true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPremiumBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first so that breaking out of this block can report which view is
    // missing. The first missing view wins: if text_price is absent, the message names text_price
    // and tv_discount is never checked.
    missingId: {
      // A root that is not a ConstraintLayout fails here with ClassCastException, before any child
      // lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.text_period;
      TextView textPeriod = ViewBindings.findChildViewById(rootView, id);
      if (textPeriod == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      return new ItemPremiumBinding((ConstraintLayout) rootView, container, textPeriod, textPrice,
          tvDiscount);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
