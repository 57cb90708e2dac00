/*
 * Keeps the in-call screen in step with a CallViewModel and a CallActivity through Android data
 * binding. Each of the seven LiveData values owns one slot, 0 to 6, and also one bit of
 * mDirtyFlags; the activity and the view model own bits 7 and 8. Setters and LiveData changes set
 * bits and request a rebind. executeBindings later takes and clears the bits, re-reads only the
 * dirty values and writes them to the views. Replacing the view model marks every block dirty,
 * because each LiveData must then be read and registered again from the new model.
 */
package com.zalvitra.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.evnelia.wallpaper.app2022.R;
import com.zalvitra.BR;
import com.zalvitra.CallActivity;
import com.zalvitra.CallViewModel;
import com.zalvitra.model.Caller;
import com.zalvitra.service.CallManager;
import com.zalvitra.util.ViewBindings;
import com.zalvitra.view.FullScreenVideoView;
import com.zalvitra.view.TimerTextView;

import java.io.File;

import presenter.CallPresenter;

/**
 * Writes the in-call screen from CallViewModel's LiveData:
 * status → status text, timer and which call buttons show (answer/reject/sms while ringing, end
 * while dialing or connected, mute/hold/speaker/keypad once active);
 * caller → name, number and photo;
 * ringtoneFile/ringtoneReady → the stored screen's image or looping video;
 * icon/animationRes → the button style's picture and animation; label → the info text.
 * The call buttons act through the view model's current CallPresenter, the sms and contact
 * buttons through the activity; the keypad button shows or hides the dial pad panel.
 */
public class CcCallscreenBindingImpl extends CcCallscreenBinding {

    /**
     * Slot numbers of the LiveData values read by executeBindings. Each number is both the
     * registration slot passed to updateLiveDataRegistration and the bit position in mDirtyFlags,
     * so FIELD_LABEL (6) must stay the highest slot and stay below 7.
     */
    private static final int FIELD_STATUS = 0;
    private static final int FIELD_CALLER = 1;
    private static final int FIELD_RINGTONE_FILE = 2;
    private static final int FIELD_RINGTONE_READY = 3;
    private static final int FIELD_ICON = 4;
    private static final int FIELD_ANIMATION_RES = 5;
    private static final int FIELD_LABEL = 6;
    /**
     * Bits 7 and 8 sit just above the seven LiveData bits, so they never collide with a slot.
     */
    private static final long FLAG_ACTIVITY = 1L << 7;
    private static final long FLAG_VIEW_MODEL = 1L << 8;
    /**
     * All nine bits set: (1 << 9) - 1 = 511, which covers slots 0 to 6 and both variable flags.
     */
    private static final long FLAG_ALL = (1L << 9) - 1;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its index in the bindings array that mapBindings builds. Indices 6
        // to 27 follow the root (0) and the five tagged views (1 to 5), which is why mapBindings
        // is asked for 28 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 6);
        sViewsWithIds.put(R.id.nameText, 7);
        sViewsWithIds.put(R.id.numberText, 8);
        sViewsWithIds.put(R.id.statusText, 9);
        sViewsWithIds.put(R.id.durationText, 10);
        sViewsWithIds.put(R.id.infoText, 11);
        sViewsWithIds.put(R.id.muteButton, 12);
        sViewsWithIds.put(R.id.holdButton, 13);
        sViewsWithIds.put(R.id.speakerButton, 14);
        sViewsWithIds.put(R.id.activeCallButton, 15);
        sViewsWithIds.put(R.id.dialKeyboardIcon, 16);
        sViewsWithIds.put(R.id.contactTopButton, 17);
        sViewsWithIds.put(R.id.contactIcon, 18);
        sViewsWithIds.put(R.id.smsIcon, 19);
        sViewsWithIds.put(R.id.answerButton, 20);
        sViewsWithIds.put(R.id.rejectButton, 21);
        sViewsWithIds.put(R.id.endCallButton, 22);
        sViewsWithIds.put(R.id.bottomPanel, 23);
        sViewsWithIds.put(R.id.searchBox, 24);
        sViewsWithIds.put(R.id.dialInput, 25);
        sViewsWithIds.put(R.id.dialPadList, 26);
        sViewsWithIds.put(R.id.cardList, 27);
    }

    /** tag binding_1: the stored screen's image. */
    @NonNull
    private final ImageView mBoundView1;
    /** tag binding_2: the stored screen's video. */
    @NonNull
    private final FullScreenVideoView mBoundView2;
    /** tag binding_3: the button style's picture. */
    @NonNull
    private final ImageView mBoundView3;
    /** tag binding_4: the button style's animation. */
    @NonNull
    private final LottieAnimationView mBoundView4;
    /** tag binding_5: the caller's photo. */
    @NonNull
    private final ImageView mBoundView5;

    /**
     * Starts with every bit set so that the first pass writes everything; the constructor then
     * narrows it to FLAG_ALL.
     */
    private long mDirtyFlags = -1L;

    public CcCallscreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, null, sViewsWithIds));
    }

    private CcCallscreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 tells the base class how many LiveData slots to keep, matching FIELD_STATUS
        // through FIELD_LABEL.
        super(bindingComponent, root, 7,
                (LinearLayout) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9],
                (TimerTextView) bindings[10], (TextView) bindings[11], (ImageView) bindings[12], (ImageView) bindings[13],
                (ImageView) bindings[14], (FrameLayout) bindings[15], (ImageView) bindings[16],
                (FrameLayout) bindings[17], (ImageView) bindings[18], (ImageView) bindings[19], (ImageView) bindings[20],
                (ImageView) bindings[21], (ImageView) bindings[22], (LinearLayout) bindings[23], (LinearLayout) bindings[24],
                (EditText) bindings[25], (RecyclerView) bindings[26], (RecyclerView) bindings[27]);
        ((View) bindings[0]).setTag(null);
        // setTag(null) clears the binding_N tags that mapBindings used to find these views, so the
        // views' tags are free afterwards.
        mBoundView1 = (ImageView) bindings[1];
        mBoundView1.setTag(null);
        mBoundView2 = (FullScreenVideoView) bindings[2];
        mBoundView2.setTag(null);
        mBoundView3 = (ImageView) bindings[3];
        mBoundView3.setTag(null);
        mBoundView4 = (LottieAnimationView) bindings[4];
        mBoundView4.setTag(null);
        mBoundView5 = (ImageView) bindings[5];
        mBoundView5.setTag(null);
        setRootTag(root);
        // Forces the first full pass, so the views show the initial null state even before any
        // variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which the setters, the LiveData callbacks and
        // executeBindings all touch.
        synchronized (this) {
            mDirtyFlags = FLAG_ALL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including an activity or view model change.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any other variable id, so the caller learns that this layout has no
        // such variable.
        if (BR.activity == variableId) {
            setActivity((CallActivity) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((CallViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setActivity(@Nullable CallActivity activity) {
        // The field is written before the bit is set and the rebind requested, so the next pass
        // sees the new activity and rewires the click listeners.
        this.mActivity = activity;
        synchronized (this) {
            mDirtyFlags |= FLAG_ACTIVITY;
        }
        notifyPropertyChanged(BR.activity);
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CallViewModel viewModel) {
        // Setting bit 8 makes every dirty() check true. The next pass then re-reads and
        // re-registers all seven LiveData values from the new model, or unregisters them when the
        // model is null.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= FLAG_VIEW_MODEL;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-value changes (BR._all) in slots 0 to 6 are accepted. Returning true lets the
        // base class schedule the rebind, while false ignores the change.
        if (fieldId != BR._all || localFieldId < 0 || localFieldId > FIELD_LABEL) return false;
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    private boolean dirty(long flags, int field) {
        // True when the view model changed or the slot's own bit is set. Example: flags = 1 << 3
        // selects only the ringtone-ready block, while flags = FLAG_VIEW_MODEL (256) selects all
        // seven blocks.
        return (flags & (FLAG_VIEW_MODEL | (1L << field))) != 0;
    }

    /** Registers the LiveData in its field slot, so that a change marks that slot dirty. */
    private <T> T read(int field, LiveData<T> liveData) {
        // Registering a null LiveData clears the slot, so a slot left over from an earlier view
        // model stops reporting. With no LiveData the value read is null.
        updateLiveDataRegistration(field, liveData);
        return liveData == null ? null : liveData.getValue();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags under the lock. A change that arrives during this pass
        // sets a fresh bit and is handled by the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals capture the variables as of this pass; the click lambdas below keep these
        // copies until they are rebuilt.
        CallViewModel viewModel = mViewModel;
        CallActivity activity = mActivity;

        if (dirty(dirtyFlags, FIELD_STATUS)) {
            CallManager.Status status = read(FIELD_STATUS, viewModel == null ? null : viewModel.getStatus());
            // With no view model or no status yet, status is null, so ringing, active and live are
            // all false and every call button is hidden. DISCONNECTED and RINGING leave live
            // false, so the end button shows only for DIALING, CONNECTING or ACTIVE.
            boolean ringing = status == CallManager.Status.RINGING;
            boolean active = status == CallManager.Status.ACTIVE;
            boolean live = active || status == CallManager.Status.DIALING || status == CallManager.Status.CONNECTING;
            ViewBindings.setStatusText(statusText, status);
            ViewBindings.updateTimer(durationText, status);
            ViewBindings.setVisible(answerButton, ringing);
            ViewBindings.setVisible(rejectButton, ringing);
            ViewBindings.setVisible(smsIcon, ringing);
            ViewBindings.setVisible(endCallButton, live);
            ViewBindings.setVisible(muteButton, active);
            ViewBindings.setVisible(holdButton, active);
            ViewBindings.setVisible(speakerButton, active);
            ViewBindings.setVisible(activeCallButton, active);
        }
        if (dirty(dirtyFlags, FIELD_CALLER)) {
            Caller caller = read(FIELD_CALLER, viewModel == null ? null : viewModel.getCaller());
            // A null caller clears both texts and hands a null photo URI to loadImageUrl.
            nameText.setText(caller == null ? null : caller.getName());
            numberText.setText(caller == null ? null : caller.getNumber());
            ViewBindings.loadImageUrl(mBoundView5, caller == null ? null : caller.getPhotoUri());
        }
        if (dirty(dirtyFlags, FIELD_RINGTONE_FILE)) {
            File file = read(FIELD_RINGTONE_FILE, viewModel == null ? null : viewModel.getRingtoneFile());
            // Both the image view and the video view receive the file; the ringtone-ready block
            // decides which of the two is visible.
            ViewBindings.loadImage(mBoundView1, file);
            ViewBindings.playVideo(mBoundView2, file);
        }
        if (dirty(dirtyFlags, FIELD_RINGTONE_READY)) {
            Boolean ready = read(FIELD_RINGTONE_READY, viewModel == null ? null : viewModel.getRingtoneReady());
            // Only an explicit TRUE shows the video; null or false keeps the image visible and the
            // video hidden.
            boolean video = Boolean.TRUE.equals(ready);
            ViewBindings.setVisible(mBoundView2, video);
            ViewBindings.setVisible(mBoundView1, !video);
        }
        if (dirty(dirtyFlags, FIELD_ICON)) {
            Drawable icon = read(FIELD_ICON, viewModel == null ? null : viewModel.getIcon());
            mBoundView3.setImageDrawable(icon);
        }
        if (dirty(dirtyFlags, FIELD_ANIMATION_RES)) {
            Integer animationRes = read(FIELD_ANIMATION_RES, viewModel == null ? null : viewModel.getAnimationRes());
            // A missing animation resource is passed on as 0.
            ViewBindings.playLottie(mBoundView4, animationRes == null ? 0 : animationRes);
        }
        if (dirty(dirtyFlags, FIELD_LABEL)) {
            String label = read(FIELD_LABEL, viewModel == null ? null : viewModel.getLabel());
            infoText.setText(label);
        }
        // Listeners are rebuilt only when the activity or the view model is replaced, since the
        // listeners capture both. Status changes alone leave them in place.
        if ((dirtyFlags & (FLAG_ACTIVITY | FLAG_VIEW_MODEL)) != 0) {
            answerButton.setOnClickListener(v -> withPresenter(viewModel, CallPresenter::answer));
            rejectButton.setOnClickListener(v -> withPresenter(viewModel, CallPresenter::reject));
            endCallButton.setOnClickListener(v -> withPresenter(viewModel, CallPresenter::end));
            muteButton.setOnClickListener(v -> withPresenter(viewModel, CallPresenter::toggleMute));
            holdButton.setOnClickListener(v -> withPresenter(viewModel, CallPresenter::toggleHold));
            speakerButton.setOnClickListener(v -> withPresenter(viewModel, CallPresenter::toggleSpeaker));
            smsIcon.setOnClickListener(v -> {
                if (activity != null) activity.sendSms("");
            });
            contactTopButton.setOnClickListener(v -> {
                if (activity != null) activity.addContact();
            });
            // Toggles the dial pad panel: a visible panel becomes hidden, and an invisible or gone
            // panel becomes visible.
            activeCallButton.setOnClickListener(v -> ViewBindings.setVisible(bottomPanel, bottomPanel.getVisibility() != View.VISIBLE));
        }
    }

    /**
     * Lets method references such as CallPresenter::answer be passed to withPresenter.
     */
    private interface PresenterAction {
        void run(CallPresenter presenter);
    }

    /** Does nothing while there is no view model or no current call. */
    private static void withPresenter(CallViewModel viewModel, PresenterAction action) {
        // The presenter is fetched at click time, not at bind time, so each click acts on whatever
        // presenter the view model returns at that moment.
        CallPresenter presenter = viewModel == null ? null : viewModel.getPresenter();
        if (presenter != null) action.run(presenter);
    }
}
