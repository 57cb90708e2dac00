package adbuilder

import android.app.Activity
import banner.IntroAdConfig

/**
 * Builds a banner; with preload on, the banner is requested at once.
 */
object BannerRequest {
    class Builder(activity: Activity) : AdRequest<Builder>(activity) {
        private var preload = false

        fun setPreload(preload: Boolean): Builder {
            this.preload = preload
            return this
        }

        fun build(): IntroAdConfig =
            IntroAdConfig(activity, enableKey, idKey, tag, revenueListener).also {
                if (preload) it.load()
            }
    }
}
