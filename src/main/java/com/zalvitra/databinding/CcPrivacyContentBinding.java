/*
 * Gives typed access to the allow button, the close button and the message text of one privacy
 * content layout. There is no inflate here: the dialog binding calls bind on each included content
 * root it finds.
 */
package com.zalvitra.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evnelia.wallpaper.app2022.R;

/**
 * View binding of the privacy sheet's content, cc_privacy_content_dark and
 * cc_privacy_content_light, which share their ids.
 */
public final class CcPrivacyContentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final Button allowButton;
    @NonNull
    public final Button closeButton;
    @NonNull
    public final TextView messageText;

    private CcPrivacyContentBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // The lookups search only under the given root, so the dark and light copies, which share
        // ids, each resolve to their own views.
        this.allowButton = rootView.findViewById(R.id.allowButton);
        this.closeButton = rootView.findViewById(R.id.closeButton);
        this.messageText = rootView.findViewById(R.id.messageText);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CcPrivacyContentBinding bind(@NonNull View rootView) {
        return new CcPrivacyContentBinding(rootView);
    }
}
