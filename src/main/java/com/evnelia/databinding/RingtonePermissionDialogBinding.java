/*
 * Binds the permission dialog: two text-view buttons, an image, a message and a title under a
 * LinearLayout root; bind either finds all five children or throws, so dialog code can use each
 * field without a null check.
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

/** View binding of res/layout/ringtone_permission_dialog.xml. */
public final class RingtonePermissionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * allowButton and cancelButton are TextViews; any TextView subclass under their ids also passes
   * the cast.
   */
  @NonNull
  public final TextView allowButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  private RingtonePermissionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView allowButton, @NonNull TextView cancelButton, @NonNull ImageView imageView,
      @NonNull TextView messageText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.allowButton = allowButton;
    this.cancelButton = cancelButton;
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
  public static RingtonePermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RingtonePermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater from attaching; the parent, if any, only provides
    // layout params, and attachToParent adds the root afterwards.
    View root = inflater.inflate(R.layout.ringtone_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RingtonePermissionDialogBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id set to the child being sought, skipping
    // the constructor.
    missingId: {
      id = R.id.rt_allow_button;
      TextView allowButton = ViewBindings.findChildViewById(rootView, id);
      if (allowButton == null) {
        break missingId;
      }

      id = R.id.rt_cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Checks run allow, cancel, image, message, title; with both message and title missing, only
      // rt_message_text is reported.
      id = R.id.rt_image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.rt_message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.rt_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Built only after all five lookups return non-null; the root is cast, so a root that is not
      // a LinearLayout throws ClassCastException.
      return new RingtonePermissionDialogBinding((LinearLayout) rootView, allowButton,
          cancelButton, imageView, messageText, titleText);
    }
    // getResourceName gives package:id/name, e.g. one ending in id/rt_cancel_button when the
    // cancel control is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
