/*
 * Binds one category tile: its root LinearLayout, also exposed as categoryContainer, an image and
 * a label; bind returns the binding or throws NullPointerException naming the missing child.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnelia.R;

/** View binding of res/layout/ringtone_item_category.xml. */
public final class RingtoneItemCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same view as rootView and getRoot.
   */
  @NonNull
  public final LinearLayout categoryContainer;

  @NonNull
  public final ImageView imageCategory;

  @NonNull
  public final TextView textCategory;

  private RingtoneItemCategoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout categoryContainer, @NonNull ImageView imageCategory, @NonNull TextView textCategory) {
    this.rootView = rootView;
    this.categoryContainer = categoryContainer;
    this.imageCategory = imageCategory;
    this.textCategory = textCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RingtoneItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RingtoneItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the tile the parent's layout params without
    // attaching it; attaching happens below only on request.
    View root = inflater.inflate(R.layout.ringtone_item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RingtoneItemCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root itself, before any lookup, because findChildViewById only searches
      // descendants; id is still unassigned here, which Java allows since no break comes before
      // its first assignment.
      LinearLayout categoryContainer = (LinearLayout) rootView;

      id = R.id.rt_image_category;
      ImageView imageCategory = ViewBindings.findChildViewById(rootView, id);
      if (imageCategory == null) {
        break missingId;
      }

      id = R.id.rt_text_category;
      // Example: with the image present but rt_text_category absent, the block breaks here and the
      // message names rt_text_category.
      TextView textCategory = ViewBindings.findChildViewById(rootView, id);
      if (textCategory == null) {
        break missingId;
      }

      return new RingtoneItemCategoryBinding((LinearLayout) rootView, categoryContainer, imageCategory, textCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
