/*
 * Abstract binding for the dt_tut_dialog layout. It exposes the radio button and the video view as
 * final fields and provides static inflate and bind factories for the layout. It also holds two
 * bound variables, the dialog and the tutorial view model. The concrete subclass supplies the
 * views and implements the setters, which store the variable and schedule a rebind.
 */
package com.torrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrilor.tut.TutDialog;

import generated.AppLayoutIds;
import tutorial.TutorialViewModel;

public abstract class DtTutDialogBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final VideoView videoView;

  /**
   * Written only by the subclass setter, and null until set.
   */
  protected TutDialog dialog;

  /**
   * Written only by the subclass setter. Its enabled LiveData drives the radio button's checked
   * state.
   */
  protected TutorialViewModel viewModel;

  /**
   * The subclass passes the radio button and the video view by position in this order.
   * _localFieldCount is its number of observable slots.
   */
  protected DtTutDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton radioButton, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
    this.videoView = videoView;
  }

  @NonNull
  public static DtTutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DtTutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates dt_tut_dialog and binds the result to this type. attachToRoot
    // decides whether the views join root.
    return ViewDataBinding.<DtTutDialogBinding>inflateInternal(inflater, AppLayoutIds.dt_tut_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static DtTutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DtTutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller places the root view, for
    // example as a dialog's content.
    return ViewDataBinding.<DtTutDialogBinding>inflateInternal(inflater, AppLayoutIds.dt_tut_dialog, null, false, component);
  }

  @Deprecated
  public static DtTutDialogBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind resolves the implementation through the mapper from the layout id and
    // the view's tag, and the result is cast here.
    return (DtTutDialogBinding)ViewDataBinding.bind(component, view, AppLayoutIds.dt_tut_dialog);
  }

  public static DtTutDialogBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Implementations store the dialog, which is used only when the dismiss button is clicked.
   */
  public abstract void setDialog(@Nullable TutDialog dialog);

  @Nullable
  public TutDialog getDialog() {
    return dialog;
  }

  /**
   * Implementations store the view model and re-read its enabled LiveData on the next rebind.
   */
  public abstract void setViewModel(@Nullable TutorialViewModel viewModel);

  @Nullable
  public TutorialViewModel getViewModel() {
    return viewModel;
  }
}
