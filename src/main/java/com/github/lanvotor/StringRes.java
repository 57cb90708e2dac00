package com.github.lanvotor;

/**
 * Message strings of the ad and premium helpers.
 */
public final class StringRes {
    private StringRes() {}

    public static final int subscriptionNotFound = R.string.lanvotor_subscription_not_found;
}
