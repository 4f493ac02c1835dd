// Stand-in for Android Compose's AndroidView (absent from the desktop build): the view is made once
// from the factory, sized to the composable's place and drawn through an Android canvas into it.
package androidx.compose.ui.viewinterop

import android.graphics.Bitmap
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import org.jetbrains.skia.ColorAlphaType
import org.jetbrains.skia.ImageInfo
import org.jetbrains.skia.Image
import android.content.Context

@Composable
fun <T : View> AndroidView(factory: (Context) -> T, modifier: Modifier = Modifier, update: (T) -> Unit = {}) {
    val context = LocalContext.current
    val view = remember { factory(context) }
    update(view)
    // Drawn here as a bitmap snapshot that gets no input, sized only by modifier; Android's
    // AndroidView hosts the live view and can wrap it.
    Box(modifier.drawBehind {
        val w = size.width.toInt()
        val h = size.height.toInt()
        if (w <= 0 || h <= 0) return@drawBehind
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, w, h)
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        view.draw(android.graphics.Canvas(bitmap))
        val pixels = IntArray(w * h).also { bitmap.getPixels(it, 0, w, 0, 0, w, h) }
        val bytes = java.nio.ByteBuffer.allocate(pixels.size * 4).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        pixels.forEach { bytes.putInt(it) }
        val image = Image.makeRaster(ImageInfo.makeN32(w, h, ColorAlphaType.UNPREMUL), bytes.array(), w * 4)
        drawIntoCanvas { it.nativeCanvas.drawImage(image, 0f, 0f) }
    })
}
