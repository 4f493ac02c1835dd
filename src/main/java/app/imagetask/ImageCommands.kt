/*
 * Picture tasks that load an image, optionally stamp the app's name on it, and then share or save
 * it as PNG. ImageCommand holds the inputs and builds the bitmap. ShareCommand writes the bitmap
 * into the cache and opens the system chooser. SaveCommand writes it into the public Pictures
 * folder. run returns whether the task worked.
 */
package app.imagetask

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import app.share.ShareRepository
import app.watermark.WatermarkAlign
import com.renleria.puzzle.R
import java.io.File

/** A picture task run for the activity in front (ActivityHolder.launch); callback gets whether it worked. */
abstract class ImageCommand(
    val path: String,
    val watermark: Boolean,
    val align: WatermarkAlign,
    val callback: (Boolean) -> Unit,
    val extra: Any?
) {
    abstract fun run(activity: Activity): Boolean

    /** The picture at path (a file, or an asset as file:///android_asset/...), with the watermark if asked. */
    protected fun picture(activity: Activity): Bitmap {
        // copy yields a mutable ARGB_8888 bitmap, which Canvas needs in order to draw on it.
        val bitmap = ShareRepository.openPicture(activity, path).use { BitmapFactory.decodeStream(it) }.copy(Bitmap.Config.ARGB_8888, true)
        if (watermark) {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                // The text size is a sixteenth of the width, e.g. 64 px on a 1024 px image, drawn
                // white at alpha 200 of 255 (about 78%).
                color = Color.WHITE; alpha = 200; textSize = bitmap.width / 16f; textAlign = Paint.Align.RIGHT
            }
            // With right alignment the text is anchored at its right end. So the name ends
            // width/32 pixels from the right (32 px at 1024 wide), and its baseline sits the same
            // distance above the bottom.
            val margin = bitmap.width / 32f
            Canvas(bitmap).drawText(activity.getString(R.string.app_name), bitmap.width - margin, bitmap.height - margin, paint)
        }
        return bitmap
    }

    /**
     * For example, a path ending in cat.jpg gives jigsaw_cat.png.
     */
    protected fun fileName() = "jigsaw_" + File(path).nameWithoutExtension + ".png"
}

/** Shares the picture through the system share sheet. */
class ShareCommand(path: String, watermark: Boolean, align: WatermarkAlign, callback: (Boolean) -> Unit, extra: Any?) :
    ImageCommand(path, watermark, align, callback, extra) {
    override fun run(activity: Activity): Boolean {
        // Shares are written under the cache's share folder, overwriting any file of the same
        // name.
        val file = File(activity.cacheDir, "share/" + fileName())
        file.parentFile?.mkdirs()
        file.outputStream().use { picture(activity).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The authority is the package name plus .fileprovider, which has to match a FileProvider
        // the app declares.
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
        // The read grant lets the chosen app open the content URI.
        val intent = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(intent, null))
        // true only means the chooser was started.
        return true
    }
}

/** Saves the picture to the pictures folder (MediaStore from Android 10). */
class SaveCommand(path: String, watermark: Boolean, align: WatermarkAlign, callback: (Boolean) -> Unit, extra: Any?) :
    ImageCommand(path, watermark, align, callback, extra) {
    override fun run(activity: Activity): Boolean {
        val bitmap = picture(activity)
        // From API 29 the image is inserted through MediaStore into Pictures under its file name.
        if (Build.VERSION.SDK_INT >= 29) {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, fileName())
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
            val resolver = activity.contentResolver
            // A failed insert returns false.
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
            // A null output stream gives false; otherwise the result is whatever compress returns.
            return resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } ?: false
        }
        // Below API 29 the file is written directly into the public Pictures folder, replacing one
        // of the same name.
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        dir.mkdirs()
        return File(dir, fileName()).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
