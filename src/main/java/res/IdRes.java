/*
 * Mirrors R.id entries of the call-screen module under identical names, so code in this package
 * reads them from here.
 */
package res;

import com.evnelia.wallpaper.app2022.R;

/** Names the call-screen module's view, destination and action ids. */
public final class IdRes {
    public static final int dialer_request_failed = R.id.dialer_request_failed;
    public static final int top_ad_container = R.id.top_ad_container;
    public static final int middle_ad_container = R.id.middle_ad_container;
    public static final int bottom_ad_container = R.id.bottom_ad_container;
    public static final int footer_ad_container = R.id.footer_ad_container;
    public static final int nav_host_fragment = R.id.nav_host_fragment;
    /**
     * This is the only action id in this holder; the others are plain view and host ids.
     */
    public static final int action_mainFragment_to_callScreenFragment = R.id.action_mainFragment_to_callScreenFragment;
}
