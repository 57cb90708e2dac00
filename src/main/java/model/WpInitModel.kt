package model

/**
 * The wallpaper module's settings for one run, built by WpMainActivity from its
 * ContentConfiguration extra and shared with the fragments through WallpaperViewModel.
 */
data class WpInitModel(
    // Live mode: the own-server items are videos that the detail screen loops.
    val isLiveWP: Boolean,
    // Classic mode: the first tab is the Pixabay category grid instead of the own-server list.
    val isClassicWp: Boolean,
    // The Pixabay key sent with every search.
    val pixabayApi: String,
    // The own-server list's `type=` query and its tab title.
    val customWpType: String,
    val customWpTitle: String,
    // Width:height of the own-server list's cards, such as "11:23".
    val dimensionRatio: String,
    val spanCount: Int
)
