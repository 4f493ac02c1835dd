package app.cyvomex

import analytics.Analytics
import android.graphics.Rect
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.coin.CoinCallback
import app.coin.CoinEventHolder
import app.list.GridActions
import app.model.CoinSnapshot
import com.renleria.puzzle.bean.JigsawBean
import com.renleria.puzzle.data.model.JigsawDetail
import common.ActivityHolder
import kotlinx.coroutines.GlobalScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.ContentScreen
import testsupport.Screen
import wallet.CoinWallet

@RunWith(RobolectricTestRunner::class)
class ResultLambdaTest {
    @After
    fun close() = Screen.closeAll()

    private fun puzzle(id: Long, name: String) =
        JigsawDetail("$id", JigsawBean(id, name, null, null, null, null, "file:///android_asset/init_data/images/red.png", null))

    @Test
    fun recommendedTilesReportTheirExposureInsideTheViewportAndOpenWhenPressed() {
        val events = mutableListOf<String>()
        Analytics.sinks.add { name, params -> events.add(name + " " + params?.getString("id")) }
        val items = mutableStateOf(listOf(puzzle(1, "One"), puzzle(2, "Two"), puzzle(3, "Three"), puzzle(4, "Four")))
        val pressed = mutableListOf<String>()
        val shownUpTo = mutableIntStateOf(-1)
        // Two columns of 360 px tiles: only the first row lies in the viewport.
        val screen = ContentScreen {
            LazyVerticalGrid(GridCells.Fixed(2)) {
                ResultLambda(GridActions { pressed.add(it.uuid) }, Rect(0, 0, 720, 400), shownUpTo, items, mutableStateOf(true))(this)
            }
        }
        assertEquals(3, shownUpTo.intValue)
        assertEquals(
            listOf("1", "2").flatMap { listOf("result_recommend_show $it", "result_recommend_visible $it", "result_recommend_exposure $it") }.sorted(),
            events.sorted()
        )
        screen.tap("Three")
        assertEquals(listOf("3"), pressed)
    }

    @Test
    fun coinEventsOfTheResultPageAddTheirCoinsThenTellTheCallback() {
        ActivityHolder.appContext = RuntimeEnvironment.getApplication()
        val told = mutableListOf<Pair<Long, Int>>()
        val slide = mutableStateOf<Boolean?>(null)
        @Suppress("OPT_IN_USAGE")
        ResultLambda(mutableStateOf(CoinSnapshot(7)), GlobalScope, CoinCallback { id, coins -> told.add(id to coins) }, slide, ResultViewModel())
            .invoke(CoinEventHolder(15))
        for (i in 1..50) if (slide.value != false) Thread.sleep(100)
        assertEquals(listOf(7L to 15), told)
        assertEquals(15, CoinWallet.balance())
        assertEquals(false, slide.value)
    }
}
