/*
 * Adapts the lifecycle-aware drawable target to an ImageView by reading and writing that view's
 * image drawable.
 */
package app.imagetarget

import android.graphics.drawable.Drawable
import android.widget.ImageView

public open class ImageViewTarget(private val imageView: ImageView) : LifecycleDrawableTarget<ImageView>() {

    override val view: ImageView get() = imageView

    override fun getDrawable(): Drawable? { return view.drawable }

    override fun setDrawable(drawable: Drawable?) { view.setImageDrawable(drawable) }

    /**
     * Two targets are equal exactly when they wrap the same view, and hashCode matches this, so a
     * new target for one ImageView counts as the same target.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageViewTarget) return false

        return view == other.view
    }

    override fun hashCode(): Int {
        return view.hashCode()
    }
}
