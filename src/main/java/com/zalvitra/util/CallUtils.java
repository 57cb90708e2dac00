package com.zalvitra.util;

import android.content.Context;

import com.zalvitra.service.CallManager;

public class CallUtils {
    /**
     * Whether the call screen stays open when its call ends: only while another call is still
     * live, whose state CallManager reports next.
     */
    public static boolean shouldStayOpen(Context context) {
        return CallManager.getInstance(context).hasLiveCall();
    }
}
