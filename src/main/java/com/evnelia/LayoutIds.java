/*
 * Layout resource ids: numbered public static fields that any code can reassign, then two final
 * named fields taken from R.layout, which cannot change.
 */
package com.evnelia;

public final class LayoutIds {
    public static int layout7f0d00ad = 2131558573;
    public static int layout7f0d00af = 2131558575;
    public static int layout7f0d016a = 2131558762;
    public static int layout7f0d016b = 2131558763;
    public static int layout7f0d016c = 2131558764;
    public static int layout7f0d016d = 2131558765;
    public static int layout7f0d016e = 2131558766;
    public static int layout7f0d016f = 2131558767;
    public static int layout7f0d0170 = 2131558768;

    // Named fields that the ringtone screens read.
    public static final int fragmentHome = R.layout.ringtone_fragment_home;
    public static final int ringtoneLayoutRecyclerView = R.layout.ringtone_layout_recycler_view;
}
