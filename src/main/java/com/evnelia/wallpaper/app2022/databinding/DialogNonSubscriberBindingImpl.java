/*
 * Concrete data binding for a dialog layout that has no bound variables. The public constructor
 * calls ViewDataBinding.mapBindings to collect the root and seven id-mapped child views into an
 * eight-slot array. The private constructor passes those slots to the parent type in that type's
 * field order. The dirty-flag methods only record whether a rebind has been requested, and the
 * class initializer fills the static index map before either constructor can run.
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

public class DialogNonSubscriberBindingImpl extends DialogNonSubscriberBinding  {

    /**
     * Maps each child view id to its slot in the bindings array. Slot 0 is kept for the root
     * layout, so the ids take slots 1 through 7.
     */
    @Nullable
    private static final SparseIntArray viewIndexMap;

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts with all bits set, so the binding reports pending work before anything has run.
     * invalidateAll then sets it to 1 and executeBindings clears it to 0.
     */
    private long dirtyFlags = -1L;

    public DialogNonSubscriberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the array size: the root at index 0 plus the seven ids registered in
        // viewIndexMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIndexMap));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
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
            // Any nonzero flag value counts as pending, including the initial -1.
            if (dirtyFlags == 0L);
            else{
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private DialogNonSubscriberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the parent field expects. For example, close_button was
        // put at index 1, so bindings[1] becomes the AppCompatImageView argument. A view of
        // another class throws ClassCastException here.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.view.View) bindings[2]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping. setRootTag then records this binding on the root
        // view, and invalidateAll comes last so the first rebind sees fully assigned fields.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(ViewIds.close_button, 1);
        viewIndexMap.put(ViewIds.dialog_divider, 2);
        viewIndexMap.put(ViewIds.crown_icon, 3);
        viewIndexMap.put(ViewIds.dialog_title_text, 4);
        viewIndexMap.put(ViewIds.dialog_message_text, 5);
        viewIndexMap.put(ViewIds.dialog_confirm_text, 6);
        viewIndexMap.put(ViewIds.dialog_cancel_text, 7);
    }
}
