package adhelper

import app.ads.InterstitialAds

/** Runs the action after the home screen's interstitial. */
fun showInters(runnable: Runnable?) {
    InterstitialAds.showInters(runnable ?: Runnable {}, "home_inters", true)
}
