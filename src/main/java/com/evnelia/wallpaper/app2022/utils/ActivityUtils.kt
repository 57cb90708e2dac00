/*
 * Stateless helpers for activities, windows and image views. They build the three ZalviTra cards
 * that each launch IntroActivity with a menu id, lay windows out edge-to-edge or without limits,
 * mirror images in right-to-left layouts, and open a chooser to share this app's store link.
 */
package com.evnelia.wallpaper.app2022.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View.LAYOUT_DIRECTION_RTL
import android.view.Window
import android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
import android.widget.ImageView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.zalvitra.ZalviTraApp
import com.evnelia.wallpaper.app2022.R
import com.evnelia.wallpaper.app2022.activities.IntroActivity
import java.util.ArrayList

/**
 * All three cards use the same ringtone_menu_id extra key and differ only in the menu id they put
 * there.
 */
private fun createIntroIntent(
    context: Context,
    menuId: Int
) = Intent(context, IntroActivity::class.java).putExtra("ringtone_menu_id", menuId)

/**
 * A new list is built on each call, in the order card1, card2, card3.
 */
fun getZalviTraApps(context: Context): List<ZalviTraApp.Card> = ArrayList<ZalviTraApp.Card>().apply {
    add(ZalviTraApp.Card(R.string.card1,
        R.drawable.label1,
        createIntroIntent(context, R.id.nav_ringtones)
    ))
    add(ZalviTraApp.Card(R.string.card2,
        R.drawable.label2,
        createIntroIntent(context, R.id.nav_radio)
    ))
    add(ZalviTraApp.Card(R.string.card3,
        R.drawable.label3,
        createIntroIntent(context, R.id.nav_edge_lighting)
    ))
}

// Lays the window out behind the system bars and adjusts them through its insets controller
fun Window.enableEdgeToEdge() {
    WindowCompat.setDecorFitsSystemWindows(this, false)
    WindowCompat.getInsetsController(this, decorView)?.apply {
        // Both status and navigation bars are hidden together; with this behavior a swipe from an
        // edge shows them temporarily.
        hide(WindowInsetsCompat.Type.systemBars())
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}

fun Activity.setLayoutNoLimits() {
    // Passing the flag as its own mask sets only that bit and leaves the window's other flags as
    // they were.
    window.setFlags(
        FLAG_LAYOUT_NO_LIMITS, FLAG_LAYOUT_NO_LIMITS
    )
}

fun ImageView.mirrorForRtl() {
    // A 180 degree turn about the Y axis mirrors the image horizontally; in left-to-right layouts
    // rotationY is not touched.
    if (context.resources.configuration.layoutDirection == LAYOUT_DIRECTION_RTL)
        rotationY = 180f
}

fun Activity.shareApp() {
    Intent(Intent.ACTION_SEND)
        .apply {
            type = "text/plain"
            putExtra(
                Intent.EXTRA_TEXT,
                "http://play.google.com/store/apps/details?id=$packageName"
            )
        }.also {
            // packageName makes the shared link point to this app; the null title leaves the
            // chooser with its default heading.
            startActivity(Intent.createChooser(it, null))
        }
}
