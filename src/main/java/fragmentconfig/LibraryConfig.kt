/*
 * Builder.build adds fragment classes to one shared set and registers activity callbacks once per
 * Application. Each FragmentActivity created afterwards then gets fragmentCallbacks, which check
 * the set on every fragment resume. So build must run before the activities to track are created,
 * for example in Application.onCreate.
 */
package fragmentconfig

import analytics.Analytics
import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Screen analytics for the app's fragments: each registered fragment class logs a screen view
 * (its class name) every time it resumes.
 */
object LibraryConfig {
    private val screens = mutableSetOf<Class<out Fragment>>()
    private var installedOn: Application? = null

    /**
     * isInstance also matches subclasses of a registered class.
     */
    fun isScreen(fragment: Fragment): Boolean = screens.any { it.isInstance(fragment) }

    class Builder(private val app: Application) {
        private val fragments = mutableListOf<Class<out Fragment>>()

        fun addFragments(vararg classes: Class<out Fragment>): Builder {
            fragments.addAll(classes)
            return this
        }

        fun build() {
            screens.addAll(fragments)
            // A second build on the same Application only adds classes, so the callbacks are not
            // registered twice.
            if (installedOn !== app) {
                installedOn = app
                app.registerActivityLifecycleCallbacks(activityCallbacks)
            }
        }
    }

    private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            val activity = f.activity ?: return
            // A fragment with no activity logs nothing; the screen name is the simple class name,
            // for example HomeFragment.
            if (isScreen(f)) Analytics.logScreen(activity, f.javaClass.simpleName)
        }
    }

    private val activityCallbacks = object : Application.ActivityLifecycleCallbacks {
        // Recursive registration also covers child fragments nested inside other fragments.
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            (activity as? FragmentActivity)?.supportFragmentManager
                ?.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
