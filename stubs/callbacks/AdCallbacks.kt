// Stand-in for the Moloco ad renderer's callbacks (their package renamed in this code): an action
// (skip, complete) and a playback event of a linear ad.
package callbacks

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.LinearEvent

fun interface AdActionCallback {
    fun onAction()
}

fun interface AdPlaybackEventCallback {
    fun onEvent(event: LinearEvent)
}
