package com.zalvabex.lockers

import android.content.Context

/** A cryptex: five letter rings. */
class CryptexLocker(context: Context, callback: (String) -> Unit) :
    WheelLocker(context, callback, "ABCDEFGHIJKLMNOPQRSTUVWXYZ", 5)
