/*
 * Holds the observable state of a call screen as LiveData fields for a UI to watch, plus a call
 * presenter reference. loadCallInfo is the main writer: it looks up the screen assigned to the
 * active call, turns that screen's style index into a button icon and an animation resource, and
 * publishes the screen's media file and whether it is a video. It then publishes the caller and
 * the call status. setEnabled and loadCallInfo write with setValue, so both must be called on the
 * main thread.
 */
package com.zalvitra;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Pair;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zalvitra.model.CallScreen;
import com.zalvitra.model.Caller;
import com.zalvitra.service.CallManager;
import com.zalvitra.util.CallScreenPrefs;
import com.zalvitra.util.ViewBindings;

import java.io.File;

public class CallViewModel extends ViewModel {

    /**
     * enabled starts at false, and the other fields start unset. LiveData does not call an
     * observer until a value has been set, so observers of the unset fields stay silent until the
     * first write.
     */
    private final MutableLiveData<Boolean> enabled = new MutableLiveData<>(false);
    /**
     * No method in this class sets answered, missed, incoming or label. They keep no value until
     * someone holding the MutableLiveData from a getter writes one.
     */
    private final MutableLiveData<Boolean> answered = new MutableLiveData<>();
    private final MutableLiveData<Boolean> missed = new MutableLiveData<>();
    private final MutableLiveData<Boolean> incoming = new MutableLiveData<>();
    private final MutableLiveData<File> ringtoneFile = new MutableLiveData<>();
    private final MutableLiveData<Boolean> ringtoneReady = new MutableLiveData<>();
    private final MutableLiveData<Caller> caller = new MutableLiveData<>();
    private final MutableLiveData<CallManager.Status> status = new MutableLiveData<>();
    private final MutableLiveData<String> label = new MutableLiveData<>();
    private final MutableLiveData<Integer> animationRes = new MutableLiveData<>();
    private final MutableLiveData<Drawable> icon = new MutableLiveData<>();

    /**
     * Stored as given and never read inside this class; the ViewModel only carries it for callers
     * of getPresenter.
     */
    private presenter.CallPresenter presenter;

    public presenter.CallPresenter getPresenter() {
        return presenter;
    }

    /**
     * The getters return the MutableLiveData itself rather than a read-only LiveData, so any
     * caller can write these fields as well as observe them.
     */
    public MutableLiveData<File> getRingtoneFile() {
        return ringtoneFile;
    }

    public MutableLiveData<Integer> getAnimationRes() {
        return animationRes;
    }

    public MutableLiveData<Drawable> getIcon() {
        return icon;
    }

    public MutableLiveData<Boolean> getEnabled() {
        return enabled;
    }

    public MutableLiveData<Caller> getCaller() {
        return caller;
    }

    public MutableLiveData<Boolean> getIncoming() {
        return incoming;
    }

    public MutableLiveData<Boolean> getRingtoneReady() {
        return ringtoneReady;
    }

    public MutableLiveData<Boolean> getAnswered() {
        return answered;
    }

    public MutableLiveData<String> getLabel() {
        return label;
    }

    public MutableLiveData<Boolean> getMissed() {
        return missed;
    }

    public MutableLiveData<CallManager.Status> getStatus() {
        return status;
    }

    public void setPresenter(presenter.CallPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * setValue notifies active observers synchronously before returning and must run on the main
     * thread.
     */
    public void setEnabled(boolean enabled) {
        this.enabled.setValue(enabled);
    }

    /**
     * activeCall must be non-null, since its callerInfo and status are read at the end. When the
     * screen lookup yields null, ringtoneFile is cleared and ringtoneReady is false, so a call
     * without a screen shows none of the previous call's media.
     */
    public void loadCallInfo(Context appContext, CallManager.ActiveCall activeCall) {
        // May be null when no screen is assigned to the call; the branch below handles that case.
        String screenId = CallScreenPrefs.getScreenForCall(activeCall);

        // Runs before the null check, so getStyleIndex also receives a null screenId for a call
        // without a screen. The icon and animation are therefore set in both branches.
        int styleIndex = CallScreenPrefs.getStyleIndex(screenId);
        // first: drawable resource id, second: animation resource id
        Pair<Integer, Integer> buttonStyle = style.ButtonStyles.forStyleIndex(styleIndex);
        // getDrawable treats the first element as a drawable resource id and throws
        // Resources.NotFoundException if no such resource exists.
        icon.setValue(ContextCompat.getDrawable(appContext, buttonStyle.first));
        animationRes.setValue(buttonStyle.second);

        if (screenId != null) {
            File file = CallScreen.findFileById(appContext, screenId);
            // ringtoneReady is set before ringtoneFile, so an observer of ringtoneFile that reads
            // ringtoneReady sees the value for the same file. A file that is not a video is still
            // published, but with ringtoneReady false.
            ringtoneReady.setValue(ViewBindings.isVideoFile(file));
            ringtoneFile.setValue(file);
        } else {
            ringtoneReady.setValue(false);
            ringtoneFile.setValue(null);
        }

        // caller and status are written after all media fields, so an observer reacting to status
        // already finds icon, animation and ringtone updated.
        this.caller.setValue(new Caller(appContext, activeCall.callerInfo));
        status.setValue(activeCall.status);
    }

}
