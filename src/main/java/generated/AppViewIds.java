/*
 * Re-exports eleven view ids from the app's R.id class as constants with identical names, so each
 * field holds exactly the value of its R.id counterpart and callers read those ids through this
 * one class.
 */
package generated;

import com.evnelia.wallpaper.app2022.R;

/** View ids of dt_activity_dont_touch that its binding reads by id. */
public final class AppViewIds {
    public static final int bannerTop = R.id.bannerTop;
    public static final int custom_toolbar = R.id.custom_toolbar;
    public static final int image_back = R.id.image_back;
    public static final int tv_title = R.id.tv_title;
    public static final int top_native = R.id.top_native;
    public static final int textView = R.id.textView;
    public static final int btnNumber = R.id.btnNumber;
    public static final int linearLayout = R.id.linearLayout;
    public static final int soundSpinner = R.id.soundSpinner;
    public static final int bottom_native = R.id.bottom_native;
    public static final int bannerBottom = R.id.bannerBottom;
}
