/*
 * Binds the ringtone main screen: its root and two required children, flAd and the toolbar; bind
 * throws NullPointerException naming the first of them it cannot find, checking flAd first.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnelia.R;

/** View binding of res/layout/ringtone_activity_main.xml. */
public final class RingtoneActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout flAd;

  /**
   * The androidx Toolbar type; a view of another class under rt_toolbar fails the cast with
   * ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  private RingtoneActivityMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout flAd,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RingtoneActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RingtoneActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, as in the one-argument inflate, the root's layout_ attributes have no
    // parent to turn them into layout params.
    View root = inflater.inflate(R.layout.ringtone_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RingtoneActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both children are missing, only flAd is reported, since the block breaks at the first
      // miss.
      id = R.id.flAd;
      LinearLayout flAd = ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.rt_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new RingtoneActivityMainBinding((LinearLayout) rootView, flAd, toolbar);
    }
    // Reached only through a break, when id still holds the missing child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
