// Stand-in for Android Compose's ComposeView (absent from the desktop build): while attached to a
// window it composes its content into a desktop Compose scene of its size, with the view tree's
// lifecycle owner, and draws that scene on its canvas.
package androidx.compose.ui.platform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.unit.Density
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import kotlinx.coroutines.Dispatchers

class ComposeView(context: Context) : View(context) {
    private var content: (@Composable () -> Unit)? = null
    private var scene: ImageComposeScene? = null

    fun setContent(content: @Composable () -> Unit) {
        this.content = content
        compose()
    }

    fun disposeComposition() {
        scene?.close()
        scene = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        compose()
    }

    override fun onDetachedFromWindow() {
        disposeComposition()
        super.onDetachedFromWindow()
    }

    /**
     * Each resize here discards the composition and its remembered state; Android's ComposeView
     * keeps them.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        disposeComposition()
        compose()
    }

    private fun compose() {
        val content = content ?: return
        val owner = findViewTreeLifecycleOwner()
        // With no lifecycle owner this quietly composes nothing, where Android's ComposeView
        // throws.
        if (scene != null || !isAttachedToWindow || width == 0 || height == 0 || owner == null) return
        scene = ImageComposeScene(width, height, Density(resources.displayMetrics.density), Dispatchers.Main) {
            CompositionLocalProvider(LocalContext provides context, LocalLifecycleOwner provides owner, content = content)
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val image = scene?.render() ?: return
        val skia = org.jetbrains.skia.Bitmap.makeFromImage(image)
        val pixels = IntArray(width * height) { skia.getColor(it % width, it / width) }
        canvas.drawBitmap(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888), 0f, 0f, null)
    }
}
