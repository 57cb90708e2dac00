package com.zalvitra;

/** Variable ids of the module's data-binding layout cc_callscreen. */
public class BR {
    public static final int _all = 0;
    public static final int activity = 1;
    public static final int viewModel = 2;
}
