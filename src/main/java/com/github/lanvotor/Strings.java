package com.github.lanvotor;

/**
 * String resources of the ad library.
 */
public final class Strings {
    private Strings() {}

    /** "true" when this build may create ads in test mode (the override module is present). */
    public static final int overrideModuleFlag = R.string.lanvotor_override_module_flag;
}
