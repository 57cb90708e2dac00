package app.imagetarget

import android.graphics.drawable.Drawable

/**
 * Interface containing methods to receive the drawables of an image load.
 */
public interface DrawableCallback {

    /**
     * A callback that is invoked when a load has started.
     *
     * @param placeholder The currently set placeholder [Drawable].
     */
    public fun onLoadStarted(placeholder: Drawable?)

    /**
     * A callback that is invoked when a load fails.
     *
     * @param errorDrawable The currently set error [Drawable].
     */
    public fun onLoadFailed(errorDrawable: Drawable?)

    /**
     * A callback that is invoked when a resource has loaded successfully.
     *
     * @param result the loaded [Drawable].
     */
    public fun onResourceReady(result: Drawable?)
}
