/*
 * Abstract binding for the dt_activity_dont_touch layout. It exposes the layout's views as final
 * fields and offers static inflate and bind factories for the layout. It also holds two bound
 * variables, the activity and the alarm service. The concrete subclass supplies the views through
 * the constructor and implements the setters. Those setters store the variable and schedule a
 * rebind, while the getters here just return the stored value.
 */
package com.torrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrilor.DontTouchActivity;
import com.torrilor.service.DontTouchAlarmService;
import com.torrilor.views.ElegantNumberButton;

import generated.AppLayoutIds;

/**
 * Every public view field is final and is set once in the constructor, so callers can read them
 * directly after inflate or bind returns.
 */
public abstract class DtActivityDontTouchBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bannerBottomLayout;

  @NonNull
  public final LinearLayout bannerTopLayout;

  @NonNull
  public final RelativeLayout customToolbar;

  @NonNull
  public final LinearLayout bottomNativeLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ElegantNumberButton numberButton;

  @NonNull
  public final ImageView helpButton;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final Spinner soundSpinner;

  @NonNull
  public final LinearLayout alarmButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout topNativeLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Written only by the subclass setter. It is null until setActivity or setVariable supplies a
   * value.
   */
  protected DontTouchActivity activity;

  /**
   * Written only by the subclass setService. Its getter is named getService even though the field
   * is alarmService.
   */
  protected DontTouchAlarmService alarmService;

  /**
   * The views arrive by position in an order that differs from the field declarations. A subclass
   * must pass them in this parameter order. _localFieldCount is the number of observable slots
   * that the subclass will register.
   */
  protected DtActivityDontTouchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bannerBottomLayout, LinearLayout bannerTopLayout, LinearLayout bottomNativeLayout,
      ElegantNumberButton numberButton, LinearLayout alarmButton, ImageView helpButton,
      RelativeLayout customToolbar, ImageView imageBack, LinearLayout linearLayout, Spinner soundSpinner,
      TextView textView, LinearLayout topNativeLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerBottomLayout = bannerBottomLayout;
    this.bannerTopLayout = bannerTopLayout;
    this.bottomNativeLayout = bottomNativeLayout;
    this.numberButton = numberButton;
    this.alarmButton = alarmButton;
    this.helpButton = helpButton;
    this.customToolbar = customToolbar;
    this.imageBack = imageBack;
    this.linearLayout = linearLayout;
    this.soundSpinner = soundSpinner;
    this.textView = textView;
    this.topNativeLayout = topNativeLayout;
    this.titleText = titleText;
  }

  @NonNull
  public static DtActivityDontTouchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which the four-argument overload then passes to
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DtActivityDontTouchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its id and binds the result to this type. With
    // attachToRoot true, the new views are added to root.
    return ViewDataBinding.<DtActivityDontTouchBinding>inflateInternal(inflater, AppLayoutIds.dt_activity_dont_touch, root, attachToRoot, component);
  }

  @NonNull
  public static DtActivityDontTouchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DtActivityDontTouchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<DtActivityDontTouchBinding>inflateInternal(inflater, AppLayoutIds.dt_activity_dont_touch, null, false, component);
  }

  @Deprecated
  public static DtActivityDontTouchBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind resolves the implementation through the mapper from the layout id and
    // the view's tag, and the result is cast to this type.
    return (DtActivityDontTouchBinding)ViewDataBinding.bind(component, view, AppLayoutIds.dt_activity_dont_touch);
  }

  public static DtActivityDontTouchBinding bind(@NonNull View view) {
    // Binds an already inflated view, for example one that setContentView produced, using the
    // default component.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Implementations store the activity and request a rebind, and a null value is allowed.
   */
  public abstract void setActivity(@Nullable DontTouchActivity activity);

  @Nullable
  public DontTouchActivity getActivity() {
    return activity;
  }

  /**
   * Implementations store the service and request a rebind. The LiveData it supplies drives the
   * icon, the color and the status text.
   */
  public abstract void setService(@Nullable DontTouchAlarmService service);

  @Nullable
  public DontTouchAlarmService getService() {
    return alarmService;
  }
}
