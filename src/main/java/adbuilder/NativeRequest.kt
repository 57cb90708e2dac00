package adbuilder

import android.app.Activity
import com.github.lanvotor.model.AdType
import nativead.SecondaryAdConfig

/**
 * Builds a native ad of a given size; with preload on, it is requested at once.
 */
object NativeRequest {
    class Builder(activity: Activity) : AdRequest<Builder>(activity) {
        private var preload = false
        private var adType = AdType.NATIVE_LARGE

        fun setAdType(adType: AdType): Builder {
            this.adType = adType
            return this
        }

        fun setPreload(preload: Boolean): Builder {
            this.preload = preload
            return this
        }

        fun build(): SecondaryAdConfig =
            SecondaryAdConfig(activity, enableKey, idKey, tag, adType, revenueListener).also {
                if (preload) it.load {}
            }
    }
}
