/*
 * Exposes the two check-mark drawable ids as constants, and the private constructor blocks
 * instances.
 */
package com.zalvabex;

/** The permission rows' check marks. */
public final class LockCheckboxDrawables {
    public static final int lock_checkbox_active = R.drawable.lock_checkbox_active;
    public static final int lock_checkbox_passive = R.drawable.lock_checkbox_passive;

    private LockCheckboxDrawables() {}
}
