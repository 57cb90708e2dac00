package app.imagetarget

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import drawables.DrawableHolder

/**
 * A [ViewTarget] that can receive Android lifecycle calls.
 */
abstract class LifecycleDrawableTarget<T : View> : ViewTarget<T>, DrawableHolder, DefaultLifecycleObserver {
    /**
     * True only between onStart and onStop. It starts false, so animations stay stopped until the
     * owner starts.
     */
    private var isStarted = false

    /**
     * Displays the [placeholder] when a load starts.
     */
    override fun onLoadStarted(placeholder: Drawable?) = replaceDrawable(placeholder)

    /**
     * Displays the [errorDrawable] if the request fails.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) = replaceDrawable(errorDrawable)

    /**
     * Displays the loaded [result].
     */
    override fun onResourceReady(result: Drawable?) = replaceDrawable(result)

    /**
     * Only start and stop affect animation; these events are no-ops.
     */
    override fun onCreate(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {
        isStarted = true
        updateAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        isStarted = false
        updateAnimation()
    }

    abstract override fun getDrawable(): Drawable?

    abstract fun setDrawable(drawable: Drawable?)

    /**
     * Start or stop the current drawable's animation based on [isStarted].
     */
    protected fun updateAnimation() {
        // A null or non-animatable drawable is left as is.
        val animatable = getDrawable() as? Animatable ?: return
        if (isStarted) {
            animatable.start()
        } else {
            animatable.stop()
        }
    }

    /**
     * Clear the existing animation from the drawable and update [view] to
     * display the given [drawable].
     */
    protected fun replaceDrawable(drawable: Drawable?) {
        (getDrawable() as? Animatable)?.stop()
        // The outgoing drawable was stopped first so it never keeps animating once swapped out.
        // The new one then animates only while started.
        setDrawable(drawable)
        updateAnimation()
    }
}
