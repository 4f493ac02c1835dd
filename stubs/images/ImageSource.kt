// Stand-ins for DivKit's image preview sources: a bitmap or a drawable.
package images

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

sealed class ImageSource

class BitmapSource(@JvmField val value: Bitmap) : ImageSource()

class DrawableSource(@JvmField val value: Drawable) : ImageSource()
