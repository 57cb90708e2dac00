package adlisteners

/**
 * Whether the user earned the reward of a rewarded ad.
 */
interface RewardListener {
    fun onRewarded(isRewarded: Boolean)
}
