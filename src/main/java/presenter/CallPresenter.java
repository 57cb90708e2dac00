package presenter;

import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.InCallService;
import android.telecom.VideoProfile;

/**
 * The in-call screen's actions on one call. Mute and speaker go through the InCallService, which
 * may be null when the service is not bound; those two actions then do nothing.
 */
public class CallPresenter {
    private final Call call;
    private final InCallService service;

    public CallPresenter(Call call, InCallService service) {
        this.call = call;
        this.service = service;
    }

    public void answer() {
        call.answer(VideoProfile.STATE_AUDIO_ONLY);
    }

    public void reject() {
        call.reject(false, null);
    }

    public void end() {
        call.disconnect();
    }

    public void toggleHold() {
        if (call.getState() == Call.STATE_HOLDING) call.unhold();
        else call.hold();
    }

    public void toggleMute() {
        if (service == null || service.getCallAudioState() == null) return;
        service.setMuted(!service.getCallAudioState().isMuted());
    }

    public void toggleSpeaker() {
        if (service == null || service.getCallAudioState() == null) return;
        boolean speaker = service.getCallAudioState().getRoute() == CallAudioState.ROUTE_SPEAKER;
        service.setAudioRoute(speaker ? CallAudioState.ROUTE_WIRED_OR_EARPIECE : CallAudioState.ROUTE_SPEAKER);
    }

    /** Sends one dial-pad key as a DTMF tone. */
    public void pressKey(char key) {
        call.playDtmfTone(key);
        call.stopDtmfTone();
    }
}
