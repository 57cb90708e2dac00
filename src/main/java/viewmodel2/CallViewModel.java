package viewmodel2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Pair;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.G_2;
import androidx.lifecycle.ViewModel;

import com.zalvitra.model.CallScreen;
import com.zalvitra.model.Caller;
import com.zalvitra.service.CallManager;
import com.zalvitra.util.CallScreenPrefs;
import com.zalvitra.util.ViewBindings;

import java.io.File;

/**
 * Each getter returns the field itself rather than a copy, so every caller shares the same
 * instance for the life of this object.
 */
public class CallViewModel extends ViewModel {

    /**
     * Only enabled is given an initial value (false); every other holder is created with no
     * argument.
     */
    private final G_2<Boolean> enabled = new G_2<>(false);
    private final G_2<Boolean> answered = new G_2<>();
    private final G_2<Boolean> missed = new G_2<>();
    private final G_2<Boolean> incoming = new G_2<>();
    private final G_2<File> ringtoneFile = new G_2<>();
    private final G_2<Boolean> ringtoneReady = new G_2<>();
    private final G_2<Caller> caller = new G_2<>();
    private final G_2<CallManager.Status> status = new G_2<>();
    private final G_2<String> label = new G_2<>();
    private final G_2<Integer> labelRes = new G_2<>();
    private final G_2<Drawable> icon = new G_2<>();

    private presenter.CallPresenter presenter;

    public presenter.CallPresenter getPresenter() {
        return presenter;
    }

    public G_2<File> getRingtoneFile() {
        return ringtoneFile;
    }

    public G_2<Integer> getLabelRes() {
        return labelRes;
    }

    public G_2<Drawable> getIcon() {
        return icon;
    }

    public G_2<Boolean> getEnabled() {
        return enabled;
    }

    public G_2<Caller> getCaller() {
        return caller;
    }

    public G_2<Boolean> getIncoming() {
        return incoming;
    }

    public G_2<Boolean> getRingtoneReady() {
        return ringtoneReady;
    }

    public G_2<Boolean> getAnswered() {
        return answered;
    }

    public G_2<String> getLabel() {
        return label;
    }

    public G_2<Boolean> getMissed() {
        return missed;
    }

    public G_2<CallManager.Status> getStatus() {
        return status;
    }

    /**
     * The presenter is a plain field that is null until this is called, and getPresenter returns
     * null before then.
     */
    public void setPresenter(presenter.CallPresenter presenter) {
        this.presenter = presenter;
    }

    public void setEnabled(boolean enabled) {
        this.enabled.o(enabled);
    }

    /**
     * activeCall must be non-null, since its callerInfo and status are read at the end. When the
     * screen lookup yields null, ringtoneReady and ringtoneFile keep their earlier values, so a
     * call without a screen leaves the previous call's file in place.
     */
    public void loadCallInfo(Context appContext, CallManager.ActiveCall activeCall) {
        String screenId = CallScreenPrefs.getScreenForCall(activeCall);

        int buttonCount = CallScreenPrefs.getButtonCount(screenId);
        // first: drawable resource id, second: label value
        Pair type = style.ButtonStyles.forButtonCount(buttonCount);
        icon.o(ContextCompat.getDrawable(appContext, (Integer) type.first));
        labelRes.o((Integer) type.second);

        if (screenId != null) {
            File file = CallScreen.findFileById(appContext, screenId);
            // ringtoneReady is derived from the same file that is stored next, so the two always
            // describe one screen.
            boolean ringtoneReady = ViewBindings.isVideoFile(file);
            this.ringtoneReady.o(ringtoneReady);
            ringtoneFile.o(file);
        }

        this.caller.o(new Caller(appContext, activeCall.callerInfo));
        status.o(activeCall.status);
    }

}
