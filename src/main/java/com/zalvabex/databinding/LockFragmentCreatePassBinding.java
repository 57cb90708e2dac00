/*
 * Gives one screen typed access to its continue button, its description TextView and a FrameLayout
 * container, all found by id under the given root. The inflate overloads never attach during
 * inflation and always finish in bind, so every binding instance is built through the same checked
 * lookup.
 */
package com.zalvabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvabex.R;

/** View binding of res/layout/lock_fragment_create_pass.xml. */
public final class LockFragmentCreatePassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView desc;

  @NonNull
  public final FrameLayout lockerContainer;

  private LockFragmentCreatePassBinding(@NonNull LinearLayout rootView, @NonNull Button continueButton, @NonNull TextView desc, @NonNull FrameLayout lockerContainer) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.desc = desc;
    this.lockerContainer = lockerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockFragmentCreatePassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockFragmentCreatePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here is what makes the returned root the layout itself, even when a parent is
    // given.
    View root = inflater.inflate(R.layout.lock_fragment_create_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockFragmentCreatePassBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the exception names the
      // continue button first.
      id = R.id.lock_continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.lock_desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.lock_locker_container;
      FrameLayout lockerContainer = ViewBindings.findChildViewById(rootView, id);
      if (lockerContainer == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed, and the root must be a LinearLayout or the
      // cast throws.
      return new LockFragmentCreatePassBinding((LinearLayout) rootView, continueButton, desc, lockerContainer);
    }
    // getResourceName turns the int id into a readable name such as package:id/lock_desc for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
