/*
 * Declares the nine views of the module-info dialog and the two variables that drive it,
 * subscribed and moduleInfo, leaving the setters and the rebinding to DialogModuleInfoBindingImpl.
 * bind and inflate both go through the data-binding framework with LayoutIds.dialog_module_info.
 * The app's DataBinderMapperImpl builds the Impl for that id when the root's tag is
 * "layout/dialog_module_info_0", and the result is cast to this type.
 */
package com.evnelia.wallpaper.app2022.databinding;

import res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnelia.wallpaper.app2022.ui.moduleinfo.ModuleInfo;

public abstract class DialogModuleInfoBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView backgroundImage;

    @NonNull
    public final android.widget.ImageView moduleImage;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.TextView firstText;

    @NonNull
    public final android.widget.TextView secondText;

    @NonNull
    public final android.widget.ImageView firstIcon;

    @NonNull
    public final android.widget.ImageView secondIcon;

    @NonNull
    public final android.widget.TextView firstButton;

    @NonNull
    public final android.widget.TextView secondButton;

    /**
     * Starts false, which keeps the dialog's two info texts hidden until the binding is told
     * otherwise.
     */
    protected boolean mSubscribed;

    /**
     * Null until it is set. While it is null, a rebind only updates the two texts' visibility and
     * leaves the views' content as inflated.
     */
    @Nullable
    protected ModuleInfo mModuleInfo;

    /**
     * The views arrive in the same order as the fields. localFieldCount tells ViewDataBinding how
     * many observable fields the binding watches, and the Impl passes 0.
     */
    protected DialogModuleInfoBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView backgroundImage
        , android.widget.ImageView moduleImage
        , android.widget.TextView titleText
        , android.widget.TextView firstText
        , android.widget.TextView secondText
        , android.widget.ImageView firstIcon
        , android.widget.ImageView secondIcon
        , android.widget.TextView firstButton
        , android.widget.TextView secondButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backgroundImage = backgroundImage;
        this.moduleImage = moduleImage;
        this.titleText = titleText;
        this.firstText = firstText;
        this.secondText = secondText;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    public abstract void setSubscribed(boolean subscribed);

    public abstract void setModuleInfo(@Nullable ModuleInfo moduleInfo);

    @NonNull
    public static DialogModuleInfoBinding bind(@NonNull View view) {
        return (DialogModuleInfoBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.dialog_module_info);
    }

    @NonNull
    public static DialogModuleInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (DialogModuleInfoBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.dialog_module_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
