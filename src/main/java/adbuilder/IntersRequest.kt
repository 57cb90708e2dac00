package adbuilder

import android.app.Activity
import com.github.lanvotor.inters.ZalteTorInters

/**
 * Builds an interstitial and requests its first ad.
 */
object IntersRequest {
    class Builder(activity: Activity) : AdRequest<Builder>(activity) {
        fun build(): ZalteTorInters =
            ZalteTorInters(ZalteTorInters.Params(activity, enableKey, idKey, tag, revenueListener))
                .also { it.load() }
    }
}
