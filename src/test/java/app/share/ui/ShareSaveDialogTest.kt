package app.share.ui

import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import app.cyvomex.ResultViewModel
import app.cyvomex.contract.RemoveWatermarkIntent
import app.cyvomex.contract.ShareIntent
import app.share.data.ShareSaveInfo
import com.renleria.framework.ActivityBase
import com.renleria.puzzle.bean.JigsawBean
import com.renleria.puzzle.data.db.JigsawDb
import com.renleria.puzzle.data.model.JigsawDetail
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.content.Context
import android.view.WindowManager
import android.widget.TextView
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import testsupport.Screen
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ShareSaveDialogTest {
    @After
    fun close() = Screen.closeAll()

    private fun toast(screen: Screen) = (Shadow.extract<ShadowWindowManagerImpl>(
        screen.activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    ).views.last() as TextView).text.toString()

    private val detail = JigsawDetail(
        "red", JigsawBean(1, "Red", "file:///android_asset/init_data/images/red.png", null, null, null, null, null)
    )

    /** The sheet for the finished picture, its actions handed to the result view model. */
    private fun sheet(isShare: Boolean, removed: MutableList<ShareSaveInfo> = mutableListOf()): Pair<Screen, ResultViewModel> {
        val screen = Screen(Robolectric.buildActivity(ActivityBase::class.java).setup())
        val viewModel = ResultViewModel()
        val show = mutableStateOf(true)
        val data = mutableStateOf<ShareSaveInfo?>(ShareSaveInfo(detail, isShare, null))
        screen.activity.setContent {
            ShareSaveDialog(show, data, { viewModel.handleIntent(ShareIntent(it)) }, { removed.add(it) })
        }
        return screen.settle() to viewModel
    }

    @Test
    fun shareSendsThePictureThroughTheShareSheet() {
        val (screen, _) = sheet(isShare = true)
        assertTrue(screen.texts().containsAll(listOf("Share", "Remove watermark")))
        screen.tap("Share")
        val chooser = shadowOf(screen.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/png", send.type)
        @Suppress("DEPRECATION")
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.renleria.puzzle.fileprovider", uri.authority)
        assertTrue(File(screen.activity.cacheDir, "share/jigsaw_red.png").length() > 0)
    }

    @Test
    fun saveWritesThePictureToThePicturesFolder() {
        val (screen, _) = sheet(isShare = false)
        val resolver = shadowOf(screen.activity.contentResolver)
        val written = ByteArrayOutputStream()
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), written)
        screen.tap("Save")
        val values = resolver.insertStatements.single().contentValues
        assertEquals("jigsaw_red.png", values.getAsString(MediaStore.Images.Media.DISPLAY_NAME))
        assertEquals(Environment.DIRECTORY_PICTURES, values.getAsString(MediaStore.Images.Media.RELATIVE_PATH))
        assertTrue(written.size() > 0)
        assertEquals("Picture saved", toast(screen))
    }

    @Test
    fun removeWatermarkHandsOnThePictureAndTheIntentStoresItWithoutOne() {
        val removed = mutableListOf<ShareSaveInfo>()
        val (screen, viewModel) = sheet(isShare = true, removed)
        screen.tap("Remove watermark")
        assertEquals(listOf(detail), removed.map { it.detail })
        viewModel.handleIntent(RemoveWatermarkIntent(removed[0].detail))
        assertFalse(detail.attr.watermark)
        // Stored in the background.
        val stored = (1..50).firstNotNullOfOrNull {
            Thread.sleep(100)
            runBlocking { JigsawDb.instance.jigsawDao().query("red") }
        }
        assertFalse(stored!!.watermark)
    }
}
