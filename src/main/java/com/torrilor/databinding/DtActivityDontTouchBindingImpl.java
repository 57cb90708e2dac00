/*
 * Concrete binding for the dt_activity_dont_touch layout. It wires three click listeners to
 * methods of the bound activity and pushes three LiveData values from the bound service into the
 * play icon, the alarm button background and the status text. Setters and LiveData callbacks
 * record what changed as bits in dirtyFlags and then request a rebind. executeBindings takes a
 * snapshot of those bits and clears them under the object lock. It then re-reads and updates only
 * the views whose masks match, and a full rebind (0x20) refreshes everything.
 */
package com.torrilor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.torrilor.DontTouchActivity;
import com.torrilor.service.DontTouchAlarmService;
import com.torrilor.views.ElegantNumberButton;

import me.grantland.widget.AutofitTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import binding.BindingAdapters;
import callback.GeneratedClickListener;
import generated.AppViewIds;
import generated.BindingFieldIds;

/**
 * Implementing ClickHandler lets each GeneratedClickListener call back into handleClick with its
 * own numeric id.
 */
public class DtActivityDontTouchBindingImpl extends DtActivityDontTouchBinding implements GeneratedClickListener.ClickHandler {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 5 to 15 of the bindings array are located by view id. Slots 0 to 4 are not in this
        // table, and the constructor casts them as the root, helpButton, playButton, alarmButton
        // and statusTextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppViewIds.bannerTop, 5);
        sViewsWithIds.put(AppViewIds.custom_toolbar, 6);
        sViewsWithIds.put(AppViewIds.image_back, 7);
        sViewsWithIds.put(AppViewIds.tv_title, 8);
        sViewsWithIds.put(AppViewIds.top_native, 9);
        sViewsWithIds.put(AppViewIds.textView, 10);
        sViewsWithIds.put(AppViewIds.btnNumber, 11);
        sViewsWithIds.put(AppViewIds.linearLayout, 12);
        sViewsWithIds.put(AppViewIds.soundSpinner, 13);
        sViewsWithIds.put(AppViewIds.bottom_native, 14);
        sViewsWithIds.put(AppViewIds.bannerBottom, 15);
    }

    /**
     * These three views are bound here but not exposed by the base class, so only this binding
     * updates them.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView playButton;
    @NonNull
    private final AutofitTextView statusTextView;
    /**
     * Created once in the constructor and attached only during a full rebind. Their ids are 2, 3
     * and 1.
     */
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback4;

    public DtActivityDontTouchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the bindings array, covering slots 0 to 15 that the constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private DtActivityDontTouchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields match the three LiveData registration slots: 0 for the icon, 1 for the
        // color and 2 for the status text.
        super(bindingComponent, root, 3
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[14]
                , (ElegantNumberButton) bindings[11]
                , (LinearLayout) bindings[3]
                , (ImageView) bindings[1]
                , (RelativeLayout) bindings[6]
                , (ImageView) bindings[7]
                , (LinearLayout) bindings[12]
                , (Spinner) bindings[13]
                , (TextView) bindings[10]
                , (LinearLayout) bindings[9]
                , (TextView) bindings[8]
        );
        //  Initialize Fields
        this.alarmButton.setTag(null);
        // Clears the tags that were used to locate the views, and setRootTag then records this
        // binding on the root view.
        this.helpButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.playButton = (ImageView) bindings[2];
        this.playButton.setTag(null);
        this.statusTextView = (AutofitTextView) bindings[4];
        this.statusTextView.setTag(null);
        setRootTag(root);

        // Listeners
        mCallback3 = new GeneratedClickListener(this, 2);
        mCallback5 = new GeneratedClickListener(this, 3);
        mCallback4 = new GeneratedClickListener(this, 1);
        // Listeners are created first because the full-rebind flag 0x20 attaches them. Id 1 on
        // helpButton calls showTutorial(true), 2 on playButton calls togglePlayback, and 3 on
        // alarmButton calls stopWithAd.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Still true after construction until the first executeBindings, because invalidateAll
            // leaves 0x20 set.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned, not ORed, because every mask in executeBindings (0x2f, 0x29,
            // 0x2a, 0x2c, 0x20) contains 0x20, so this single bit refreshes every view.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Returning true reports
        // that a bit was set, and any other slot is ignored with false.
        switch (localFieldId) {
            case 0 :
                return onChangeButtonIcon((LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeButtonColor((LiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeStatusText((LiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeButtonIcon(LiveData<Integer> ButtonIcon, int fieldId) {
        // Only a change reported for the whole object marks the icon dirty. Any other fieldId
        // leaves the flags untouched.
        if (fieldId == BindingFieldIds.all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeButtonColor(LiveData<Integer> ButtonColor, int fieldId) {
        if (fieldId == BindingFieldIds.all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStatusText(LiveData<String> StatusText, int fieldId) {
        if (fieldId == BindingFieldIds.all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than service or activity. A value of the wrong type fails
        // at the cast.
        if (BindingFieldIds.service == variableId) {
            setService((DontTouchAlarmService) variable);
        } else if (BindingFieldIds.activity == variableId) {
            setActivity((DontTouchActivity) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setService(@Nullable DontTouchAlarmService Service) {
        // Bit 0x8 is part of masks 0x29, 0x2a and 0x2c. Replacing the service therefore re-reads
        // all three LiveData and moves each registration to the new objects.
        this.alarmService = Service;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingFieldIds.service);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable DontTouchActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // Bit 0x10 is in no mask of executeBindings. For example, flags 0x10 give 0x10 & 0x2f
            // == 0 and 0x10 & 0x20 == 0, so no view changes, and handleClick reads the activity at
            // click time.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingFieldIds.activity);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and clear happen together under the lock. A change that arrives while
            // the views are updating sets fresh bits for the next pass and is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults stay when the service, its LiveData or the LiveData's value is null.
        // safeUnbox also turns a null Integer into 0.
        int buttonIconGetValue = 0;
        int buttonColorGetValue = 0;
        LiveData<Integer> buttonIcon = null;
        String statusTextGetValue = null;
        DontTouchAlarmService service = this.alarmService;
        LiveData<String> statusText = null;
        LiveData<Integer> buttonColor = null;

        if ((dirtyFlags & 0x2fL) != 0) {
            // Example: only the icon LiveData changed, so the flags are 0x1. 0x1 & 0x29 is
            // nonzero, so the icon is read, while 0x1 & 0x2a and 0x1 & 0x2c are zero, so the color
            // and text are skipped.
            if ((dirtyFlags & 0x29L) != 0) {

                if (service != null) {
                    // read buttonIcon
                    buttonIcon = service.getButtonIcon();
                }
                // Registering in slot 0 routes later changes of this LiveData to onFieldChange
                // with localFieldId 0. It runs even when buttonIcon is null.
                updateLiveDataRegistration(0, buttonIcon);

                if (buttonIcon != null) {
                    buttonIconGetValue = ViewDataBinding.safeUnbox(buttonIcon.getValue());
                }
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                if (service != null) {
                    // read buttonColor
                    buttonColor = service.getButtonColor();
                }
                // Slot 1 ties the color LiveData to onChangeButtonColor, which sets bit 0x2.
                updateLiveDataRegistration(1, buttonColor);

                if (buttonColor != null) {
                    buttonColorGetValue = ViewDataBinding.safeUnbox(buttonColor.getValue());
                }
            }
            if ((dirtyFlags & 0x2cL) != 0) {

                if (service != null) {
                    // read statusText
                    statusText = service.getStatusText();
                }
                // Slot 2 ties the status text LiveData to onChangeStatusText, which sets bit 0x4.
                updateLiveDataRegistration(2, statusText);

                if (statusText != null) {
                    statusTextGetValue = statusText.getValue();
                }
            }
        }

        // Listeners are attached only on a full rebind. They are created once and never change, so
        // later passes skip this.
        if ((dirtyFlags & 0x20L) != 0) {
            this.alarmButton.setOnClickListener(mCallback5);
            this.helpButton.setOnClickListener(mCallback4);
            this.playButton.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            // The value read from getButtonColor sets the alarmButton background.
            BindingAdapters.setBackgroundResource(this.alarmButton, buttonColorGetValue);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // Uses the same mask as the read of the icon above, so buttonIconGetValue is never
            // passed here with its unread default unless the service or value was null.
            BindingAdapters.setImageResource(this.playButton, buttonIconGetValue);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            // A null service or null value passes null text to the status view.
            TextViewBindingAdapter.setText(this.statusTextView, statusTextGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void handleClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        DontTouchActivity activity = null;



        // Each case reads this.activity at click time. A click before setActivity, or after it is
        // set to null, does nothing.
        switch(sourceId) {
            case 1: {
                activity = this.activity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.showTutorial(true);
                }
                break;
            }
            case 2: {
                activity = this.activity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.togglePlayback();
                }
                break;
            }
            case 3: {
                activity = this.activity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.stopWithAd();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): service.getButtonIcon()
        flag 1 (0x2L): service.getButtonColor()
        flag 2 (0x4L): service.getStatusText()
        flag 3 (0x8L): service
        flag 4 (0x10L): activity
        flag 5 (0x20L): full rebind
    flag mapping end*/
}
