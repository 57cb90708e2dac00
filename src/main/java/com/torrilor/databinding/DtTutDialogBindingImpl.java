/*
 * Concrete binding for the dt_tut_dialog layout. It keeps the radio button checked in step with
 * the view model's enabled LiveData. On a full rebind it sets a video resource from a string id
 * and attaches two click listeners: one dismisses the bound dialog and the other forwards to the
 * view model's onRadioClicked. As in the activity binding, setters and the LiveData callback set
 * bits in dirtyFlags and then request a rebind. executeBindings takes a snapshot of the bits,
 * clears them under the lock, and updates only the views whose masks match.
 */
package com.torrilor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.torrilor.tut.TutDialog;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import binding.BindingAdapters;
import callback.GeneratedClickListener;
import generated.AppStringIds;
import generated.BindingFieldIds;
import tutorial.TutorialViewModel;

public class DtTutDialogBindingImpl extends DtTutDialogBinding implements GeneratedClickListener.ClickHandler {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no id table, all four views (slots 0 to 3) are located through their binding tags.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final Button dismissButton;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback7;

    public DtTutDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array: root, video view, dismiss button and radio button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private DtTutDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field matches the single LiveData slot 0 used for the enabled state.
        super(bindingComponent, root, 1
                , (RadioButton) bindings[3]
                , (VideoView) bindings[1]
        );
        this.radioButton.setTag(null);
        this.videoView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dismissButton = (Button) bindings[2];
        this.dismissButton.setTag(null);
        setRootTag(root);

        // Listeners
        mCallback6 = new GeneratedClickListener(this, 2);
        mCallback7 = new GeneratedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is in both masks of executeBindings, 0xd and 0x8, so this single bit
            // refreshes every view.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEnabled((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEnabled(LiveData<Boolean> Enabled, int fieldId) {
        // Only a change reported for the whole object marks the enabled state dirty.
        if (fieldId == BindingFieldIds.all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than dialog or viewModel, so the caller can tell that the
        // variable was not taken.
        if (BindingFieldIds.dialog == variableId) {
            setDialog((TutDialog) variable);
        } else if (BindingFieldIds.viewModel == variableId) {
            setViewModel((TutorialViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setDialog(@Nullable TutDialog Dialog) {
        this.dialog = Dialog;
        synchronized(this) {
            // Bit 0x2 is in no mask of executeBindings. For example, flags 0x2 give 0x2 & 0xd == 0
            // and 0x2 & 0x8 == 0, so nothing redraws, and the dialog is read at click time.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingFieldIds.dialog);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable TutorialViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in 0xd, so a new view model causes its enabled LiveData to be re-read and
            // re-registered in slot 0.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingFieldIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean enabledGetValue = false;
        LiveData<Boolean> enabled = null;
        TutorialViewModel viewModel = this.viewModel;
        int androidxDatabindingDynamicUtilSafeUnboxToStringAppStringIdsDtTutorial = 0;

        // 0xd combines the enabled change (0x1), the view model (0x4) and full rebind (0x8). For
        // example, flags 0x1 re-read the LiveData but skip the 0x8 block below.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.Enabled
                    enabled = viewModel.getEnabled();
                }
                // Registering in slot 0 routes later changes of this LiveData to onChangeEnabled.
                // It runs even when enabled is null.
                updateLiveDataRegistration(0, enabled);


                if (enabled != null) {
                    // safeUnbox turns a null Boolean into false, so a missing value leaves the
                    // radio button unchecked.
                    enabledGetValue = ViewDataBinding.safeUnbox(enabled.getValue());
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only assigned on a full rebind. The only reader sits under the same 0x8 mask, so the
            // default of 0 is never passed on.
            androidxDatabindingDynamicUtilSafeUnboxToStringAppStringIdsDtTutorial = AppStringIds.dt_tutorial;
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.radioButton, enabledGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Listeners and the video resource are set only on a full rebind, because none of them
            // depends on the dialog or on the LiveData.
            this.radioButton.setOnClickListener(mCallback6);
            BindingAdapters.setVideoResource(this.videoView, androidxDatabindingDynamicUtilSafeUnboxToStringAppStringIdsDtTutorial);
            this.dismissButton.setOnClickListener(mCallback7);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void handleClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // dialog != null
        boolean dialogJavaLangObjectNull = false;
        // dialog
        TutDialog dialog = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        TutorialViewModel viewModel = null;



        // Each case reads the field at click time, so a null dialog or a null view model makes
        // that click do nothing.
        switch(sourceId) {
            case 1: {
                dialog = this.dialog;

                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {
                    dialog.dismiss();
                }
                break;
            }
            case 2: {
                viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onRadioClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getEnabled()
        flag 1 (0x2L): dialog
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): full rebind
    flag mapping end*/
}
