/*
 * Holds the enable keys checked before interstitial, top and bottom ads.
 */
package com.github.lanvotor.module

import java.io.Serializable

class KeyConfigs(
    val intersEnableKey: String,
    val topEnableKey: String,
    val bottomEnableKey: String
) : Serializable
