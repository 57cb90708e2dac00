/*
 * Gives typed access to the views of the call-screen preview layout. Each view is looked up by id
 * once, in the constructor, and kept in a final field, so callers read fields instead of searching
 * the tree again. inflate creates the layout and hands it to bind; bind on its own wraps a view
 * tree that already exists.
 */
package com.zalvitra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.evnelia.wallpaper.app2022.R;
import com.zalvitra.view.FullScreenVideoView;

/** View binding of cc_callscreen_fragment, the call-screen preview. */
public final class CcCallscreenFragmentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View styleBackground;
    @NonNull
    public final LottieAnimationView callAnimation;
    @NonNull
    public final ImageView previewImage;
    @NonNull
    public final FullScreenVideoView previewVideo;
    @NonNull
    public final View loadingView;
    @NonNull
    public final Button applyButton;
    @NonNull
    public final Button contactButton;
    @NonNull
    public final ImageView nextStyleButton;
    @NonNull
    public final ImageView previousStyleButton;
    @NonNull
    public final TextView contactName;
    @NonNull
    public final ImageView contactPhoto;
    @NonNull
    public final ImageView backButton;

    /**
     * Ids are searched in the whole tree under rootView, so a view nested at any depth is found.
     */
    private CcCallscreenFragmentBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.styleBackground = rootView.findViewById(R.id.styleBackground);
        this.callAnimation = rootView.findViewById(R.id.callAnimation);
        this.previewImage = rootView.findViewById(R.id.previewImage);
        this.previewVideo = rootView.findViewById(R.id.previewVideo);
        this.loadingView = rootView.findViewById(R.id.loadingView);
        this.applyButton = rootView.findViewById(R.id.applyButton);
        this.contactButton = rootView.findViewById(R.id.contactButton);
        this.nextStyleButton = rootView.findViewById(R.id.nextStyleButton);
        this.previousStyleButton = rootView.findViewById(R.id.previousStyleButton);
        this.contactName = rootView.findViewById(R.id.contactName);
        this.contactPhoto = rootView.findViewById(R.id.contactPhoto);
        this.backButton = rootView.findViewById(R.id.backButton);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CcCallscreenFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding the view afterwards returns the layout's
        // own root rather than the parent, and bind needs that root. When attachToParent is true,
        // parent must be non-null.
        View root = inflater.inflate(R.layout.cc_callscreen_fragment, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static CcCallscreenFragmentBinding bind(@NonNull View rootView) {
        return new CcCallscreenFragmentBinding(rootView);
    }
}
