/*
 * Wraps one inflated ringtone row and exposes its views as fields: inflate builds the view tree
 * and hands it to bind, which looks up each required child once and throws if one is missing, so a
 * holder can keep the binding instead of searching the row again.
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

/** View binding of res/layout/item_ringtone.xml. */
public final class ItemRingtoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageFav;

  @NonNull
  public final ImageView imageMore;

  @NonNull
  public final ImageView imagePlayStop;

  @NonNull
  public final LinearLayout layoutCategory;

  @NonNull
  public final TextView textRingtone;

  /**
   * Private: instances come only from bind, after every child has been found.
   */
  private ItemRingtoneBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageFav, @NonNull ImageView imageMore, @NonNull ImageView imagePlayStop, @NonNull LinearLayout layoutCategory, @NonNull TextView textRingtone) {
    this.rootView = rootView;
    this.imageFav = imageFav;
    this.imageMore = imageMore;
    this.imagePlayStop = imagePlayStop;
    this.layoutCategory = layoutCategory;
    this.textRingtone = textRingtone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRingtoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRingtoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so a given parent only supplies layout params; attaching is
    // done below, and attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.item_ringtone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRingtoneBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched, so a break out of this block lets the lines after it
    // name the first missing view.
    missingId: {
      id = R.id.rt_image_fav;
      ImageView imageFav = ViewBindings.findChildViewById(rootView, id);
      if (imageFav == null) {
        break missingId;
      }

      id = R.id.rt_image_more;
      ImageView imageMore = ViewBindings.findChildViewById(rootView, id);
      if (imageMore == null) {
        break missingId;
      }

      id = R.id.rt_image_play_stop;
      ImageView imagePlayStop = ViewBindings.findChildViewById(rootView, id);
      if (imagePlayStop == null) {
        break missingId;
      }

      // The row's root is itself layoutCategory; it is cast rather than looked up because
      // findChildViewById searches only descendants, never the root.
      LinearLayout layoutCategory = (LinearLayout) rootView;

      id = R.id.rt_text_ringtone;
      TextView textRingtone = ViewBindings.findChildViewById(rootView, id);
      if (textRingtone == null) {
        break missingId;
      }

      return new ItemRingtoneBinding((LinearLayout) rootView, imageFav, imageMore, imagePlayStop, layoutCategory, textRingtone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name in package:id/entry form, e.g. one ending in
    // id/rt_text_ringtone when only that child is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
