/*
 * Gives typed access to the eleven views of the fragment_premium layout, and builds that binding
 * either by inflating the layout or by attaching to a view that was already inflated. Every
 * factory method ends in a ViewDataBinding helper keyed by R.layout.fragment_premium. When the
 * caller gives no binding component, the default one from DataBindingUtil is filled in. A subclass
 * such as FragmentPremiumBindingImpl sets the final view fields through the protected constructor.
 */
package com.evnelia.wallpaper.app2022.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnelia.wallpaper.app2022.R;

public abstract class FragmentPremiumBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDebug;

  @NonNull
  public final AppCompatImageView imageClose;

  @NonNull
  public final RecyclerView rvPremium;

  @NonNull
  public final AppCompatTextView textRestore;

  @NonNull
  public final TextView tvCancelAnytime;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvFeature1;

  @NonNull
  public final TextView tvFeature2;

  @NonNull
  public final TextView tvFeature3;

  @NonNull
  public final TextView tvFeature4;

  @NonNull
  public final TextView tvSubsDesc;

  /**
   * Stores each view reference as given. _localFieldCount goes to ViewDataBinding unchanged; the
   * Impl subclass passes 0 because it observes no fields.
   */
  protected FragmentPremiumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDebug, AppCompatImageView imageClose, RecyclerView rvPremium,
      AppCompatTextView textRestore, TextView tvCancelAnytime, TextView tvContinue,
      TextView tvFeature1, TextView tvFeature2, TextView tvFeature3, TextView tvFeature4,
      TextView tvSubsDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDebug = btnDebug;
    this.imageClose = imageClose;
    this.rvPremium = rvPremium;
    this.textRestore = textRestore;
    this.tvCancelAnytime = tvCancelAnytime;
    this.tvContinue = tvContinue;
    this.tvFeature1 = tvFeature1;
    this.tvFeature2 = tvFeature2;
    this.tvFeature3 = tvFeature3;
    this.tvFeature4 = tvFeature4;
    this.tvSubsDesc = tvSubsDesc;
  }

  /**
   * Inflates fragment_premium using root for layout parameters and attaches it only when
   * attachToRoot is true, as LayoutInflater does.
   */
  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches this helper or the one in the two-argument deprecated overload,
    // so both name the same layout resource.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_premium, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add the returned root view to
   * a hierarchy itself.
   */
  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_premium, null, false, component);
  }

  /**
   * Binds to a hierarchy already inflated from fragment_premium, supplying the default component.
   */
  public static FragmentPremiumBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPremiumBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Asks ViewDataBinding for the binding of view under the fragment_premium layout id and casts
    // the result to this type.
    return (FragmentPremiumBinding)ViewDataBinding.bind(component, view, R.layout.fragment_premium);
  }
}
