/*
 * Declares four top-level functions that mirror the LevelPlay rewarded-ad listener events. Each
 * function has an empty body, so a call has no effect and ignores the listener, ad info and error
 * passed in.
 */
package ads.levelplay

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener

fun onAdDisplayed(listener: LevelPlayRewardedAdListener, adInfo: LevelPlayAdInfo) {}

fun onAdClosed(listener: LevelPlayRewardedAdListener, adInfo: LevelPlayAdInfo) {}

fun onAdLoaded(listener: LevelPlayRewardedAdListener, adInfo: LevelPlayAdInfo) {}

fun onAdDisplayFailed(
    listener: LevelPlayRewardedAdListener,
    error: LevelPlayAdError,
    adInfo: LevelPlayAdInfo
) {
}
