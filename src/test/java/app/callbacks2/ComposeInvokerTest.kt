/*
 * Renders ComposeInvoker cases in a test screen and checks the text shown and what taps change.
 * Each case is invoked directly with the current composer and 0 as its changed flags, the way a
 * composable lambda is run. The case number picks the UI: a rate-us sheet, its content, theme rows
 * or a month container.
 */
package app.callbacks2

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.material3.Text
import app.theme.ThemeItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import common.ActivityHolder
import testsupport.ContentScreen
import testsupport.Screen

/** A composable lambda, which the compiler makes a ComposableLambdaImpl as the app's are. */
private val month: @Composable () -> Unit = { Text("May") }

@RunWith(RobolectricTestRunner::class)
class ComposeInvokerTest {
    @After
    fun close() = Screen.closeAll()

    @Test
    fun rateUsCasesRerunTheSheetAndItsContent() {
        ActivityHolder.appContext = RuntimeEnvironment.getApplication()
        val rated = mutableListOf<Int>()
        // Case 10 shows the rate-us sheet while its state is true; settling lets the sheet appear
        // before its texts are read.
        val sheet = ContentScreen {
            ComposeInvoker(mutableStateOf(true), { n: Int -> rated.add(n) }, 0, 10).invoke(currentComposer, 0)
        }.settle(1000)
        assertTrue("Enjoying Jigsaw Puzzle?" in sheet.texts())
        // No star chosen: confirming rates nothing.
        sheet.tap("Rate us")
        assertEquals(emptyList<Int>(), rated)

        var handled = 0
        val content = ContentScreen {
            // Case 11 runs the given lambda when Rate us is tapped, here with an int state of 4;
            // one tap calls it once.
            ComposeInvoker({ handled++ }, mutableIntStateOf(4), 0, 11).invoke(currentComposer, 0)
        }
        content.tap("Rate us")
        assertEquals(1, handled)
    }

    @Test
    fun themeRowsAndMonthContainerShowTheirState() {
        val dark = mutableStateOf(false)
        val done = mutableStateOf(false)
        val screen = ContentScreen {
            Column {
                ComposeInvoker(ThemeItem("Light", false), dark, 0, 6).invoke(currentComposer, 0)
                // Both theme rows share the dark state, and tapping the "Dark" row sets it to
                // true.
                ComposeInvoker(ThemeItem("Dark", true), dark, 0, 6).invoke(currentComposer, 0)
                // Case 9 shows the month lambda's content while done is false, and a completion
                // text once it turns true.
                ComposeInvoker(done, month, 0, 9).invoke(currentComposer, 0)
            }
        }
        assertEquals(listOf("Light", "Dark", "May"), screen.texts())
        screen.tap("Dark")
        assertTrue(dark.value)
        done.value = true
        assertEquals("All of this month's puzzles done!", screen.settle().texts()[2])
    }
}
