// Stand-in for DivKit's loadable drawable: it draws its bitmap once loaded.
package app.drawables

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class LoadableDrawable : Drawable() {
    @JvmField var bitmap: Bitmap? = null
    @JvmField var pending: Any? = null
    @JvmField var isLoaded = false

    override fun draw(canvas: Canvas) {
        val loaded = bitmap ?: return
        if (isLoaded) canvas.drawBitmap(loaded, null, bounds, null)
    }

    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}
    @Deprecated("Drawable API") override fun getOpacity() = PixelFormat.TRANSLUCENT
}
