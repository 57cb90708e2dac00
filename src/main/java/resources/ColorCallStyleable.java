/*
 * Exposes the NumberView styleable array and the positions of its text1 and text2 attributes
 * within that array.
 */
package resources;

import com.evnelia.wallpaper.app2022.R;

/** The attributes of com.zalvitra.view.NumberView. */
public final class ColorCallStyleable {
    public static final int[] NumberView = R.styleable.NumberView;
    public static final int NumberView_text1 = R.styleable.NumberView_text1;
    public static final int NumberView_text2 = R.styleable.NumberView_text2;
}
