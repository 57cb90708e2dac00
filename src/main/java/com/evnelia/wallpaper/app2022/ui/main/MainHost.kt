package com.evnelia.wallpaper.app2022.ui.main

/**
 * The activity that hosts MainFragment: the MainActivity of either hub version.
 */
interface MainHost {
    fun openDrawer()
    fun openRingtones()
    fun openRadio()
    fun openEdgeLighting()
    fun openCallScreens()
    fun openWallpapers()
}
