package theme

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.Modifier
import app.startup.StartupViewModel
import collection.CollectionRepository
import collection.ui.UnlockButton
import com.renleria.puzzle.data.db.JigsawDb
import holder.queryAll
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ContentScreen
import testsupport.Screen
import wallet.CoinWallet

@RunWith(RobolectricTestRunner::class)
class GalleryScreenTest {
    @Before
    fun reset() = StartupViewModel.events.resetReplayCache()

    @After
    fun close() = Screen.closeAll()

    @Test
    fun aLockedCollectionIsRefusedWithTooFewCoinsAndUnlockedWithEnough() {
        val screen = Screen().settle(1800).tap("Claim")
        // Delivers the deep link to the running activity as a new intent, as a launch from outside
        // the app would.
        screen.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("jigsaw://gallery")))
        screen.await("Collections", "Warm colours", "Nature", "Unlock", "50").settle(1000)
        screen.tap("Unlock")
        assertEquals("Not enough coins", screen.lastToast())
        screen.tap("Warm colours")
        assertEquals("Not enough coins", screen.lastToast())
        assertNull(CollectionRepository.selected.value)
        // 4.5 s later no coins have been taken (the balance is still 50) and the button is still
        // there.
        screen.settle(4500)
        assertEquals(50, CoinWallet.balance())
        assertTrue(screen.texts().contains("Unlock"))

        // The balance is now 50 + 60 = 110.
        CoinWallet.add(60)
        screen.tap("Warm colours")
        assertEquals("Tap Unlock to open this collection with coins", screen.lastToast())
        // The coins fly to the button and are taken from the balance; the collection opens 4 s later.
        screen.tap("Unlock").settle(1500).await("10")
        // 110 - 10: the unlock took 100 coins.
        assertEquals(10, CoinWallet.balance())
        screen.settle(3000)
        assertFalse(screen.texts().contains("Unlock"))
        // The unlocked row is written asynchronously, so the test polls up to 50 times at 100 ms
        // for uuid 10 with unlock set.
        val stored = (1..50).firstNotNullOfOrNull {
            Thread.sleep(100)
            runBlocking { JigsawDb.instance.collectionDao().queryAll() }.firstOrNull { it.uuid == "10" && it.unlock }
        }
        assertTrue(stored!!.jsonText.contains("Warm colours"))
        screen.tap("Warm colours").await("Red", "Yellow")
        assertEquals("10", CollectionRepository.selected.value!!.uuid)
    }

    @Test
    fun aDisabledUnlockButtonIgnoresTaps() {
        var taps = 0
        // enabled is false, so a tap on the label must not reach the callback.
        ContentScreen { UnlockButton(Modifier, false, 100) { taps++ } }.tap("Unlock")
        assertEquals(0, taps)
    }
}
