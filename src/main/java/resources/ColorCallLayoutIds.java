package resources;

import com.evnelia.wallpaper.app2022.R;

/** Layouts of the call-screen module's views. */
public final class ColorCallLayoutIds {
    public static final int cc_number = R.layout.cc_number;
}
