package subscription

import android.content.Context
import com.evnelia.wallpaper.app2022.utils.RemoteConfigUtils
import com.github.lanvotor.helper.PrefHelper

/**
 * Where the subscription page is offered: the remote value "show_subs_screen" names one surface
 * ("app_open" or "exit"; see RemoteConfigUtils.defaultConfigs).
 */
object SubscriptionDist {

    fun isEnabled(context: Context): Boolean = RemoteConfigUtils.isPremiumPageEnabled(context)

    fun getPlacement(context: Context): String = PrefHelper.getInstance(context).getString("show_subs_screen")
}
