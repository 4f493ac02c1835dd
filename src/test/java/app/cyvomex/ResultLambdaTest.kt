/*
 * Composes ResultLambda's recommended puzzle tiles inside a two-column lazy grid under
 * Robolectric, then checks three things: which tiles count as exposed, which analytics events they
 * send, and which puzzle a tap hands to the grid actions. Events are captured by an Analytics sink
 * that is added before composition starts. Screen.closeAll tears down the composed screens after
 * each test.
 */
package app.cyvomex

import analytics.Analytics
import android.graphics.Rect
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.list.GridActions
import com.renleria.puzzle.bean.JigsawBean
import com.renleria.puzzle.data.model.JigsawDetail
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ContentScreen
import testsupport.Screen

@RunWith(RobolectricTestRunner::class)
class ResultLambdaTest {
    @After
    fun close() = Screen.closeAll()

    /**
     * Builds a puzzle whose uuid is the id as text and whose JigsawBean carries the name and a
     * bundled asset image; the other JigsawBean arguments stay null.
     */
    private fun puzzle(id: Long, name: String) =
        JigsawDetail("$id", JigsawBean(id, name, null, null, null, null, "file:///android_asset/init_data/images/red.png", null))

    @Test
    fun recommendedTilesReportTheirExposureInsideTheViewportAndOpenWhenPressed() {
        val events = mutableListOf<String>()
        // Each event is recorded as its name plus its "id" parameter, so the whole list can be
        // compared as plain strings.
        Analytics.sinks.add { name, params -> events.add(name + " " + params?.getString("id")) }
        val items = mutableStateOf(listOf(puzzle(1, "One"), puzzle(2, "Two"), puzzle(3, "Three"), puzzle(4, "Four")))
        val pressed = mutableListOf<String>()
        // Starts at -1. The test expects ResultLambda to raise it to 3, the last index of the four
        // items, even though only the first row reports exposure.
        val shownUpTo = mutableIntStateOf(-1)
        // Two columns of 360 px tiles: only the first row lies in the viewport.
        val screen = ContentScreen {
            LazyVerticalGrid(GridCells.Fixed(2)) {
                // ResultLambda returns a grid builder that is invoked on this LazyGridScope, with
                // a 720 x 400 pixel viewport rectangle and a state holding true.
                ResultLambda(GridActions { pressed.add(it.uuid) }, Rect(0, 0, 720, 400), shownUpTo, items, mutableStateOf(true))(this)
            }
        }
        assertEquals(3, shownUpTo.intValue)
        // Each of the two tiles in the first row sends show, visible and exposure events. Sorting
        // both sides keeps the check independent of the order the tiles compose in.
        assertEquals(
            listOf("1", "2").flatMap { listOf("result_recommend_show $it", "result_recommend_visible $it", "result_recommend_exposure $it") }.sorted(),
            events.sorted()
        )
        // Tile three sits in the second row and reported no exposure, yet a tap on it still
        // reaches GridActions with uuid "3".
        screen.tap("Three")
        assertEquals(listOf("3"), pressed)
    }
}
