package res;

import com.evnelia.wallpaper.app2022.R;

/** Names the call-screen module's data-binding layout. */
public final class LayoutRes {
    public static final int cc_callscreen = R.layout.cc_callscreen;
}
