/*
 * Holds the seven views of the non-subscriber dialog as public final fields, set once in the
 * constructor and never replaced. It has no bind or inflate of its own, so a subclass has to
 * supply the views.
 */
package com.evnelia.wallpaper.app2022.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base of the non-subscriber dialog: the views that DialogNonSubscriberBindingImpl hands
 * over, in its order.
 */
public abstract class DialogNonSubscriberBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final ImageView crownIcon;

  @NonNull
  public final TextView dialogTitleText;

  @NonNull
  public final TextView dialogMessageText;

  @NonNull
  public final TextView dialogConfirmText;

  @NonNull
  public final TextView dialogCancelText;

  @NonNull
  public final View dialogDivider;

  /**
   * _localFieldCount goes straight to ViewDataBinding, telling it how many observable fields the
   * subclass watches. dialogDivider is typed as a plain View, so any kind of view can fill it.
   */
  protected DialogNonSubscriberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeButton, ImageView crownIcon, TextView dialogTitleText,
      TextView dialogMessageText, TextView dialogConfirmText, TextView dialogCancelText,
      View dialogDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.crownIcon = crownIcon;
    this.dialogTitleText = dialogTitleText;
    this.dialogMessageText = dialogMessageText;
    this.dialogConfirmText = dialogConfirmText;
    this.dialogCancelText = dialogCancelText;
    this.dialogDivider = dialogDivider;
  }
}
