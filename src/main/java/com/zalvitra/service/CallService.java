package com.zalvitra.service;

import android.content.Intent;
import android.telecom.Call;
import android.telecom.InCallService;

import com.zalvitra.CallActivity;
import com.zalvitra.util.AppInitializer;

/**
 * The InCallService that Telecom binds while this app is the default dialer. It hands every call
 * to CallManager and opens the call screen for it.
 */
public class CallService extends InCallService {

    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.INSTANCE.initialize(this);
        CallManager.getInstance(this).setService(this);
    }

    @Override
    public void onCallAdded(Call call) {
        super.onCallAdded(call);
        CallManager.getInstance(this).onCallAdded(call);
        startActivity(new Intent(this, CallActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void onCallRemoved(Call call) {
        super.onCallRemoved(call);
        CallManager.getInstance(this).onCallRemoved(call);
    }

    @Override
    public void onDestroy() {
        CallManager.getInstance(this).setService(null);
        super.onDestroy();
    }
}
