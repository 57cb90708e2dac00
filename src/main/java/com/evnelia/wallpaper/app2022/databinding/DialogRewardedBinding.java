/*
 * Abstract binding type for the dialog_rewarded layout, holding nine final references to child
 * views that the subclass constructor sets once. Callers get an instance through the static bind
 * or inflate methods. Each non-deprecated method forwards to a deprecated overload, passing
 * DataBindingUtil's default component. Those overloads call ViewDataBinding with the
 * dialog_rewarded layout id and cast the binding it builds back to this type.
 */
package com.evnelia.wallpaper.app2022.databinding;

import res.LayoutIds;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class DialogRewardedBinding extends ViewDataBinding  {

    @NonNull
    public final android.widget.ImageView adFallbackImage;

    @NonNull
    public final android.widget.FrameLayout adContainer;

    @NonNull
    public final android.widget.FrameLayout progressContainer;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.FrameLayout bannerLoadingInner;

    @NonNull
    public final android.widget.ImageView rewardIcon;

    @NonNull
    public final android.widget.ImageView imgAd;

    @NonNull
    public final android.widget.ImageView ivAdIndicator;

    @NonNull
    public final android.view.View viewAdDivider;

    /**
     * localFieldCount goes straight to ViewDataBinding as the number of observable local fields to
     * watch; the concrete subclass passes 0. Each view argument is stored unchanged in the
     * matching public field.
     */
    protected DialogRewardedBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView adFallbackImage
        , android.widget.FrameLayout adContainer
        , android.widget.FrameLayout progressContainer
        , android.widget.TextView titleText
        , android.widget.FrameLayout bannerLoadingInner
        , android.widget.ImageView rewardIcon
        , android.widget.ImageView imgAd
        , android.widget.ImageView ivAdIndicator
        , android.view.View viewAdDivider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.adFallbackImage = adFallbackImage;
        this.adContainer = adContainer;
        this.progressContainer = progressContainer;
        this.titleText = titleText;
        this.bannerLoadingInner = bannerLoadingInner;
        this.rewardIcon = rewardIcon;
        this.imgAd = imgAd;
        this.ivAdIndicator = ivAdIndicator;
        this.viewAdDivider = viewAdDivider;
    }

    @Deprecated
    public static DialogRewardedBinding bindLegacy(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding built for dialog_rewarded is this type. The view passed in
        // must be the root inflated from that layout.
        return (DialogRewardedBinding)ViewDataBinding.bind(component, view, LayoutIds.dialog_rewarded);
    }

    public static DialogRewardedBinding bind(@NonNull View view) {
        // The default component is whatever DataBindingUtil currently has set, possibly null.
        return bindLegacy(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogRewardedBinding inflate(@NonNull android.view.LayoutInflater layoutInflater, @Nullable android.view.ViewGroup viewGroup, boolean attachToRoot) {
        // When attachToRoot is true the inflated root is added to viewGroup. When it is false,
        // viewGroup only supplies layout params.
        return inflate(layoutInflater, viewGroup, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogRewardedBinding inflate(@NonNull android.view.LayoutInflater layoutInflater, @Nullable android.view.ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which binding class is built, so the cast back to this type holds
        // for views of this layout.
        return (DialogRewardedBinding)ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.dialog_rewarded, viewGroup, attachToRoot, component);
    }
    @NonNull
    public static DialogRewardedBinding inflate(@NonNull android.view.LayoutInflater layoutInflater) {
        // Forwards to the overload below, which inflates with no parent.
        return inflate(layoutInflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogRewardedBinding inflate(@NonNull android.view.LayoutInflater layoutInflater, @Nullable Object component) {
        // Inflates with no parent and without attaching. The caller must add the returned root to
        // a container, and the root gets no layout params from one until then.
        return (DialogRewardedBinding)ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.dialog_rewarded, null, false, component);
    }
}
