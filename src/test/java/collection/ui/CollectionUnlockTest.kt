package collection.ui

import android.content.Context
import android.graphics.Rect
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import app.callbacks2.ActionCollector
import app.cyvomex.CoinUnlockEffect
import app.cyvomex.ResultViewModel
import app.puzzle.purchase.CoinPurchase
import app.puzzle.ui.ActionLambda
import app.puzzle.ui.UiStateAction
import coins.CoinPlacement
import coins.CoinViewModel
import coins.UnlockSource
import collection.CollectionRepository
import com.renleria.framework.ActivityBase
import com.renleria.puzzle.bean.CollectionBean
import com.renleria.puzzle.data.db.JigsawDb
import com.renleria.puzzle.data.db.entity.CollectionAttr
import com.renleria.puzzle.data.model.CollectionDetail
import holder.queryAll
import host.ScreenHost
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import puzzleui.CoinFooter
import testsupport.Screen
import wallet.CoinWallet

@RunWith(RobolectricTestRunner::class)
class CollectionUnlockTest {
    @After
    fun close() = Screen.closeAll()

    private fun picture(name: String) = "file:///android_asset/init_data/images/$name.png"

    private val warm = CollectionDetail(
        "warm", CollectionBean(10, "warm", null, picture("yellow"), picture("red"), "Warm", 4),
        CollectionAttr("warm").apply { progress = 40 }
    )
    private val cool = CollectionDetail("cool", CollectionBean(11, "cool", null, null, picture("blue"), "Cool", 4), isFree = true)

    private fun toast(screen: Screen) = (Shadow.extract<ShadowWindowManagerImpl>(
        screen.activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    ).views.last() as TextView).text.toString()

    /** The collection tiles, the unlock button of the locked one and the coin flights, joined as their cases call each other. */
    @Suppress("UNCHECKED_CAST")
    private fun collections(unlocked: MutableState<Any?>): Screen {
        val screen = Screen(Robolectric.buildActivity(ActivityBase::class.java).setup())
        val coins = CoinViewModel()
        val result = ResultViewModel()
        val host = object : ScreenHost {}
        screen.activity.setContent {
            val placement = remember { mutableStateOf(CoinPlacement(UnlockSource.ScreenCenter, UnlockSource.LibCoins, emptyList(), false)) }
            LaunchedEffect(coins) { coins.granted.collect(ActionCollector(coins, 12)) }
            CoinUnlockEffect(coins, placement)
            Box(Modifier.fillMaxSize()) {
                Column {
                    Row {
                        Box(Modifier.weight(1f)) { CollectionItem(Modifier, warm, Rect(), UiStateAction(host, unlocked)) }
                        Box(Modifier.weight(1f)) { CollectionItem(Modifier, cool, Rect(), UiStateAction(host, mutableStateOf<Any?>(false))) }
                    }
                    UnlockButton(Modifier, true, CollectionRepository.unlockPrice) {
                        ActionLambda(11, coins, CoinPurchase(warm) { unlocked.value = it.unlocked }).invoke()
                    }
                }
                CoinFooter(
                    placement, result.uiState.collectAsState(), result, rememberCoroutineScope(), coins,
                    remember { mutableStateOf(null) }, Modifier
                )
            }
        }
        return screen.settle()
    }

    @Test
    fun tilesShowTheirPictureBadgeAndProgressAndALockedOneNeedsCoins() {
        val unlocked = mutableStateOf<Any?>(false)
        val screen = collections(unlocked)
        assertTrue(screen.texts().containsAll(listOf("Warm", "Cool", "100", "Unlock")))
        screen.tap("Unlock")
        assertEquals("Not enough coins", toast(screen))
        screen.tap("Warm")
        assertEquals("Not enough coins", toast(screen))
        assertNull(CollectionRepository.selected.value)
        screen.settle(4500)
        assertEquals(false, unlocked.value)
        // A free collection opens while locked.
        screen.tap("Cool")
        assertEquals(cool, CollectionRepository.selected.value)
    }

    @Test
    fun coinsUnlockTheCollectionWhichThenOpens() {
        val unlocked = mutableStateOf<Any?>(false)
        val screen = collections(unlocked)
        CoinWallet.add(150)
        screen.tap("Warm")
        assertEquals("Tap Unlock to open this collection with coins", toast(screen))
        screen.tap("Unlock")
        screen.settle(1500)
        assertEquals(50, CoinWallet.balance())
        assertFalse(warm.attr.unlock)
        screen.settle(3000)
        assertEquals(true, unlocked.value)
        assertTrue(warm.attr.unlock)
        // Stored in the background.
        val stored = (1..50).firstNotNullOfOrNull {
            Thread.sleep(100)
            runBlocking { JigsawDb.instance.collectionDao().queryAll() }.firstOrNull { it.uuid == "warm" }
        }
        assertTrue(stored!!.unlock)
        screen.tap("Warm")
        assertEquals(warm, CollectionRepository.selected.value)
    }
}
