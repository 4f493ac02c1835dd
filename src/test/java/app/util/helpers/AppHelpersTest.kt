/*
 * Checks the AppHelpers functions by their results: string builders, integer and float arithmetic,
 * reading a list from the end, copying a map, casting helpers, and two Compose hooks. The second
 * test composes a real ImageComposeScene and registers a scope canceller on the first composition.
 * It then measures one child through addMeasurable and checks that closing the scene cancels the
 * coroutine scope. The file-level suppression lets the test reach internal Compose types such as
 * ComposerImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util.helpers

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppHelpersTest {
    @Test
    fun outlinedStringAndNumberHelpers() {
        assertEquals("at 3 of", AppHelpers.createStringBuilder(3, "at ", " of").toString())
        assertEquals("id 42", AppHelpers.longToString(42L, "id "))
        assertEquals("w=2, h=5;", AppHelpers.buildMessage(2, 5, "w=", ", h=", ";"))
        assertEquals(7, AppHelpers.scaleAndOffset(10, 2, 4, 5))
        assertEquals(1.5f, AppHelpers.scaleFloatWithOffset(3f, 1f, 0.5f, 0.5f))
        // Counting from the end, the third of five items is "c", which is index 5 - 3 = 2.
        assertEquals("c", AppHelpers.getFromEnd(3, arrayListOf("a", "b", "c", "d", "e")))
        val source = hashMapOf("k" to 1)
        val copy = AppHelpers.copyUnmodifiableMap(source)
        // The source is changed after copying, and the copy still reads 1, so the copy does not
        // follow later writes to the source.
        source["k"] = 2
        assertEquals(1, copy["k"])
        // A null argument returns normally, while a non-null String ends in ClassCastException.
        AppHelpers.throwIfNotNull(null)
        assertThrows(ClassCastException::class.java) { AppHelpers.throwIfNotNull("x") }
        assertEquals(0, AppHelpers.wrapNonNull("x").value)
    }

    @Test
    fun scopeCancellerEndsTheScopeWithTheCompositionAndMeasurablesAdvanceTheOffset() {
        val scope = CoroutineScope(Job())
        val placeables = ArrayList<Placeable>()
        var next = 0
        val scene = ImageComposeScene(100, 100) {
            val composer = currentComposer
            // The remembered-slot check is true only on the first composition, so recompositions
            // never register a second canceller.
            if (composer.rememberedValue() === Composer.Empty) AppHelpers.createScopeCanceller(scope, composer as ComposerImpl)
            Layout({ Box(Modifier.size(10.dp)) }) { measurables, _ ->
                next = AppHelpers.addMeasurable(measurables[0], Constraints.fixed(4, 6).value, placeables, 3, 20)
                layout(10, 10) {}
            }
        }
        scene.render()
        assertEquals(23, next)
        assertEquals(4, placeables.last().width)
        // The scope stays active while the scene is open, and closing the scene disposes the
        // composition, which cancels the scope.
        assertTrue(scope.isActive)
        scene.close()
        assertFalse(scope.isActive)
    }
}
