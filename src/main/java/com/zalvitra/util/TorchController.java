/*
 * Keeps one process-wide instance that blinks the first camera's torch through CameraManager.
 * startBlinking cancels any running blink and then toggles the torch every 200 ms on the handler.
 * Blinking ends after a minute, or earlier when stopBlinking removes the pending step and switches
 * the torch off.
 */
package com.zalvitra.util;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.util.Log;

public class TorchController {
    private static TorchController instance;
    private final Handler handler = new Handler();
    private CameraManager cameraManager;
    private Runnable blinkRunnable;
    private boolean torchOn = false;



    private TorchController(Context context) {

        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    private void setTorch(boolean state) {
        try {
            if (cameraManager != null) {
                // Only the first camera id is used. Errors such as an empty id list or a busy
                // camera are logged and ignored.
                String cameraId = cameraManager.getCameraIdList()[0];
                cameraManager.setTorchMode(cameraId, state);
            }
        } catch (Throwable e) {
            Log.e("Torch", e.getMessage());
        }
    }
    private long lastStartTime;
    /**
     * The instance is created from the first context passed in; later contexts are ignored.
     */
    public static TorchController getInstance(Context context) {
        if (instance == null) {
            instance = new TorchController(context);
        }
        return instance;
    }

    public void startBlinking() {
        stopBlinking();
        lastStartTime = System.currentTimeMillis();
        // Blink every 200 ms, switching the torch off for good after a minute
        blinkRunnable = () -> {
            // Past 60000 ms the torch is switched off and the step is not reposted, so blinking
            // stops by itself.
            boolean expired = System.currentTimeMillis() - lastStartTime > 60000;
            if (expired){
                setTorch(false);
            }
            else{
                // torchOn holds the next state to apply. It is not reset on stop, so a new blink
                // may begin either on or off.
                setTorch(torchOn);
                torchOn = !torchOn;
                handler.postDelayed(blinkRunnable, 200);
            }

        };
        // The first step runs at once on the caller's thread; later steps run on the handler.
        blinkRunnable.run();
    }

    public void stopBlinking() {
        handler.removeCallbacks(blinkRunnable);
        setTorch(false);

    }
}
