/*
 * Describes one shortcut entry: its label, icon drawable, button view id and optional event name.
 */
package com.github.lanvotor.staticnotif

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes

data class StaticNotifModel(
    val title: String,
    @DrawableRes val image: Int,
    @IdRes val btnId: Int,
    val eventName: String?,
)
