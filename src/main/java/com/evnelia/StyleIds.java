/*
 * Style resource ids: four reassignable numbered static ints, then three final named fields taken
 * from R.style.
 */
package com.evnelia;

public final class StyleIds {
    public static int style7f1501b1 = 2132083121;
    public static int style7f1501b3 = 2132083123;
    public static int style7f1501b5 = 2132083125;
    public static int style7f1501b6 = 2132083126;

    // Named fields that the ringtone screens read.
    public static final int BottomListDialogAnimation = R.style.rt_BottomListDialogAnimation;
    public static final int CustomBottomSheetDialogTheme = R.style.rt_CustomBottomSheetDialogTheme;
    public static final int PrivacySheetTheme = R.style.rt_PrivacySheetTheme;
}
