/*
 * Gives typed access to the seven views of the layout_permission_needed layout, and builds that
 * binding by inflating the layout or by attaching to a view that was already inflated. Every
 * factory method ends in a ViewDataBinding helper keyed by R.layout.layout_permission_needed. The
 * default binding component from DataBindingUtil is used when the caller gives none. A subclass
 * such as LayoutPermissionNeededBindingImpl sets the final view fields through the protected
 * constructor.
 */
package com.evnelia.wallpaper.app2022.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnelia.wallpaper.app2022.R;

public abstract class LayoutPermissionNeededBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageClose;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvContinue;

  /**
   * Typed as a plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View viewContentBg;

  /**
   * Keeps each reference as passed. The Impl subclass supplies 0 local fields, which reaches
   * ViewDataBinding unchanged.
   */
  protected LayoutPermissionNeededBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imageClose, ImageView ivBadge, TextView tv1,
      TextView tv2, TextView tv3, TextView tvContinue, View viewContentBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageClose = imageClose;
    this.ivBadge = ivBadge;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvContinue = tvContinue;
    this.viewContentBg = viewContentBg;
  }

  /**
   * Uses root for layout parameters and attaches only when attachToRoot is true.
   */
  @NonNull
  public static LayoutPermissionNeededBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPermissionNeededBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_permission_needed, root, attachToRoot, component);
  }

  /**
   * Inflates detached with no parent, so the returned root still has to be added to a hierarchy.
   */
  @NonNull
  public static LayoutPermissionNeededBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPermissionNeededBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_permission_needed, null, false, component);
  }

  /**
   * Binds to views already inflated from layout_permission_needed, using the default component.
   */
  public static LayoutPermissionNeededBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPermissionNeededBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The result of the lookup by layout id is cast to this type.
    return (LayoutPermissionNeededBinding)ViewDataBinding.bind(component, view, R.layout.layout_permission_needed);
  }
}
