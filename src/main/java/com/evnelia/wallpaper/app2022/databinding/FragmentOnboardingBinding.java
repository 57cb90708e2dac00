/*
 * Abstract data binding type for the fragment_onboarding layout, holding twelve final view
 * references, including three Lottie animation views and a DotsIndicator. The concrete subclass
 * fills them once through the protected constructor. Callers get an instance through the static
 * bind or inflate methods, each of which reaches ViewDataBinding with the fragment_onboarding
 * layout id and casts the result back to this type. The non-deprecated overloads differ from the
 * deprecated ones only by supplying DataBindingUtil's default component.
 */
package com.evnelia.wallpaper.app2022.databinding;

import res.LayoutIds;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentOnboardingBinding extends ViewDataBinding  {

    /**
     * In the concrete subclass this is the root view itself, taken from slot 0 of the mapped
     * bindings.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

    @NonNull
    public final com.tbuonomo.viewpagerdotsindicator.DotsIndicator pageIndicator;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineCenter;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineTop;

    @NonNull
    public final android.widget.ImageView logoImage;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView backgroundImage;

    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lottieCommon;

    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lottie2Accept;

    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lottie2Decline;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView bodyText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView headingText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView actionText;

    /**
     * Stores each view argument as given. localFieldCount goes to ViewDataBinding as the number of
     * observable fields, and the concrete subclass passes 0.
     */
    protected FragmentOnboardingBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout constraintLayout
        , com.tbuonomo.viewpagerdotsindicator.DotsIndicator pageIndicator
        , androidx.constraintlayout.widget.Guideline guidelineCenter
        , androidx.constraintlayout.widget.Guideline guidelineTop
        , android.widget.ImageView logoImage
        , androidx.appcompat.widget.AppCompatImageView backgroundImage
        , com.airbnb.lottie.LottieAnimationView lottieCommon
        , com.airbnb.lottie.LottieAnimationView lottie2Accept
        , com.airbnb.lottie.LottieAnimationView lottie2Decline
        , androidx.appcompat.widget.AppCompatTextView bodyText
        , androidx.appcompat.widget.AppCompatTextView headingText
        , androidx.appcompat.widget.AppCompatTextView actionText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.constraintLayout = constraintLayout;
        this.pageIndicator = pageIndicator;
        this.guidelineCenter = guidelineCenter;
        this.guidelineTop = guidelineTop;
        this.logoImage = logoImage;
        this.backgroundImage = backgroundImage;
        this.lottieCommon = lottieCommon;
        this.lottie2Accept = lottie2Accept;
        this.lottie2Decline = lottie2Decline;
        this.bodyText = bodyText;
        this.headingText = headingText;
        this.actionText = actionText;
    }

    @Deprecated
    public static FragmentOnboardingBinding bindLegacy(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated. The cast relies on fragment_onboarding being
        // mapped to this binding type.
        return (FragmentOnboardingBinding)ViewDataBinding.bind(component, view, LayoutIds.fragment_onboarding);
    }

    public static FragmentOnboardingBinding bind(@NonNull View view) {
        // Same as bindLegacy with whatever default component DataBindingUtil currently holds.
        return bindLegacy(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOnboardingBinding inflate(@NonNull android.view.LayoutInflater layoutInflater, @Nullable android.view.ViewGroup viewGroup, boolean attachToRoot) {
        // With attachToRoot true the inflated root is added to viewGroup; with false, viewGroup is
        // only used for layout params.
        return inflate(layoutInflater, viewGroup, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentOnboardingBinding inflate(@NonNull android.view.LayoutInflater layoutInflater, @Nullable android.view.ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // The layout id decides which binding class ViewDataBinding builds, which is why the cast
        // to this type holds.
        return (FragmentOnboardingBinding)ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.fragment_onboarding, viewGroup, attachToRoot, component);
    }
    @NonNull
    public static FragmentOnboardingBinding inflate(@NonNull android.view.LayoutInflater layoutInflater) {
        // Equivalent to inflating with no parent and no attaching, through the deprecated overload
        // below.
        return inflate(layoutInflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentOnboardingBinding inflate(@NonNull android.view.LayoutInflater layoutInflater, @Nullable Object component) {
        // The null parent means the root gets no container layout params, so the caller is
        // responsible for attaching it.
        return (FragmentOnboardingBinding)ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.fragment_onboarding, null, false, component);
    }
}
