package app.user

import android.graphics.Bitmap
import android.graphics.BitmapFactory

object BitmapUtils {
    /** Decodes the image file at [path]; null when it is missing or not an image. */
    fun decode(path: String): Bitmap? = BitmapFactory.decodeFile(path)
}
