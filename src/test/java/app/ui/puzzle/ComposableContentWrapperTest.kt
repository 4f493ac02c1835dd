/*
 * Shows ComposableContentWrapper under several case numbers in a ContentScreen. Each case must
 * draw its composable with the arguments stored when it was built, which the test checks by
 * reading texts and tapping. All taps add to one shared calls list, whose full order is checked at
 * the end.
 */
package app.ui.puzzle

import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import panel.PanelState
import retry.RetryPolicy
import share.ShareItem
import testsupport.ContentScreen
import testsupport.Screen

@RunWith(RobolectricTestRunner::class)
class ComposableContentWrapperTest {
    @After
    fun stop() = Screen.closeAll()

    /**
     * Invokes the wrapper with the current composer and no changed flags, so it composes as
     * ordinary content.
     */
    private fun show(wrapper: ComposableContentWrapper) = ContentScreen { wrapper.invoke(currentComposer, 0) }

    @Test
    fun casesRestartTheirComposablesWithTheStoredArguments() {
        val calls = mutableListOf<Any?>()
        // Case 0 shows the failure text for an Error state.
        assertTrue("Loading failed" in show(ComposableContentWrapper(0, 0, Modifier, LoadState.Error, { })).texts())

        // The four-argument constructor stores its two actions swapped; case 8 hands them on in order.
        show(ComposableContentWrapper(Modifier, { calls.add("share") }, { calls.add("save") }, 0)).tap("Share")
        assertEquals(listOf("share"), calls)

        val sheetShown = mutableStateOf(true)
        val sheet = show(ComposableContentWrapper(0, 4, sheetShown, mutableStateOf(listOf(ShareItem("Mail", "m"))), { it: ShareItem -> calls.add(it) }))
        // Picking an item passes it to the callback and closes the sheet, so the item disappears
        // from screen.
        sheet.tap("Mail")
        assertFalse(sheetShown.value)
        assertFalse("Mail" in sheet.texts())

        // Tapping "B" passes its index 1 to the callback.
        show(ComposableContentWrapper(0, 5, mutableStateOf(true), PanelState("Settings", listOf("A", "B")), { i: Int -> calls.add(i) })).tap("B")

        // An empty list offers a retry while the policy allows one, and hands on the next policy.
        show(ComposableContentWrapper(0, 2, RetryPolicy(0, 1), emptyList<Any>(), { p: RetryPolicy, _: List<*> -> calls.add(p.count) })).tap("Retry")
        // With count 1 of 1 used up, no retry is offered.
        assertTrue("Retry" !in show(ComposableContentWrapper(0, 2, RetryPolicy(1, 1), emptyList<Any>(), { _: RetryPolicy, _: List<*> -> })).texts())
        assertEquals(listOf("share", ShareItem("Mail", "m"), 1, 1), calls)
    }
}
