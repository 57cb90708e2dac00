/*
 * Concrete binding for the onboarding layout. mapBindings fills a twelve-slot array, with the root
 * ConstraintLayout in slot 0 and the eleven ids from the static map in slots 1 to 11. The private
 * constructor passes those slots in the parent's field order. No separate root field is kept
 * because the parent's constraintLayout field already is the root. The layout declares no
 * variables, so a rebind only clears the dirty flag.
 */
package com.evnelia.wallpaper.app2022.databinding;

import res.ViewIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentOnboardingBindingImpl extends FragmentOnboardingBinding  {

    /**
     * Id-to-slot table. Slot 0 is not listed because mapBindings reserves it for the root.
     */
    @Nullable
    private static final SparseIntArray viewIndexMap;

    /**
     * All bits are set at first, so hasPendingBindings returns true. invalidateAll in the
     * constructor sets the flag to 1 and executeBindings resets it to 0.
     */
    private long dirtyFlags = -1L;

    public FragmentOnboardingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the root slot plus the eleven ids registered in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIndexMap));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        // Hands off to the library, which later runs executeBindings to clear the flag.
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
        // No variables are declared for this layout, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private FragmentOnboardingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are matched by id, not by field order. guideline_top at 1 becomes guidelineTop,
        // iv_ellipse at 3 becomes backgroundImage, tv_next at 4 becomes actionText, and
        // lottie_animation1 at 9 becomes lottieCommon.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.tbuonomo.viewpagerdotsindicator.DotsIndicator) bindings[7]
                , (androidx.constraintlayout.widget.Guideline) bindings[2]
                , (androidx.constraintlayout.widget.Guideline) bindings[1]
                , (android.widget.ImageView) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (com.airbnb.lottie.LottieAnimationView) bindings[9]
                , (com.airbnb.lottie.LottieAnimationView) bindings[8]
                , (com.airbnb.lottie.LottieAnimationView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                );
        // constraintLayout is bindings[0], the root, so this clears the root's tag before
        // setRootTag records the binding on that same view.
        this.constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(ViewIds.guideline_top, 1);
        viewIndexMap.put(ViewIds.guideline_center, 2);
        viewIndexMap.put(ViewIds.iv_ellipse, 3);
        viewIndexMap.put(ViewIds.tv_next, 4);
        viewIndexMap.put(ViewIds.tv_heading, 5);
        viewIndexMap.put(ViewIds.tv_desp, 6);
        viewIndexMap.put(ViewIds.dots_indicator, 7);
        viewIndexMap.put(ViewIds.lottie_animation2, 8);
        viewIndexMap.put(ViewIds.lottie_animation1, 9);
        viewIndexMap.put(ViewIds.lottie_animation3, 10);
        viewIndexMap.put(ViewIds.img_logo, 11);
    }
}
