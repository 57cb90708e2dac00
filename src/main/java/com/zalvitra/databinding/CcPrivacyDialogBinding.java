/*
 * Gives typed access to the privacy dialog by wrapping its two included content layouts in
 * CcPrivacyContentBinding. Because both copies expose the same fields, code can fill in either one
 * through a single type.
 */
package com.zalvitra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evnelia.wallpaper.app2022.R;

/** View binding of cc_privacy_dialog: the dark and the light content, one of them shown. */
public final class CcPrivacyDialogBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final CcPrivacyContentBinding darkLayout;
    @NonNull
    public final CcPrivacyContentBinding lightLayout;

    private CcPrivacyDialogBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // Each include is found by its own id first and then bound. The shared ids inside it
        // therefore resolve within that copy, rather than to the first match anywhere in the
        // dialog.
        this.darkLayout = CcPrivacyContentBinding.bind(rootView.findViewById(R.id.darkLayout));
        this.lightLayout = CcPrivacyContentBinding.bind(rootView.findViewById(R.id.lightLayout));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CcPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cc_privacy_dialog, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static CcPrivacyDialogBinding bind(@NonNull View rootView) {
        return new CcPrivacyDialogBinding(rootView);
    }
}
