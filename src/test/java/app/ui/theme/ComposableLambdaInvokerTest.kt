/*
 * Checks ComposableLambdaInvoker for each case number. The content is wrapped in a composable
 * lambda instance, the invoker is built with it and shown in a ContentScreen, and the content's
 * text must appear whichever layout the case chooses. Index 7 stands for any index past 2.
 */
package app.ui.theme

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ContentScreen
import testsupport.Screen

@RunWith(RobolectricTestRunner::class)
class ComposableLambdaInvokerTest {
    @After
    fun stop() = Screen.closeAll()

    @Test
    fun eachCaseRestartsItsLayoutAroundTheContent() {
        // 0 Container, 1 ShareLayout, 2 PrimaryLayout, else SecondaryLayout
        for (index in listOf(0, 1, 2, 7)) {
            val block: @Composable () -> Unit = { Text("content $index") }
            // ComposableLambdaImpl is internal to Kotlin callers, so the Java constructor is reached by reflection.
            val invoker = ComposableLambdaInvoker::class.java.constructors.single()
                .newInstance(0, index, composableLambdaInstance(index, true, block)) as ComposableLambdaInvoker
            val screen = ContentScreen { invoker.invoke(currentComposer, 0) }
            assertTrue(screen.texts().toString(), "content $index" in screen.texts())
        }
    }
}
