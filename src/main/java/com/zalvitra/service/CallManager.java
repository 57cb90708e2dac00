package com.zalvitra.service;

import android.content.Context;
import android.net.Uri;
import android.telecom.Call;
import android.telecom.InCallService;

import com.zalvitra.util.AppInitializer;
import com.zalvitra.util.TorchController;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import presenter.CallPresenter;

/**
 * Process-wide state of the calls that the InCallService (CallService) reports. observeState
 * replays the latest state of the current call to each new subscriber, on the thread that
 * reported it (Telecom calls back on the main thread). While the current call rings and the
 * stored "call_screen_torch" flag is on, the torch blinks.
 */
public class CallManager {

    public enum Status {CONNECTING, DIALING, RINGING, ACTIVE, DISCONNECTED}

    /** Who is on the other end: the number and the name the network gave, if any. */
    public static class CallInfo {
        public final String phoneNumber;
        public final String displayName;

        public CallInfo(String phoneNumber, String displayName) {
            this.phoneNumber = phoneNumber;
            this.displayName = displayName;
        }
    }

    /** One state of one call. It is also the call's CallInfo, for the per-number screen lookup. */
    public static class ActiveCall extends CallInfo {
        public final Status status;
        public final CallInfo callerInfo;

        public ActiveCall(Status status, CallInfo callerInfo) {
            super(callerInfo.phoneNumber, callerInfo.displayName);
            this.status = status;
            this.callerInfo = callerInfo;
        }
    }

    private static CallManager instance;

    private final Context context;
    private final BehaviorSubject<ActiveCall> state = BehaviorSubject.create();
    private final List<Call> calls = new ArrayList<>();
    private InCallService service;
    private Call current;

    private final Call.Callback callCallback = new Call.Callback() {
        @Override
        public void onStateChanged(Call call, int newState) {
            if (newState == Call.STATE_DISCONNECTED) {
                onCallRemoved(call);
            } else if (call == current || current == null) {
                current = call;
                publish(call, newState);
            }
        }

        @Override
        public void onDetailsChanged(Call call, Call.Details details) {
            if (call == current) publish(call, call.getState());
        }
    };

    private CallManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized CallManager getInstance(Context context) {
        if (instance == null) instance = new CallManager(context);
        return instance;
    }

    public Observable<ActiveCall> observeState() {
        return state;
    }

    /** Acts on the current call; null while there is none. */
    public CallPresenter getPresenter() {
        return current == null ? null : new CallPresenter(current, service);
    }

    /** True while a reported call has not ended yet. */
    public boolean hasLiveCall() {
        for (Call call : calls) {
            if (call.getState() != Call.STATE_DISCONNECTED) return true;
        }
        return false;
    }

    void setService(InCallService service) {
        this.service = service;
    }

    /** A new call becomes the current one. */
    void onCallAdded(Call call) {
        if (calls.contains(call)) return;
        calls.add(call);
        call.registerCallback(callCallback);
        current = call;
        publish(call, call.getState());
    }

    /**
     * Reports the call as DISCONNECTED once; a call that is still live becomes the current one
     * and is reported next.
     */
    void onCallRemoved(Call call) {
        if (!calls.remove(call)) return;
        call.unregisterCallback(callCallback);
        if (call == current || current == null) {
            state.onNext(new ActiveCall(Status.DISCONNECTED, callerInfo(call)));
            current = null;
            for (Call other : calls) {
                if (other.getState() != Call.STATE_DISCONNECTED) current = other;
            }
            if (current != null) publish(current, current.getState());
        }
        updateTorch(current == null ? Status.DISCONNECTED : statusOf(current.getState()));
    }

    private void publish(Call call, int callState) {
        Status status = statusOf(callState);
        updateTorch(status);
        state.onNext(new ActiveCall(status, callerInfo(call)));
    }

    private void updateTorch(Status status) {
        TorchController torch = TorchController.getInstance(context);
        if (status == Status.RINGING && AppInitializer.getBoolean("call_screen_torch", true)) {
            torch.startBlinking();
        } else {
            torch.stopBlinking();
        }
    }

    static Status statusOf(int callState) {
        switch (callState) {
            case Call.STATE_DIALING:
                return Status.DIALING;
            case Call.STATE_RINGING:
                return Status.RINGING;
            case Call.STATE_ACTIVE:
            case Call.STATE_HOLDING:
                return Status.ACTIVE;
            case Call.STATE_DISCONNECTING:
            case Call.STATE_DISCONNECTED:
                return Status.DISCONNECTED;
            default:
                return Status.CONNECTING;
        }
    }

    private static CallInfo callerInfo(Call call) {
        Call.Details details = call.getDetails();
        Uri handle = details == null ? null : details.getHandle();
        String number = handle == null ? null : handle.getSchemeSpecificPart();
        String name = details == null ? null : details.getCallerDisplayName();
        return new CallInfo(number, name);
    }
}
