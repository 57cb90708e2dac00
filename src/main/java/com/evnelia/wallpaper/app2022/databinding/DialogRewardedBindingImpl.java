/*
 * Concrete binding for the rewarded dialog. mapBindings fills a ten-slot array using the static
 * index map: the root goes in slot 0 and nine ids fill slots 1 to 9. The private constructor hands
 * the slots to the parent's fields, and the root's tag is cleared. Because the layout has no
 * variables or observable fields, the flag methods only record whether a rebind is pending.
 */
package com.evnelia.wallpaper.app2022.databinding;

import res.ViewIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogRewardedBindingImpl extends DialogRewardedBinding  {

    /**
     * Id-to-slot table read by mapBindings. Every id gets a distinct slot from 1 to 9, and slot 0
     * belongs to the root.
     */
    @Nullable
    private static final SparseIntArray viewIndexMap;

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * -1 marks everything dirty until the first executeBindings. By the end of construction
     * invalidateAll has already replaced it with 1.
     */
    private long dirtyFlags = -1L;

    public DialogRewardedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the root slot plus the nine ids registered in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIndexMap));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        // Asks the library to schedule executeBindings, which is what resets the flag to 0.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags == 0L);
            else{
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, since localFieldCount is 0, so there is never a
        // change to react to.
        return false;
    }

    private DialogRewardedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order. banner_area at 6 fills adContainer,
        // banner_loading_container at 8 fills progressContainer, banner_loading_headline at 4
        // fills titleText, and btn_close at 2 fills rewardIcon.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.FrameLayout) bindings[6]
                , (android.widget.FrameLayout) bindings[8]
                , (android.widget.TextView) bindings[4]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[9]
                , (android.view.View) bindings[5]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag, then records the binding on the root view. invalidateAll runs
        // last so every field is assigned before any rebind.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(ViewIds.banner_loading_inner, 1);
        viewIndexMap.put(ViewIds.btn_close, 2);
        viewIndexMap.put(ViewIds.ad_fallback_image, 3);
        viewIndexMap.put(ViewIds.banner_loading_headline, 4);
        viewIndexMap.put(ViewIds.view_ad_divider, 5);
        viewIndexMap.put(ViewIds.banner_area, 6);
        viewIndexMap.put(ViewIds.img_ad, 7);
        viewIndexMap.put(ViewIds.banner_loading_container, 8);
        viewIndexMap.put(ViewIds.iv_ad_indicator, 9);
    }
}
