/*
 * Enumerates the lock styles, pairing each one's icon and text resources with a factory for its
 * view, and stores and checks passwords per style through LockStorage. Password checks also accept
 * the value saved for PIN, and listSelectable offers only the styles other than NONE and PIN.
 */
package com.zalvabex.lockers

import android.content.Context
import androidx.annotation.Keep
import com.zalvabex.R
import com.zalvabex.services.LockerService
import lockcore.LockStorage

/**
 * Keep stops code shrinking from removing or renaming the entries, which travel as Serializable
 * intent extras.
 */
@Keep
enum class Locker(
        val icon: Int,
        val title: Int,
        val prompt: Int,
        val passDesc1: Int,
        val passDesc2: Int,
        val create: (ctx: Context, callback: (value: String) -> Unit) -> BaseLocker<*>
) {
    /**
     * NONE and PIN both build a PasswordLocker, and each factory forwards the value its view
     * reports to callback.
     */
    NONE(R.drawable.lock_ic_none, R.string.lock_name_none, 0, 0, 0, { context, callback -> PasswordLocker(context, { callback(it) }) }),
    PIN(0, 0, R.string.lock_prompt_pin, R.string.lock_newpass_pin, R.string.lock_newpass_pin_re, { context, callback -> PasswordLocker(context, { callback(it) })}),
    CRYPTEX(R.drawable.lock_ic_cryptex, R.string.lock_name_cryptex, R.string.lock_prompt_cryptex, R.string.lock_newpass_cryptex, R.string.lock_newpass_cryptex_re, { context, callback -> CryptexLocker(context, { callback(it) }) }),
    SAFE_PIN(R.drawable.lock_ic_safe_pin, R.string.lock_name_safe_pin, R.string.lock_prompt_safe_pin, R.string.lock_newpass_safe_pin, R.string.lock_newpass_safe_pin_re, { context, callback -> SafePinLocker(context, { callback(it) }) }),
    PADLOCK(R.drawable.lock_ic_safe, R.string.lock_name_padlock, R.string.lock_prompt_padlock, R.string.lock_newpass_padlock, R.string.lock_newpass_padlock_re, { context, callback -> PadlockLocker(context, { callback(it) }) });

    // Returns saved password
    fun getPass(context: Context): String? {
        val pass = LockStorage.get(context).getPassword(this)
        LockerService.log("getPass locker:$this ")
        return pass
    }

    // Use it to check password on unlock
    // returns true if passwords is correct
    fun isPasswordCorrect(context: Context, input: String): Boolean {
        val storage = LockStorage.get(context)
        // When nothing is saved for this locker, any input is accepted. Example: with CRYPTEX
        // saved as 1234 and PIN as 9999, input 9999 gives same false and samePin true, so the
        // method returns true.
        val saved = storage.getPassword(this) ?: return true
        val savedPin = storage.getPassword(PIN)
        val same = saved == input
        val samePin = savedPin == input
        LockerService.log("isPasswordCorrect2 locker2:$this same:$same samePin:$samePin")
        return same || samePin
    }

    // Save pass and pin
    fun savePass(context: Context, pass: String?, pin: String?) {
        LockerService.log("SavePAss locker:$this ")
        // The pass and the pin are stored together under this locker.
        LockStorage.get(context).savePassword(pass, pin, this)

    }

    companion object {

        /**
         * A fresh list is built on each read, in declaration order: CRYPTEX, SAFE_PIN, PADLOCK.
         */
        val listSelectable: MutableList<Locker?>
            get() {
                val list = mutableListOf<Locker?>()
                entries.forEach {
                    if (it != NONE && it != PIN) {
                        list.add(it)
                    }
                }
                return list
            }

        fun getSavedLocker(context: Context): Locker {
            return LockStorage.get(context).getLocker()
        }
    }
}
