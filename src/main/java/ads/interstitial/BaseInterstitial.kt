/*
 * An abstract ZalteTorInters subclass that always passes isEea = true and forwards its params and
 * useInterval. It holds one optional AdCallback, which setListener replaces. failLoad reports a
 * load failure to the parent and then to that callback. Subclasses supply the reward listener and
 * the show step.
 */
package ads.interstitial

import adlisteners.RewardListener
import callback.AdCallback
import com.github.lanvotor.inters.ZalteTorInters

abstract class BaseInterstitial(
    private val params: ZalteTorInters.Params,
    private val useInterval: Boolean
) : ZalteTorInters(params, isEea = true, useInterval = useInterval) {

    private var listener: AdCallback? = null

    fun setListener(adCallback: AdCallback?) {
        this.listener = adCallback
    }

    /** Hears whether the user earned the reward of the shown ad. */
    abstract fun setListener(rewardListener: RewardListener?)

    /** Shows the loaded ad. */
    abstract fun showAd()

    /**
     * Runs reset() and returns this same instance, so a caller can reuse the object in one
     * expression.
     */
    protected fun resetForReuse(): BaseInterstitial {
        reset()
        return this
    }
    /**
     * A null error is reported as "Unknown". The result flag goes to the callback unchanged, and
     * it is skipped when no AdCallback is set.
     */
    protected fun failLoad(error: String?, result: Boolean) {
        loadFailed(error ?: "Unknown")
        listener?.onResult(result)
    }
}
