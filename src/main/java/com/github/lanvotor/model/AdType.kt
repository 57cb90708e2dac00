/*
 * Lists the ad formats as a serializable enum of five constants.
 */
package com.github.lanvotor.model

import java.io.Serializable

enum class AdType : Serializable {
    BANNER, NATIVE_BANNER, NATIVE_BANNER_LARGE, NATIVE_LARGE, NATIVE_XL
}
