package lockcore

import android.content.Context
import android.content.SharedPreferences
import com.zalvabex.lockers.Locker

/**
 * The lock that is set: which locker, its password and the backup PIN. One lock at a time, so
 * saving a new one replaces the old password and PIN.
 */
class LockStorage private constructor(context: Context) {

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("lock_storage", Context.MODE_PRIVATE)

    /** The locker in force; NONE while no lock is set. */
    fun getLocker(): Locker =
        prefs.getString(KEY_LOCKER, null)?.let { name -> Locker.entries.firstOrNull { it.name == name } }
            ?: Locker.NONE

    /** The backup PIN for [Locker.PIN], the password for the locker in force, else null. */
    fun getPassword(locker: Locker): String? = when (locker) {
        Locker.PIN -> prefs.getString(KEY_PIN, null)
        getLocker() -> prefs.getString(KEY_PASS, null)
        else -> null
    }

    fun savePassword(pass: String?, pin: String?, locker: Locker) {
        prefs.edit()
            .putString(KEY_LOCKER, locker.name)
            .putString(KEY_PASS, pass)
            .putString(KEY_PIN, pin)
            .apply()
    }

    companion object {
        private const val KEY_LOCKER = "locker"
        private const val KEY_PASS = "pass"
        private const val KEY_PIN = "pin"

        /** The platform keeps one preferences object per file, so every instance reads the same. */
        fun get(context: Context): LockStorage = LockStorage(context)
    }
}
