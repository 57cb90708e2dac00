/*
 * Inflates or binds the onboarding layout, whose root must be a FrameLayout containing a
 * ViewPager2 with id pager. inflate always ends in bind, so both paths share its check.
 */
package com.github.lanvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.github.lanvotor.R;

/**
 * View binding of layout/activity_onboarding: the onboarding pager.
 */
public final class ActivityOnboardingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ViewPager2 pager;

    private ActivityOnboardingBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.pager = pager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added to parent only when attachToParent is true
        // and parent is non-null, so a null parent never reaches addView.
        View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOnboardingBinding bind(@NonNull View rootView) {
        // A missing pager throws a NullPointerException naming its resource, and a root that is
        // not a FrameLayout fails the cast below with a ClassCastException.
        ViewPager2 pager = rootView.findViewById(R.id.pager);
        if (pager == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.pager));
        }
        return new ActivityOnboardingBinding((FrameLayout) rootView, pager);
    }
}
