/*
 * Exercises DispatchLambda, a two-argument callable built from a captured target and an integer
 * kind, whose invoke() routes the pair of arguments to the code for that kind. The tests cover
 * building Ktor headers and merging headers into a URLConnection. They also cover requeuing events
 * after a failed gateway call, Compose content run inside an ImageComposeScene, sending to a
 * coroutine producer, scaling a click position and matching value types. Regex error reporting and
 * an error monitor summary are covered too. Kinds can nest: kind 10 is built around a kind 1
 * lambda that holds the connection. Robolectric supplies Android resources and display metrics.
 */
package app.functions

import android.content.res.Resources
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.events.EventRetryQueue
import com.moloco.sdk.internal.ortb.model.iILlIl1IilI1i_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.II1IlLi1iL
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.ILill1111LIIi
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.I11iLlLIiIi1l_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.IlLL1ILilL_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.iLlll1lIIL
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.IIILLlIi1IilI_2
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.IlLL11iiiIlLL_2
import errors.ErrorCollector
import errors.ErrorViewState
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HeadersBuilder
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.runBlocking
import monitor.ErrorMonitor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schema.NativeAssetData
import java.io.File
import java.net.URL
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

@RunWith(RobolectricTestRunner::class)
class DispatchLambdaTest {
    @Test
    fun ktorHeadersAreAppendedAndMergedIntoTheConnection() {
        val headers = HeadersBuilder()
        // Kind 0 appends every value under the name, so both values are kept.
        DispatchLambda(headers, 0).invoke("Accept", listOf("a", "b"))
        assertEquals(listOf("a", "b"), headers.getAll("Accept"))
        val request = HttpRequestBuilder()
        // Kind 8 writes into the request's own headers.
        DispatchLambda(request, 8).invoke("X-Id", listOf("1"))
        assertEquals("1", request.headers["X-Id"])

        val connection = URL("http://localhost/").openConnection()
        // Kind 10 forwards each header to the inner kind 1 lambda; the checks below show how each
        // name ends up on the connection.
        val merge = DispatchLambda(DispatchLambda(connection, 1), 10)
        merge.invoke("Content-Type", listOf("text/plain"))
        merge.invoke("Cookie", listOf("a=1", "b=2"))
        merge.invoke("Accept", listOf("x", "y"))
        merge.invoke("Date", listOf("d1", "d2"))
        val properties = connection.requestProperties
        // Content-Type never reaches the connection. Cookie values are joined into one entry with
        // "; ", so a=1 and b=2 become "a=1; b=2". Accept values are joined with ",", and Date
        // keeps two separate entries.
        assertFalse(properties.containsKey("Content-Type"))
        assertEquals(listOf("a=1; b=2"), properties["Cookie"])
        assertEquals(listOf("x,y"), properties["Accept"])
        assertEquals(2, properties["Date"]!!.size)
    }

    @Test
    fun facebookGatewayRetryRequeuesTheFailedEvents() {
        // The retry queue is held statically, so it is cleared and its count reset first to keep
        // earlier tests from leaking in.
        EventRetryQueue.pendingEvents().clear()
        EventRetryQueue.retryCount = 0
        // Kind 2, given status 503 and a null first argument, puts the captured event list back on
        // the queue.
        DispatchLambda(listOf("e1"), 2).invoke(null, 503)
        assertEquals(listOf<Any?>("e1"), EventRetryQueue.pendingEvents())
    }

    @Test
    fun molocoCountdownAndNativeContentRunInTheComposition() {
        // The component's 40.dp, biases -1 and 1, and 8.dp show up below as a square size, an
        // alignment and padding.
        val component = iILlIl1IilI1i_2(40.dp, -1f, 1f, 8.dp, null, "5")
        var themed = false
        // A composable that sets themed when it runs, so its execution can be seen from outside.
        val content = composableLambdaInstance(1, true, @Composable { themed = true }) as ComposableLambda
        var countdown: Any? = null
        // Both lambdas need a live composer, so they are invoked inside the scene's content with
        // currentComposer and change flags 0.
        val scene = ImageComposeScene(100, 100) {
            countdown = DispatchLambda(component, 3).invoke(currentComposer, 0)
            DispatchLambda(content, 4).invoke(currentComposer, 0)
        }
        scene.render()
        scene.close()
        assertEquals(Unit, countdown)
        assertTrue(themed)
        // The last call recorded by IlLL1ILilL_2 shows the 40.dp size as a 40 by 40 DpSize, a
        // 20.sp value, and a 16.dp white element at index 5.
        val handed = IlLL1ILilL_2.handed.last()
        assertEquals(BiasAlignment(-1f, 1f), handed[0])
        assertEquals(PaddingValues(8.dp), handed[1])
        assertEquals(DpSize(40.dp, 40.dp), handed[3])
        assertEquals(20.sp, handed[4])
        assertEquals(I11iLlLIiIi1l_2(DpSize(16.dp, 16.dp), Color.White), handed[5])
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun molocoStreamPositionAndFactoryUpdates() {
        val file = File("video.mp4")
        val state = ILill1111LIIi()
        // Kind 5 sends the file and the state as one II1IlLi1iL through the producer scope it
        // captured, and receive() takes that single element.
        val sent = runBlocking { produce<Any?> { DispatchLambda(this, 5).invoke(file, state) }.receive() }
        assertEquals(II1IlLi1iL(file, state), sent)

        val companion = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.ILill1111LIIi(
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.ClickHandler()
        )
        val density = Resources.getSystem().displayMetrics.density
        // Kind 6 drops the fraction and divides by density, so 301.7 becomes 301 / density and
        // 100.2 becomes 100 / density; the second offset does not show in the stored position.
        DispatchLambda(companion, 6).invoke(Offset(301.7f, 100.2f), Offset(50f, 50f))
        assertEquals(com.moloco.sdk.xenoss.sdkdevkit.android.core.services.ILill1111LIIi(301 / density, 100 / density), companion.clickPosition)

        val factory = iLlll1lIIL()
        val element = IIILLlIi1IilI_2()
        factory.tracker.elements.items.add(element)
        val type = IlLL11iiiIlLL_2()
        // Kind 7 records the type on the factory and removes the element from the tracker's list,
        // where it was placed beforehand.
        DispatchLambda(factory, 7).invoke(type, element)
        assertEquals(listOf<Any?>(type), factory.types)
        assertTrue(factory.tracker.elements.items.isEmpty())
    }

    @Test
    fun divKitTypesRegexErrorsAndTheErrorMonitor() {
        // Kind 9 needs no target and tells whether the first type fits the second: equal types
        // match, INTEGER fits NUMBER, and INTEGER does not fit BOOLEAN.
        val match = DispatchLambda(null, 9)
        assertEquals(true, match.invoke(NativeAssetData.STRING, NativeAssetData.STRING))
        assertEquals(true, match.invoke(NativeAssetData.INTEGER, NativeAssetData.NUMBER))
        assertEquals(false, match.invoke(NativeAssetData.INTEGER, NativeAssetData.BOOLEAN))

        val collector = ErrorCollector()
        var retried = 0
        // Compiling "(" yields a real PatternSyntaxException whose pattern can appear in the
        // logged message.
        val bad = try { Pattern.compile("(") ; null } catch (e: PatternSyntaxException) { e }
        // Across a regex failure and an IllegalStateException, only the regex failure is logged,
        // and the retry callback runs once in total.
        DispatchLambda(collector, 11).invoke(bad, { retried++ })
        DispatchLambda(collector, 11).invoke(IllegalStateException(), { retried++ })
        assertEquals("Invalid regex pattern '('.", collector.logged.single().message)
        assertEquals(1, retried)

        val monitor = ErrorMonitor().apply { state = ErrorViewState(showDetails = true) }
        // Kind 99 hands the monitor 30 errors and two warnings. The count becomes 30 and
        // showDetails is kept, while warnings are stored newest first. The details hold a header
        // plus the last 25 errors, newest first, which makes 26 lines starting with "Error: 30".
        DispatchLambda(monitor, 99).invoke((1..30).toList(), listOf("w1", "w2"))
        assertEquals(30, monitor.state.errorCount)
        assertTrue(monitor.state.showDetails)
        assertEquals(listOf<Any?>("w2", "w1"), monitor.warnings)
        val lines = monitor.state.errorDetails.lines()
        assertEquals("Last 25 errors:", lines.first())
        assertEquals(26, lines.size)
        assertEquals("Error: 30", lines[1])
    }
}
