package com.zalvabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvabex.R;

/** View binding of res/layout/lock_fragment_permission.xml. */
public final class LockFragmentPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextView lockPermission;

  @NonNull
  public final TextView overlayPermission;

  @NonNull
  public final TextView phonePermission;

  private LockFragmentPermissionBinding(@NonNull LinearLayout rootView, @NonNull Button doneButton, @NonNull TextView lockPermission, @NonNull TextView overlayPermission, @NonNull TextView phonePermission) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.lockPermission = lockPermission;
    this.overlayPermission = overlayPermission;
    this.phonePermission = phonePermission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockFragmentPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockFragmentPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lock_fragment_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockFragmentPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lock_done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.lock_lock_permission;
      TextView lockPermission = ViewBindings.findChildViewById(rootView, id);
      if (lockPermission == null) {
        break missingId;
      }

      id = R.id.lock_overlay_permission;
      TextView overlayPermission = ViewBindings.findChildViewById(rootView, id);
      if (overlayPermission == null) {
        break missingId;
      }

      id = R.id.lock_phone_permission;
      TextView phonePermission = ViewBindings.findChildViewById(rootView, id);
      if (phonePermission == null) {
        break missingId;
      }

      return new LockFragmentPermissionBinding((LinearLayout) rootView, doneButton, lockPermission, overlayPermission, phonePermission);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
