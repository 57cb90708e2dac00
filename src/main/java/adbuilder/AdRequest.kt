package adbuilder

import adlisteners.RevenueListener
import android.app.Activity

/**
 * The settings every ad request shares: the remote enable flag, the remote key of the ad unit id,
 * a tag for logs and analytics, and where impression revenue goes.
 */
abstract class AdRequest<T : AdRequest<T>>(protected val activity: Activity) {
    protected var enableKey: String? = null
    protected var idKey: String? = null
    protected var tag: String = "ad"
    protected var revenueListener: RevenueListener? = null

    @Suppress("UNCHECKED_CAST")
    private fun self(): T = this as T

    fun setKeys(enableKey: String, idKey: String): T {
        this.enableKey = enableKey
        this.idKey = idKey
        return self()
    }

    fun setTag(tag: String): T {
        this.tag = tag
        return self()
    }

    fun setRevenueListener(listener: RevenueListener?): T {
        this.revenueListener = listener
        return self()
    }
}
