package com.zalvabex.lockers

import android.content.Context

/** A combination padlock: four digit dials. */
class PadlockLocker(context: Context, callback: (String) -> Unit) :
    WheelLocker(context, callback, "0123456789", 4)
