package com.zalvabex.lockers

import android.content.Context
import com.zalvabex.R

/** A safe's door keypad: a four-digit code. */
class SafePinLocker(context: Context, callback: (String) -> Unit) :
    PasswordLocker(context, callback, R.layout.lock_locker_safe, 4)
