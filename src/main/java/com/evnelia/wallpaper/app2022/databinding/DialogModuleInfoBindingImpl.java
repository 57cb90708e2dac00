/*
 * Turns the two variables into view state. Each setter stores its value and calls invalidateAll,
 * which marks the binding dirty and asks for a rebind. executeBindings then clears the flag and
 * writes the views from the current values. The constructor maps the layout's ten views into an
 * array, passes slots 1 to 9 to the base class and starts with a full invalidation, so the first
 * rebind already applies the defaults.
 */
package com.evnelia.wallpaper.app2022.databinding;

import res.ViewIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnelia.wallpaper.app2022.ui.moduleinfo.ModuleInfo;

/**
 * moduleInfo fills the texts, images and button background; subscribed shows the two info texts.
 */
public class DialogModuleInfoBindingImpl extends DialogModuleInfoBinding {

    /**
     * Gives each child view's id its slot in the bindings array. Slot 0 holds the root.
     */
    @Nullable
    private static final SparseIntArray viewIndexMap;

    /**
     * A nonzero value means a rebind is pending: invalidateAll stores 1, executeBindings stores 0,
     * and hasPendingBindings only compares the value with 0.
     */
    private long dirtyFlags = -1L;

    public DialogModuleInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIndexMap));
    }

    private DialogModuleInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                );
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view, so the binding can later be retrieved from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, since the variables are set only through setSubscribed and
        // setModuleInfo.
        return false;
    }

    @Override
    public void setSubscribed(boolean subscribed) {
        this.mSubscribed = subscribed;
        invalidateAll();
    }

    @Override
    public void setModuleInfo(@Nullable ModuleInfo moduleInfo) {
        this.mModuleInfo = moduleInfo;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding watches no observable fields (the base class got a count of 0), so there is
        // never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared before the views are written, under the same lock that invalidateAll
        // takes, so a setter called meanwhile marks the binding dirty again.
        synchronized(this) {
            dirtyFlags = 0L;
        }
        // For example, after setSubscribed(false) a rebind hides firstText and secondText, yet it
        // still fills them if moduleInfo is set.
        int textVisibility = mSubscribed ? View.VISIBLE : View.GONE;
        firstText.setVisibility(textVisibility);
        secondText.setVisibility(textVisibility);
        ModuleInfo info = mModuleInfo;
        if (info == null) return;
        // firstIcon and secondIcon get nothing here and keep whatever the layout gives them.
        backgroundImage.setImageResource(info.getDialogBg());
        moduleImage.setImageResource(info.getDialogImage());
        titleText.setText(info.getDialogTitle());
        firstText.setText(info.getDialogText1());
        secondText.setText(info.getDialogText2());
        secondButton.setBackgroundResource(info.getButtonBg());
        firstButton.setText(info.getButtonText1());
        secondButton.setText(info.getButtonText2());
    }

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(ViewIds.background_image, 1);
        viewIndexMap.put(ViewIds.module_image, 2);
        viewIndexMap.put(ViewIds.title_text, 3);
        viewIndexMap.put(ViewIds.first_text, 4);
        viewIndexMap.put(ViewIds.second_text, 5);
        viewIndexMap.put(ViewIds.first_icon, 6);
        viewIndexMap.put(ViewIds.second_icon, 7);
        viewIndexMap.put(ViewIds.first_button, 8);
        viewIndexMap.put(ViewIds.second_button, 9);
    }
}
