/*
 * Ad formats RingtoneActivity can place in its ad container.
 */
package com.evnelia

enum class HomeAdType {
    BANNER, NATIVE
}
