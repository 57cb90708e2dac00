/*
 * Gives typed access to the four ad containers of the module's activity layout, whose root is a
 * LinearLayout. inflate builds the layout and hands its root to bind, which casts the root and
 * looks each container up once by id.
 */
package com.zalvitra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evnelia.wallpaper.app2022.R;

/** View binding of cc_zalvi_tra_activity: the ad containers around the module's nav host. */
public final class CcZalviTraActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout topAdContainer;
    @NonNull
    public final LinearLayout middleAdContainer;
    @NonNull
    public final LinearLayout bottomAdContainer;
    @NonNull
    public final LinearLayout footerAdContainer;

    private CcZalviTraActivityBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.topAdContainer = rootView.findViewById(R.id.top_ad_container);
        this.middleAdContainer = rootView.findViewById(R.id.middle_ad_container);
        this.bottomAdContainer = rootView.findViewById(R.id.bottom_ad_container);
        this.footerAdContainer = rootView.findViewById(R.id.footer_ad_container);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CcZalviTraActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, leaving the caller to place the returned root
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CcZalviTraActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cc_zalvi_tra_activity, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static CcZalviTraActivityBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException if the given root is not a LinearLayout, so bind only
        // accepts a root of that type.
        return new CcZalviTraActivityBinding((LinearLayout) rootView);
    }
}
