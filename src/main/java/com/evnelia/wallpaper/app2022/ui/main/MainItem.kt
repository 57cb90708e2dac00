/*
 * Defines the three home list entries, each pairing a title string resource with a drawable
 * resource; MainFragment maps each constant to a host screen when it is tapped.
 */
package com.evnelia.wallpaper.app2022.ui.main

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import resources.DrawableIds
import resources.StringIds

enum class MainItem(
  @StringRes val title: Int,
  @DrawableRes val source: Int
) {

  EDGE_LIGHTING(StringIds.edgeLighting, DrawableIds.edgeLightingItem),
  RADIO(StringIds.radio, DrawableIds.radioItem),
  WALLPAPER(StringIds.wallpapers, DrawableIds.wallpaperItem)
}
