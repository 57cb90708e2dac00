/*
 * Binds the home fragment layout and, through its included list layout, a nested
 * RingtoneLayoutRecyclerViewBinding, so one bind call checks the views of both levels.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnelia.R;

/** View binding of res/layout/ringtone_fragment_home.xml. */
public final class RingtoneFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonFavorite;

  @NonNull
  public final EditText editText;

  /**
   * Exposes the included layout's views one level down, e.g. layoutRecyclerView.recyclerView.
   */
  @NonNull
  public final RingtoneLayoutRecyclerViewBinding layoutRecyclerView;

  private RingtoneFragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView buttonFavorite, @NonNull EditText editText, @NonNull RingtoneLayoutRecyclerViewBinding layoutRecyclerView) {
    this.rootView = rootView;
    this.buttonFavorite = buttonFavorite;
    this.editText = editText;
    this.layoutRecyclerView = layoutRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RingtoneFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RingtoneFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attaching happens below when asked and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.ringtone_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RingtoneFragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rt_button_favorite;
      ImageView buttonFavorite = ViewBindings.findChildViewById(rootView, id);
      if (buttonFavorite == null) {
        break missingId;
      }

      // This search field is rt_home_search; the included layout has its own EditText under
      // rt_edit_text, reached through layoutRecyclerView.
      id = R.id.rt_home_search;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.rt_layout_recycler_view;
      // Fetched as a plain View because it is the include's root; its own children are checked by
      // the nested bind.
      View layoutRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecyclerView == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException for a missing inner child, so the
      // message may name an id from the included layout rather than from this one.
      RingtoneLayoutRecyclerViewBinding binding_layoutRecyclerView = RingtoneLayoutRecyclerViewBinding.bind(layoutRecyclerView);

      return new RingtoneFragmentHomeBinding((LinearLayout) rootView, buttonFavorite, editText, binding_layoutRecyclerView);
    }
    // Here id is the last one tried: rt_button_favorite, rt_home_search or
    // rt_layout_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
