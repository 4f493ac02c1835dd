/*
 * Drives the result screen of a finished puzzle. The sheet helper passes the start screen, forces
 * the UI state to Finished, gives the result view model a ReadyIntent with the red puzzle's
 * detail, and taps Share or Save to open the sheet. Each test then checks one effect. Share starts
 * a chooser with a file-provider URI to a cached PNG. Save inserts a MediaStore row under
 * Pictures. Remove watermark plays a rewarded ad and clears the watermark both in memory and in
 * the database. Replayed startup events are cleared before each test, and screens are closed after
 * it.
 */
package app.share.ui

import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.lifecycle.ViewModelProvider
import app.cyvomex.ResultViewModel
import app.cyvomex.contract.ReadyIntent
import com.renleria.puzzle.bean.JigsawBean
import com.renleria.puzzle.data.db.JigsawDb
import com.renleria.puzzle.data.model.JigsawDetail
import kotlinx.coroutines.runBlocking
import app.startup.StartupViewModel
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import puzzle.Status
import reward.RewardAds
import startup.UiStateHolder
import testsupport.Screen
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ShareSaveDialogTest {
    @Before
    fun reset() = StartupViewModel.events.resetReplayCache()

    @After
    fun close() = Screen.closeAll()

    /**
     * One detail is shared by all tests, and the watermark test changes its attr in place.
     */
    private val detail = JigsawDetail(
        "red", JigsawBean(1, "Red", "file:///android_asset/init_data/images/red.png", null, null, null, null, null)
    )

    /** The result overlay of the finished puzzle, the result view model given its detail, and the sheet opened from it. */
    private fun sheet(action: String): Pair<Screen, ResultViewModel> {
        // Settles past the opening screen and dismisses the claim prompt before the state is
        // forced.
        val screen = Screen().settle(1800).tap("Claim")
        // Setting the state directly brings up the result overlay without playing the puzzle.
        ViewModelProvider.create(screen.activity)[UiStateHolder::class].uiState.value = UiStateHolder.State(Status.Finished)
        screen.settle()
        val viewModel = ViewModelProvider.create(screen.activity)[ResultViewModel::class]
        viewModel.handleIntent(ReadyIntent(detail))
        // Taps the given action to open the sheet and pairs that screen with the view model.
        return screen.settle().tap(action) to viewModel
    }

    @Test
    fun shareSendsThePictureThroughTheShareSheet() {
        val (screen, _) = sheet("Share")
        assertTrue(screen.texts().containsAll(listOf("Share", "Remove watermark")))
        screen.tap("Share")
        // The share goes out as a chooser that wraps the actual send intent.
        val chooser = shadowOf(screen.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/png", send.type)
        @Suppress("DEPRECATION")
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.renleria.puzzle.fileprovider", uri.authority)
        // The picture is first written to the cache's share folder under a name built from the
        // detail's key "red", and the URI points to that file.
        assertTrue(File(screen.activity.cacheDir, "share/jigsaw_red.png").length() > 0)
    }

    @Test
    fun saveWritesThePictureToThePicturesFolder() {
        val (screen, _) = sheet("Save")
        val resolver = shadowOf(screen.activity.contentResolver)
        val written = ByteArrayOutputStream()
        // Registers a stream for the URI of image row 1 so the shadow resolver captures the bytes
        // written to the first inserted image.
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), written)
        screen.tap("Save")
        // Exactly one insert must be made, and its values carry the file name and the Pictures
        // relative path.
        val values = resolver.insertStatements.single().contentValues
        assertEquals("jigsaw_red.png", values.getAsString(MediaStore.Images.Media.DISPLAY_NAME))
        assertEquals(Environment.DIRECTORY_PICTURES, values.getAsString(MediaStore.Images.Media.RELATIVE_PATH))
        assertTrue(written.size() > 0)
        assertEquals("Picture saved", screen.lastToast())
    }

    @Test
    fun removeWatermarkAfterTheRewardedAdStoresThePictureWithoutOne() {
        val (screen, _) = sheet("Share")
        // Reads the count of ads already shown, so the test only checks that exactly one more was
        // shown.
        val ads = RewardAds.shown
        screen.tap("Remove watermark")
        assertEquals(ads + 1, RewardAds.shown)
        assertFalse(detail.attr.watermark)
        // Stored in the background.
        val stored = (1..50).firstNotNullOfOrNull {
            Thread.sleep(100)
            runBlocking { JigsawDb.instance.jigsawDao().query("red") }
        }
        // A null here means no row was stored in time, and the test fails at this point.
        assertFalse(stored!!.watermark)
    }
}
