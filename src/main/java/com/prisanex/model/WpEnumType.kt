/*
 * Lists where a wallpaper can be applied: the home screen, the lock screen, or both.
 */
package com.prisanex.model

enum class WpEnumType {
    SET_HOME_SCREEN,
    SET_LOCK_SCREEN,
    SET_BOTH_SCREEN
}
