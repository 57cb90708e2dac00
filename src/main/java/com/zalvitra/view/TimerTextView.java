package com.zalvitra.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Chronometer;

/**
 * The call duration. start counts from zero the first time and is ignored while running, so a
 * repeated ACTIVE state does not reset it; stop freezes the shown time.
 */
public class TimerTextView extends Chronometer {
    private boolean running;

    public TimerTextView(Context context) {
        super(context);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void start() {
        if (running) return;
        running = true;
        setBase(SystemClock.elapsedRealtime());
        super.start();
    }

    @Override
    public void stop() {
        running = false;
        super.stop();
    }
}
