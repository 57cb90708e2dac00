/*
 * Binds the exit dialog layout o_dialog_exit to typed view references. inflate creates the views
 * and passes them to bind, which looks up each required child by id. bind either builds the
 * binding or throws, naming the first id it could not find. getRoot returns the outer
 * LinearLayout.
 */
package com.override_ocean.databinding;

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

import com.evnelia.wallpaper.app2022.R;

public final class ODialogExitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnExit;

  @NonNull
  public final ImageView imgExit;

  @NonNull
  public final LinearLayout layoutDialog;

  @NonNull
  public final LinearLayout nativeLarge;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout viewWithNative;

  private ODialogExitBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnExit, @NonNull ImageView imgExit, @NonNull LinearLayout layoutDialog,
      @NonNull LinearLayout nativeLarge, @NonNull TextView tvTitle,
      @NonNull LinearLayout viewWithNative) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnExit = btnExit;
    this.imgExit = imgExit;
    this.layoutDialog = layoutDialog;
    this.nativeLarge = nativeLarge;
    this.tvTitle = tvTitle;
    this.viewWithNative = viewWithNative;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ODialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ODialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so bind receives the layout's own root. Attaching
    // then happens by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.o_dialog_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ODialogExitBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break out of this block leaves id naming the view
    // that was missing.
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById searches below rootView, not rootView itself.
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      TextView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.img_exit;
      ImageView imgExit = ViewBindings.findChildViewById(rootView, id);
      if (imgExit == null) {
        break missingId;
      }

      // layoutDialog is the root itself, so it needs no lookup and is the same object as rootView.
      // A root that is not a LinearLayout fails this cast.
      LinearLayout layoutDialog = (LinearLayout) rootView;

      id = R.id.native_large;
      LinearLayout nativeLarge = ViewBindings.findChildViewById(rootView, id);
      if (nativeLarge == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_with_native;
      LinearLayout viewWithNative = ViewBindings.findChildViewById(rootView, id);
      if (viewWithNative == null) {
        break missingId;
      }

      return new ODialogExitBinding((LinearLayout) rootView, btnCancel, btnExit, imgExit,
          layoutDialog, nativeLarge, tvTitle, viewWithNative);
    }
    // Turns the missing id into its resource name for the message. This line is reached only
    // through a break, since a complete lookup returns above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
