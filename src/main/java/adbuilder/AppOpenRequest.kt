package adbuilder

import android.app.Activity
import com.github.lanvotor.inters.InterstitialAd
import com.github.lanvotor.inters.ZalteTorInters

/**
 * Builds the app-open interstitial of a start screen and requests its ad.
 */
object AppOpenRequest {
    class Builder(activity: Activity) : AdRequest<Builder>(activity) {
        fun build(): InterstitialAd =
            InterstitialAd(ZalteTorInters.Params(activity, enableKey, idKey, tag, revenueListener))
                .also { it.load() }
    }
}
