/*
 * Binds one bottom-list row with an icon, a separator image and a title; inflate hands the new
 * tree to bind, which returns a binding only when all three children exist.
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

/** View binding of res/layout/ringtone_item_bottom.xml. */
public final class RingtoneItemBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView separator;

  @NonNull
  public final TextView title;

  /**
   * Reached only from bind, after each child has passed its null check.
   */
  private RingtoneItemBottomBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull ImageView separator, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.separator = separator;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RingtoneItemBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RingtoneItemBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a parent size the row without adding it; the row is
    // added explicitly below, and a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.ringtone_item_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RingtoneItemBottomBinding bind(@NonNull View rootView) {
    int id;
    // Children are tried in the order icon, separator, title; the first null breaks out with id
    // still naming it.
    missingId: {
      id = R.id.rt_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.rt_separator;
      ImageView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.rt_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root is a LinearLayout; any other root fails here
      // with ClassCastException.
      return new RingtoneItemBottomBinding((LinearLayout) rootView, icon, separator, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
