/*
 * Ad format choice for the lock home screen: banner or native.
 */
package com.zalvabex

enum class HomeAdType {BANNER, NATIVE}
