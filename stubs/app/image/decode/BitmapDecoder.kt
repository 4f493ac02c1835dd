// Stand-in for coil 2's BitmapFactoryDecoder fields and its internal helpers (ExifData, the EXIF
// input stream, the exception-catching source, the supported EXIF mime types, the paint), which
// coil keeps private or internal; dispatch2 SwitchLambda 25 is the decode body.
package app.image.decode

import android.graphics.Paint
import app.dispatch2.SwitchLambda
import coil.decode.DecodeResult
import coil.decode.Decoder
import coil.decode.ExifOrientationPolicy
import coil.decode.ImageSource
import coil.request.Options
import okio.Buffer
import okio.ForwardingSource
import okio.Source
import java.io.FilterInputStream
import java.io.InputStream

/** Decodes [source] with BitmapFactory (SwitchLambda 25). */
class BitmapDecoder(
    @JvmField val source: ImageSource,
    @JvmField val options: Options,
    @JvmField val exifPolicy: ExifOrientationPolicy = ExifOrientationPolicy.RESPECT_PERFORMANCE,
) : Decoder {
    override suspend fun decode(): DecodeResult = SwitchLambda(this, 25)() as DecodeResult
}

/** Whether the image is mirrored and how far it is turned. */
class ExifData(@JvmField val isFlipped: Boolean, @JvmField val rotationDegrees: Int) {
    companion object {
        @JvmField
        val NONE = ExifData(false, 0)
    }
}

/** The mime types whose EXIF orientation is read under RESPECT_PERFORMANCE. */
object ExifSupport {
    @JvmField
    val mimeTypes = setOf("image/jpeg", "image/webp", "image/heic", "image/heif")
}

/** Keeps the first read failure, which BitmapFactory would report only as a null bitmap. */
class ExceptionCatchingSource(delegate: Source) : ForwardingSource(delegate) {
    @JvmField
    var exception: Exception? = null

    override fun read(sink: Buffer, byteCount: Long): Long = try {
        super.read(sink, byteCount)
    } catch (e: Exception) {
        exception = e
        throw e
    }
}

/** ExifInterface reads no further than available(): this stream reports all of it available. */
class ExifInputStream(stream: InputStream) : FilterInputStream(stream) {
    override fun available(): Int = 1024 * 1024 * 1024
}

object BitmapPaints {
    @JvmField
    val paint = Paint(Paint.DITHER_FLAG or Paint.FILTER_BITMAP_FLAG)
}
