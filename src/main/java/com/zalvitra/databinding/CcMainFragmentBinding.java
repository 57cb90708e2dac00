/*
 * Gives typed access to the main catalogue screen's views, each found by id once in the
 * constructor and held in a final field. inflate builds the layout and passes its root to bind.
 * bind wraps an existing tree, so the binding only refers to views under the root it was given.
 */
package com.zalvitra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evnelia.wallpaper.app2022.R;

/**
 * View binding of cc_main_fragment. Each field is named after its view's id in the layout, which
 * its comment gives.
 */
public final class CcMainFragmentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    /** cc_back_button */
    @NonNull
    public final ImageView ccBackButton;
    /** cc_torch_button */
    @NonNull
    public final ImageView ccTorchButton;
    /** cc_screens_list */
    @NonNull
    public final RecyclerView ccScreensList;
    /** cc_categories_list */
    @NonNull
    public final RecyclerView ccCategoriesList;
    /** cc_title_text: the selected category's name */
    @NonNull
    public final TextView ccTitleText;
    /** cc_subtitle_text */
    @NonNull
    public final TextView ccSubtitleText;

    private CcMainFragmentBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.ccBackButton = rootView.findViewById(R.id.cc_back_button);
        this.ccTorchButton = rootView.findViewById(R.id.cc_torch_button);
        this.ccScreensList = rootView.findViewById(R.id.cc_screens_list);
        this.ccCategoriesList = rootView.findViewById(R.id.cc_categories_list);
        this.ccTitleText = rootView.findViewById(R.id.cc_title_text);
        this.ccSubtitleText = rootView.findViewById(R.id.cc_subtitle_text);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CcMainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so that the returned view is its own root. When
        // attachToParent is true, the root is added to parent, which must then be non-null.
        View root = inflater.inflate(R.layout.cc_main_fragment, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static CcMainFragmentBinding bind(@NonNull View rootView) {
        // Each call creates a new binding and repeats the id lookups.
        return new CcMainFragmentBinding(rootView);
    }
}
