package com.github.lanvotor.module

import java.io.Serializable

/**
 * The remote flag that enables a module's native ad.
 */
class KeyConfigsNative(val nativeEnableKey: String) : Serializable
