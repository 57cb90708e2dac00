package app.imagetarget

import android.view.View

/**
 * A [DrawableCallback] that displays images in a [View].
 */
public interface ViewTarget<T : View> : DrawableCallback {

    /** The [View] to load the image. */
    public val view: T
}
