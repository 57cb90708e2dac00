/*
 * Binds the privacy dialog's button, close image, message and title; bind maps each rt_privacy_ id
 * to a field and throws NullPointerException for the first one it cannot find.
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

/** View binding of res/layout/ringtone_privacy_dialog.xml. */
public final class RingtonePrivacyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView button;

  /**
   * Holds the view with id rt_privacy_close, though the field is named imageView.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  /**
   * Private; bind is the only caller, once all four views are found.
   */
  private RingtonePrivacyDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView button, @NonNull ImageView imageView, @NonNull TextView messageText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.button = button;
    this.imageView = imageView;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RingtonePrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RingtonePrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attachToParent true adds the root afterwards and
    // throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.ringtone_privacy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RingtonePrivacyDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field-to-id map: button to rt_privacy_button, imageView to rt_privacy_close, messageText
      // to rt_privacy_message, titleText to rt_privacy_title, checked in that order.
      id = R.id.rt_privacy_button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.rt_privacy_close;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.rt_privacy_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.rt_privacy_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast is unchecked; a root of another type throws ClassCastException here rather
      // than the missing-view error.
      return new RingtonePrivacyDialogBinding((LinearLayout) rootView, button, imageView, messageText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only rt_privacy_title is absent, three lookups pass and the message ends in
    // id/rt_privacy_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
