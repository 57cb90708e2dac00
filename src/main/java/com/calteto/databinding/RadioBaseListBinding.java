/*
 * Binds a list screen under a ConstraintLayout root: a progress bar, a RecyclerView, and a
 * LinearLayout with two texts. bind looks up the five children in order and throws on the first
 * missing one, naming its id; inflate just builds the tree and delegates. The empty-state views
 * are also published under alias fields that point to the same objects.
 */
package com.calteto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calteto.MenuItemIds;
import com.calteto.LayoutIds;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class RadioBaseListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  /** The empty state of the favourites and recent lists, under the names the fragments use. */
  @NonNull
  public final LinearLayout layoutEmptyFavRecent;

  /**
   * Same object as textView1, found by listText1.
   */
  @NonNull
  public final TextView textEmptyMessage;

  /**
   * Same object as textView2, found by listText2. It is typed as a TextView, so only TextView
   * methods are available through this name.
   */
  @NonNull
  public final TextView buttonGoBack;

  private RadioBaseListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView1, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    // The alias assignments copy references, so showing or hiding linearLayout also changes
    // layoutEmptyFavRecent.
    this.layoutEmptyFavRecent = linearLayout;
    this.textEmptyMessage = textView1;
    this.buttonGoBack = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioBaseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioBaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.radioBaseList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioBaseListBinding bind(@NonNull View rootView) {
    // Keeps the last attempted id, so the exception after the block can name the lookup that
    // returned null.
    int id;
    missingId: {
      // Order matters only for the error: if several ids are missing, the first one in this
      // sequence is the one reported.
      id = MenuItemIds.listLinearLayout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = MenuItemIds.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = MenuItemIds.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = MenuItemIds.listText1;
      TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = MenuItemIds.listText2;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The root is cast here. A root that is not a ConstraintLayout throws ClassCastException
      // only after all five lookups succeed.
      return new RadioBaseListBinding((ConstraintLayout) rootView, linearLayout, progressBar,
          recyclerView, textView1, textView2);
    }
    // getResourceName converts the id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
