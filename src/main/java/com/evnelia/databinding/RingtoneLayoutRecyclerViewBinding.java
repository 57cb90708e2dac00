/*
 * Binds the reusable list layout: a back control, search field, progress bar, list and an
 * empty-state block with image and text, under a root also exposed as container; bind checks seven
 * children in order and returns a binding only if all are present, otherwise throwing
 * NullPointerException for the first missing one.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnelia.R;

/** View binding of res/layout/ringtone_layout_recycler_view.xml. */
public final class RingtoneLayoutRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonBack;

  /**
   * Same object as rootView and getRoot, so hiding container hides the whole layout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textEmpty;

  private RingtoneLayoutRecyclerViewBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonBack, @NonNull LinearLayout container, @NonNull EditText editText, @NonNull ImageView emptyImage, @NonNull LinearLayout emptyLayout, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull TextView textEmpty) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.container = container;
    this.editText = editText;
    this.emptyImage = emptyImage;
    this.emptyLayout = emptyLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.textEmpty = textEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RingtoneLayoutRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RingtoneLayoutRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is explicit below, needs a non-null
    // parent, and the one-argument inflate skips it.
    View root = inflater.inflate(R.layout.ringtone_layout_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * RingtoneFragmentHomeBinding calls this on its included view, so a miss here also surfaces
   * through that binding's bind.
   */
  @NonNull
  public static RingtoneLayoutRecyclerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Typed as TextView, so any TextView subclass under rt_button_back passes; other view types
      // fail with ClassCastException.
      id = R.id.rt_button_back;
      TextView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      // Cast, not looked up: findChildViewById walks only descendants, so it cannot return the
      // root.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.rt_edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.rt_empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      // Lookups search each child's whole subtree, so rt_empty_image is found even if it sits
      // inside rt_empty_layout.
      id = R.id.rt_empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.rt_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rt_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Last check; e.g. with everything but rt_text_empty present, six lookups succeed and the
      // exception names rt_text_empty.
      id = R.id.rt_text_empty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      // The root is cast twice, once for container and once here; both casts yield the same
      // object.
      return new RingtoneLayoutRecyclerViewBinding((LinearLayout) rootView, buttonBack, container, editText, emptyImage, emptyLayout, progressBar, recyclerView, textEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
