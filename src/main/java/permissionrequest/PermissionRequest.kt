/*
 * request resolves the host, keeps only the permissions not yet held, and either asks at once or
 * after an OK in the message dialog. Asking adds a headless RequestFragment to the activity; its
 * onCreate launches the system request through a launcher registered at construction, and its
 * result callback reports to the listener and removes the fragment.
 */
package permissionrequest

import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import initializer.ActivityInitializer
import permissions.PermissionListener

/**
 * Asks for runtime permissions on the host activity that ActivityInitializer remembers:
 * `PermissionRequest.builder().listener(l).message(resId).permissions(...).request()`.
 * Permissions already held report granted at once; otherwise the message is shown first and the
 * system request follows. With no host activity the permissions count as denied.
 */
class PermissionRequest private constructor() {

    /**
     * Obtained only through builder(); each setter replaces the earlier value.
     */
    class Builder internal constructor() {
        private var listener: PermissionListener? = null
        private var messageRes: Int = 0
        /**
         * Left empty, nothing is missing, so request reports granted at once when a host exists.
         */
        private var permissions: Array<out String> = emptyArray()

        fun listener(listener: PermissionListener): Builder = apply { this.listener = listener }

        fun message(messageRes: Int): Builder = apply { this.messageRes = messageRes }

        fun permissions(vararg permissions: String): Builder = apply { this.permissions = permissions }

        fun request() {
            val listener = listener
            // A host that is not a FragmentActivity counts as none, and every requested permission
            // is reported denied.
            val activity = ActivityInitializer.currentActivity() as? FragmentActivity
            if (activity == null) {
                listener?.onDenied(permissions.toList())
                return
            }
            // E.g. asking for CAMERA and RECORD_AUDIO with CAMERA held leaves only RECORD_AUDIO,
            // which alone can appear in a later denial.
            val missing = permissions.filter {
                ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
            }
            if (missing.isEmpty()) {
                listener?.onGranted()
                return
            }
            val ask = { RequestFragment.ask(activity, missing, listener) }
            if (messageRes == 0) {
                ask()
            } else {
                // Leaving the dialog by back or an outside tap calls neither listener method.
                AlertDialog.Builder(activity)
                    .setMessage(messageRes)
                    .setPositiveButton(android.R.string.ok) { _, _ -> ask() }
                    .setNegativeButton(android.R.string.cancel) { _, _ -> listener?.onDenied(missing) }
                    .show()
            }
        }
    }

    /** Headless fragment that runs the system request and reports its result. */
    class RequestFragment : Fragment() {
        private var listener: PermissionListener? = null
        private var permissions: List<String> = emptyList()

        /**
         * Registered as a property initialiser, since a fragment must register before it is
         * created.
         */
        private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val denied = permissions.filter { result[it] != true }
            if (denied.isEmpty()) listener?.onGranted() else listener?.onDenied(denied)
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (permissions.isEmpty()) {
                // Re-created without its request (process death): nothing to ask.
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
                return
            }
            launcher.launch(permissions.toTypedArray())
        }

        internal companion object {
            fun ask(activity: FragmentActivity, permissions: List<String>, listener: PermissionListener?) {
                val fragment = RequestFragment()
                // Set before the fragment is added, so its onCreate finds the request.
                fragment.permissions = permissions
                fragment.listener = listener
                // Each call adds a separate fragment; the shared tag does not prevent two at once.
                activity.supportFragmentManager.beginTransaction()
                    .add(fragment, "permission_request")
                    .commitAllowingStateLoss()
            }
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
