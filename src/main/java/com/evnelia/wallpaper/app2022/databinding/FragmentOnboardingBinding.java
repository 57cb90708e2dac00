package com.evnelia.wallpaper.app2022.databinding;

import res.LayoutIds;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentOnboardingBinding extends ViewDataBinding  {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

    @NonNull
    public final com.tbuonomo.viewpagerdotsindicator.DotsIndicator dotsIndicator;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineCenter;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineTop;

    @NonNull
    public final android.widget.ImageView imgLogo;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivEllipse;

    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lottieAnimation1;

    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lottieAnimation2;

    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lottieAnimation3;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDesp;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvHeading;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvNext;

    protected FragmentOnboardingBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout constraintLayout
        , com.tbuonomo.viewpagerdotsindicator.DotsIndicator dotsIndicator
        , androidx.constraintlayout.widget.Guideline guidelineCenter
        , androidx.constraintlayout.widget.Guideline guidelineTop
        , android.widget.ImageView imgLogo
        , androidx.appcompat.widget.AppCompatImageView ivEllipse
        , com.airbnb.lottie.LottieAnimationView lottieAnimation1
        , com.airbnb.lottie.LottieAnimationView lottieAnimation2
        , com.airbnb.lottie.LottieAnimationView lottieAnimation3
        , androidx.appcompat.widget.AppCompatTextView tvDesp
        , androidx.appcompat.widget.AppCompatTextView tvHeading
        , androidx.appcompat.widget.AppCompatTextView tvNext
    ) {
        super(bindingComponent, root, localFieldCount);
        this.constraintLayout = constraintLayout;
        this.dotsIndicator = dotsIndicator;
        this.guidelineCenter = guidelineCenter;
        this.guidelineTop = guidelineTop;
        this.imgLogo = imgLogo;
        this.ivEllipse = ivEllipse;
        this.lottieAnimation1 = lottieAnimation1;
        this.lottieAnimation2 = lottieAnimation2;
        this.lottieAnimation3 = lottieAnimation3;
        this.tvDesp = tvDesp;
        this.tvHeading = tvHeading;
        this.tvNext = tvNext;
    }

    @Deprecated
    public static FragmentOnboardingBinding bindLegacy(@NonNull View view, @Nullable Object component) {
        return (FragmentOnboardingBinding)ViewDataBinding.bind(component, view, LayoutIds.fragment_onboarding);
    }

    public static FragmentOnboardingBinding bind(@NonNull View view) {
        return bindLegacy(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOnboardingBinding inflate(@NonNull android.view.LayoutInflater layoutInflater, @Nullable android.view.ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentOnboardingBinding inflate(@NonNull android.view.LayoutInflater layoutInflater, @Nullable android.view.ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (FragmentOnboardingBinding)ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.fragment_onboarding, viewGroup, attachToRoot, component);
    }
    @NonNull
    public static FragmentOnboardingBinding inflate(@NonNull android.view.LayoutInflater layoutInflater) {
        return inflate(layoutInflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentOnboardingBinding inflate(@NonNull android.view.LayoutInflater layoutInflater, @Nullable Object component) {
        return (FragmentOnboardingBinding)ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.fragment_onboarding, null, false, component);
    }
}
