package resources;

import com.evnelia.wallpaper.app2022.R;

/** View ids inside the call-screen module's cc_number layout. */
public final class ColorCallViewIds {
    public static final int text = R.id.text;
    public static final int number = R.id.number;
}
